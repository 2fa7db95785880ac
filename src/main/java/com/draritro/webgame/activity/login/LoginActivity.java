package com.draritro.webgame.activity.login;

import android.app.Activity;

/** SKELETON: login screen (issue 3) */
public class LoginActivity extends Activity {
}
