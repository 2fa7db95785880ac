/*
 * Second test menu that shows button04 and button05 for non-fixed and fixed payment without the
 * SDK login. Each listener receives this activity. appCode, sdkType and secretKey are
 * package-visible, so classes in this package can reach them.
 */
package com.draritro.webgame.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.teltenor.game.yeahyoo.ns.R;

/**
 * 游戏菜单
 */
public final class SecondMenuActivity extends Activity {
	
	int appCode = 54;
	int sdkType = 3;
	
	private String token;	//token
	String secretKey = "YOUR_SECRET_KEY";	//密钥
	
	
	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A failure while finding or setting up a button is printed, and the buttons after it stay
		// hidden.
		try{
			setContentView(R.layout.kkk_text);
			/**
			 * 4、非定额支付(不使用本sdk登录接口)
			 */
			Button button04 = (Button) findViewById(R.id.button04);
			button04.setVisibility(View.VISIBLE);
			button04.setText("4.非定额支付(不使用本sdk登录接口)");
			button04.setOnClickListener(new NonFixedPayMenuClickListener(this));
			
			/**
			 * 5、定额支付(不使用本sdk登录接口)
			 */
			Button button05 = (Button) findViewById(R.id.button05);
			button05.setVisibility(View.VISIBLE);
			button05.setText("5.定额支付(不使用本sdk登录接口)");
			button05.setOnClickListener(new FixedPayMenuClickListener(this));
			
		}catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	protected final void onStart() {
		super.onStart();
		
	}
	
	@Override
	protected final void onResume() {
		super.onResume();
		System.out.println("onResume");
	}
	
}
