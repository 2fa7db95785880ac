package com.draritro.webgame.activity.account;

import android.app.Activity;

/** SKELETON: web page of a float item (issue 5) */
public class FloatWebActivity extends Activity {
}
