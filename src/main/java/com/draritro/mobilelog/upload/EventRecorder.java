/*
 * Builds one JSON event line from the caller's fields plus a random 10-digit string. The line is
 * encoded with LogEncoder, ended with a newline and handed to UploadFile.write under the given
 * file name. loadLogData reads a file back through UploadFile.read.
 */
package com.draritro.mobilelog.upload;

import android.content.Context;

import com.draritro.mobilelog.codec.LogEncoder;
import com.draritro.mobilelog.data.store.LogFileStore;
import com.draritro.mobilelog.log.Logger;

import java.util.Random;

/**
 * 记录事件
 */
public final class EventRecorder{
	private static String NEWLINE = "\n";
	private static final String TAG = LogFileStore.class.getSimpleName();

	/**
	 * 生成10位随机数字串
	 */
	private static String generateRandomDigits(){
		// Appends ten digits from 0 to 9, so the result is always 10 characters and may start with
		// zero, e.g. "0384712956".
		String rand = "";
		Random random = new Random();
		for(int i=0; i<10; i++){
			rand += random.nextInt(10);
		}
		return rand;
	}

	public static String loadLogData(String path,Context context){
		String data=null;
		try {
			// Returns null if reading throws.
			data=UploadFile.read(path, context);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return data;

	}
	private static void saveLogData(Context context,String path,String str) {

		UploadFile.write(path, str, context);

	}

	/**
	 * 记录事件
	 * @param game_id
	 * @param from_id
	 * @param activity
	 * @param name
	 * @param acc
	 */
	public final void recordEvent(String game_id, String from_id, String activity, 
			String name, String acc, String time, String fileName, Context context) {
		try{
			Logger.log(TAG, "1、触发事件");
			Logger.log(TAG, "game_id="+game_id);
			Logger.log(TAG, "from_id="+from_id);
			Logger.log(TAG, "activity="+activity);
			Logger.log(TAG, "name="+name);//事件名
			Logger.log(TAG, "acc="+acc);
			Logger.log(TAG, "time="+time);
			Logger.log(TAG, "fileName="+fileName);

			String rand = generateRandomDigits();
			Logger.log(TAG, "rand="+rand);
			// Values go in unescaped between quotes, so arguments must hold no quote or backslash
			// for the text to stay valid JSON.
			String jsonStr = "{"+
					"\"game_id\":\""+game_id+"\","+
					"\"from_id\":\""+from_id+"\","+
					"\"activity\":\""+activity+"\","+
					"\"name\":\""+name+"\","+
					"\"acc\":\""+acc+"\","+
					"\"time\":\""+time+"\","+
					"\"rand\":\""+rand+"\""+
					"}";
			Logger.log(TAG, "jsonStr="+jsonStr);
			String data = LogEncoder.encode(jsonStr);
			Logger.log(TAG, "data="+data);
			
			// The newline is added after encoding, so each encoded record ends its own line.
			data += NEWLINE;
			//保存数据到本地文件
			saveLogData(context, fileName, data);

		}catch(Exception e){
			// Any failure, from encoding or from saving, is printed and swallowed, and the caller
			// gets no signal.
			e.printStackTrace();
		}
	}

}
