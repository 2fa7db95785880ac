/*
 * Account tab for changing the password and binding or unbinding a phone. onCreate opens the
 * SD-card account cache under the package's directory and starts a bind_status AccountTask.
 * onCreateView finds every view by resource name and wires the buttons. Its package-private fields
 * are shared with AccountTask, which sets phoneBound and the bind button text and saves to
 * accountStore. Every task reports to the same handler; showPanel and the reset methods switch
 * panels and clear input.
 */
package com.draritro.webgame.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.draritro.webgame.data.AppConfig;
import com.draritro.webgame.util.cache.CacheReader;

import java.io.File;

/** 账户碎片：修改密码、绑定/解绑手机 */
public class AccountFragment extends Fragment implements View.OnClickListener {
	TextView messageView;
	View passwordResultPanel;
	View phoneBindPanel;
	View changePasswordPanel;
	View clearPanel;
	View phoneSection;
	EditText accountInput;
	EditText passwordInput;
	EditText newPasswordInput;
	EditText confirmPasswordInput;
	TextView passwordResultText;
	Button bindButton;
	TextView bindResultText;
	TextView phoneStatusLabel;
	ImageView phoneIcon;
	TextView phoneText;
	/**
	 * Set only from a successful bind_status answer; it decides between unbind and bind when
	 * bindButton is clicked.
	 */
	boolean phoneBound;
	CacheReader accountStore;
	/**
	 * Passed to every AccountTask this fragment starts, so all results arrive at one handler.
	 */
	private Handler handler = new AccountHandler(this);

	public AccountFragment() {
	}

	/**
	 * Both arguments are ignored; AccountTask takes the user name from AccountManager's session
	 * instead.
	 */
	public AccountFragment(String fromId, String gameId) {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			// The path is the external root, then the package name, a separator and the cache file
			// name; for example, root /sd/ and package p.q give /sd/p.q/account.dat.
			accountStore = CacheReader.getInstance(AppConfig.ROOT_PATH + getActivity().getPackageName() + File.separator + AppConfig.CACHE_FILE);
			// The status query starts at creation; its answer later sets phoneBound and the bind
			// button label.
			new AccountTask(this, handler, "bind_status").execute();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View layoutView = null;
		try {
			layoutView = inflater.inflate(getActivity().getResources().getIdentifier("kkk_fragment_account", "layout", getActivity().getPackageName()), null);
			messageView = (TextView) find(layoutView, "kkk_account_message");
			changePasswordPanel = find(layoutView, "kkk_account_password_panel");
			accountInput = (EditText) find(layoutView, "kkk_account_name");
			passwordInput = (EditText) find(layoutView, "kkk_account_old_password");
			newPasswordInput = (EditText) find(layoutView, "kkk_account_new_password");
			confirmPasswordInput = (EditText) find(layoutView, "kkk_account_confirm_password");
			passwordResultPanel = find(layoutView, "kkk_account_result_panel");
			passwordResultText = (TextView) find(layoutView, "kkk_account_result_text");
			// phoneSection and phoneBindPanel refer to the same view.
			phoneSection = phoneBindPanel = find(layoutView, "kkk_account_phone_panel");
			phoneText = (TextView) find(layoutView, "kkk_account_phone");
			bindButton = (Button) find(layoutView, "kkk_account_bind");
			bindResultText = (TextView) find(layoutView, "kkk_account_bind_result");
			clearPanel = find(layoutView, "kkk_account_clear_panel");
			phoneStatusLabel = (TextView) find(layoutView, "kkk_account_phone_label");
			phoneIcon = (ImageView) find(layoutView, "kkk_account_phone_icon");
			find(layoutView, "kkk_account_change").setOnClickListener(new ChangePasswordClickListener(this));
			find(layoutView, "kkk_account_phone_row").setOnClickListener(new PhoneBindClickListener(this));
			find(layoutView, "kkk_account_clear").setOnClickListener(new ClearFieldsClickListener(this));
			find(layoutView, "kkk_account_submit").setOnClickListener(this);
			bindButton.setOnClickListener(this);
		} catch (Exception e) {
			// On any setup failure an empty View is returned so the fragment still has a view;
			// fields not yet assigned stay null.
			layoutView = new View(getActivity());
			e.printStackTrace();
		}
		return layoutView;
	}

	private View find(View layoutView, String name) {
		return layoutView.findViewById(getActivity().getResources().getIdentifier(name, "id", getActivity().getPackageName()));
	}

	/** 提交修改密码，或绑定/解绑手机 */
	@Override
	public void onClick(View v) {
		try {
			messageView.setText("");
			// The bind button unbinds when phoneBound is true and otherwise binds the number in
			// phoneText; every other click routed here is the password submit.
			if (v == bindButton) {
				if (phoneBound) {
					new AccountTask(this, handler, "unbind_phone").execute();
				} else {
					new AccountTask(this, handler, "bind_phone", "phone", phoneText.getText().toString()).execute();
				}
			} else if (!newPasswordInput.getText().toString().equals(confirmPasswordInput.getText().toString())) {
				// The confirmation is compared locally, so a mismatch never reaches the server.
				messageView.setText("两次输入的新密码不一致");
			} else {
				// new_password is placed last because AccountTask reads the final form entry as
				// the new password after success.
				new AccountTask(this, handler, "modify_password", "password", passwordInput.getText().toString(),
						"new_password", newPasswordInput.getText().toString()).execute();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Shows the given panel among the four and hides the rest; passing any other view hides all
	 * four.
	 */
	void showPanel(View panel) {
		View[] panels = { changePasswordPanel, passwordResultPanel, phoneBindPanel, clearPanel };
		for (View p : panels) {
			p.setVisibility(p == panel ? View.VISIBLE : View.GONE);
		}
	}

	void resetPhonePanel() {
		phoneText.setText("");
	}

	/**
	 * Clears only the account and old-password fields; the new-password fields keep their text.
	 */
	void resetForm() {
		accountInput.setText("");
		passwordInput.setText("");
	}
}
