package com.draritro.webgame.fragment;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.draritro.webgame.util.cache.CacheReader;

/** SKELETON (issue 6) */
public class AccountFragment extends Fragment {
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
	boolean phoneBound;
	CacheReader accountStore;

	public AccountFragment(String fromId, String gameId) {
	}

	void showPanel(View panel) {
	}

	void resetPhonePanel() {
	}

	void resetForm() {
	}
}
