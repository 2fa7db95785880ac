/*
 * Login screen. On creation it reads the from_id and game_id extras and finds its views by
 * resource name. It prefills account and password by decrypting the values saved in the yeah_user
 * preferences with CryptoUtil. The login button clears the message line and starts LoginTask with
 * the current field text and the message view.
 */
package com.draritro.webgame.activity.login;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.draritro.webgame.task.LoginTask;
import com.draritro.webgame.user.CryptoUtil;

/**
 * 登录界面：账号和密码（预填已保存的用户），登录按钮执行 LoginTask
 */
public class LoginActivity extends Activity {
	private EditText accountInput;
	private EditText passwordInput;
	private TextView messageView;
	private String fromId;
	private String gameId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Any setup failure, such as a missing view, is printed and skips the rest of the setup,
		// including the button listener.
		try {
			setContentView(getResources().getIdentifier("kkk_login", "layout", getPackageName()));
			fromId = getIntent().getStringExtra("from_id");
			gameId = getIntent().getStringExtra("game_id");
			accountInput = (EditText) findViewById(getResources().getIdentifier("kkk_login_account", "id", getPackageName()));
			passwordInput = (EditText) findViewById(getResources().getIdentifier("kkk_login_password", "id", getPackageName()));
			messageView = (TextView) findViewById(getResources().getIdentifier("kkk_login_message", "id", getPackageName()));
			Button loginButton = (Button) findViewById(getResources().getIdentifier("kkk_login_button", "id", getPackageName()));

			// 预填已保存的用户
			SharedPreferences preferences = getSharedPreferences("yeah_user", MODE_PRIVATE);
			CryptoUtil des = new CryptoUtil();
			// A missing preference is read as an empty string before decryption; a null result
			// leaves the field as the layout set it.
			String name = des.decrypt(preferences.getString("name", ""), "REPLACE_WITH_KEY");
			String password = des.decrypt(preferences.getString("password", ""), "REPLACE_WITH_KEY");
			if (name != null) {
				accountInput.setText(name);
			}
			if (password != null) {
				passwordInput.setText(password);
			}

			loginButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Clearing first means a message from an earlier attempt is not shown while
					// the new request runs.
					messageView.setText("");
					new LoginTask(LoginActivity.this, messageView, fromId, gameId,
							accountInput.getText().toString(), passwordInput.getText().toString()).execute();
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
