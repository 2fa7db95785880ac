package com.draritro.webgame.activity.account;

import android.app.Activity;

/** SKELETON: contacts (issue 7) */
public class ContactsActivity extends Activity {
}
