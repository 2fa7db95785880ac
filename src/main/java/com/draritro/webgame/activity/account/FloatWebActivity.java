/*
 * Shows one floating-menu page. Views are resolved by resource name, the title comes from the
 * webName extra and the page from webURL; any failure is printed.
 */
package com.draritro.webgame.activity.account;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

/** 浮标菜单项的网页：标题与 WebView（extras webURL, webName） */
public class FloatWebActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			setContentView(getResources().getIdentifier("kkk_float_web", "layout", getPackageName()));
			TextView title = (TextView) findViewById(getResources().getIdentifier("kkk_web_title", "id",
					getPackageName()));
			title.setText(getIntent().getStringExtra("webName"));
			WebView webView = (WebView) findViewById(getResources().getIdentifier("kkk_web_view", "id",
					getPackageName()));
			// A plain WebViewClient keeps link navigation inside this WebView rather than handing
			// it to another app.
			webView.setWebViewClient(new WebViewClient());
			webView.loadUrl(getIntent().getStringExtra("webURL"));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
