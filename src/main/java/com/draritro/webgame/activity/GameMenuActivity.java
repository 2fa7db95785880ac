/*
 * Test menu for the web-game SDK. On create it opens the SDK login window and sets up four buttons
 * with login, non-fixed pay, fixed pay and dialog listeners, then shows a text field. Every SDK
 * call here passes the same appId and channelId. The floating window is cancelled in onPause and
 * shown again in onResume only while token is non-empty. onBackPressed tells the SDK to exit
 * before the activity handles the back press.
 */
package com.draritro.webgame.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.draritro.webgame.external.WebGameConnect;
import com.teltenor.game.yeahyoo.ns.R;

/**
 * 游戏菜单
 */
public final class GameMenuActivity extends Activity {
	
	/**
	 * appId and channelId are package-visible and go unchanged into every WebGameConnect call in
	 * this class.
	 */
	int appId = 533;
	int channelId = 33;
	
	/*********************************测试用 start***********************************/
	String token = null;				//token
	String clientName = "testclient";
	
	/*********************************测试用 end***************************************/

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// If any view lookup fails, the buttons after it are left unset. The error is printed.
		try{
			setContentView(R.layout.kkk_text);
			
			/**
			 * 显示登录窗口
			 */
			WebGameConnect.getInstance().showLoginWindow(this, true, appId, channelId, new LoginCallbackListener(this));
			
			/**
			 * 1、登陆接口
			 */
			Button button01 = (Button) findViewById(R.id.button01);
			button01.setVisibility(View.VISIBLE);
			button01.setText("1.登陆接口");
			button01.setOnClickListener(new LoginClickListener(this));
			
			/**
			 * 2、非定额支付(使用本sdk登录接口)
			 */
			Button button02 = (Button) findViewById(R.id.button02);
			button02.setVisibility(View.VISIBLE);
			button02.setText("2.非定额支付(使用本sdk登录接口)");
			button02.setOnClickListener(new NonFixedPayClickListener(this));
			
			/**
			 * 3、定额支付(使用本sdk登录接口)
			 */
			Button button03 = (Button) findViewById(R.id.button03);
			button03.setVisibility(View.VISIBLE);
			button03.setText("3.定额支付(使用本sdk登录接口)");
			button03.setOnClickListener(new FixedPayClickListener(this));
			
			/**
			 * 4、弹出对话框
			 */
			Button button04 = (Button) findViewById(R.id.button04);
			button04.setVisibility(View.VISIBLE);
			button04.setText("4.弹出对话框");
			button04.setOnClickListener(new DialogClickListener(this));
			
			/*********************************测试用***********************************/
			EditText editText01 = (EditText) findViewById(R.id.editText01);
			editText01.setVisibility(View.VISIBLE);
			
		} catch (Exception e) {
			e.printStackTrace();
		} 
	}

	@Override
	protected final void onStart() {
		super.onStart();
		
	}
	
	@Override
	protected final void onPause() {
		super.onPause();
		System.out.println("onPause");
		/**
		 *  游戏取消显示浮动窗口接口
		 */
		WebGameConnect.getInstance().cancleFloatWindow(this, true);
	}
	
	@Override
	protected final void onResume() {
		super.onResume();
		System.out.println("onResume");
		/**
		 * 游戏显示浮动窗口接口
		 */
		if(this.token!=null && !"".equals(this.token)){
			// Shown on each resume and cancelled on each pause, so the window is only up while
			// this screen is in front.
			WebGameConnect.getInstance().showFloatWindow(this, true, appId, channelId);
		}
	}
	
	@Override
	public final void onBackPressed() {
		/*********** 退出游戏,通知sdk退出 **************/
		WebGameConnect.getInstance().exit(this, true, appId, channelId);
		// The SDK exit call comes first, while the activity is still running.
		super.onBackPressed();
	}
	
}
