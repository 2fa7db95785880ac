/*
 * Test launcher screen for MobileLog: it shows the kkk_text layout, calls MobileLog.init with two
 * ID strings and a flag, and wires button01 to StartClickListener. On back it calls
 * MobileLog.onExit.
 */
package com.draritro.mobilelog.launcher;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.draritro.mobilelog.external.MobileLog;
import com.teltenor.game.yeahyoo.ns.R;

/**
 * 测试用启动 activity
 */
public final class LauncherActivity extends Activity {
	
	/**
	 * 初始化视图 (与 onCreate 中相同)
	 */
	private void initViews() {
		// Does the same steps as onCreate.
		try{
			setContentView(R.layout.kkk_text);
			MobileLog.init("533", "33", true);
			Button button = (Button) findViewById(R.id.button01);
			button.setVisibility(View.VISIBLE);
			button.setText("1.button01");
			button.setOnClickListener(new StartClickListener(this));
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A failure such as a missing button01 is caught and printed, and the activity stays open.
		try{
			setContentView(R.layout.kkk_text);
			
			MobileLog.init("533", "33", true);
				Button button = (Button) findViewById(R.id.button01);
				button.setVisibility(View.VISIBLE);
				button.setText("1.button01");
				button.setOnClickListener(new StartClickListener(this));
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	@Override
	public final void onBackPressed() {
		super.onBackPressed();
		try {
			// Called after super.onBackPressed, which by default finishes the activity. It gets
			// the application context.
			MobileLog.onExit(getApplicationContext());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
