package com.draritro.webgame.activity.pay;

import android.app.Activity;

/** SKELETON: pay screen (issue 4) */
public class PayCenterActivity extends Activity {
}
