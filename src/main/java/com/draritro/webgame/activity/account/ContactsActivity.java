/*
 * Contacts screen whose layout and views are looked up by resource name at runtime. They are
 * handed, with the fromId and gameId intent extras, to ServiceQueryTask. Any setup failure, such
 * as a missing view, is printed and leaves the screen as far as it got.
 */
package com.draritro.webgame.activity.account;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draritro.webgame.task.ServiceQueryTask;

/** 联系我们：显示服务器给出的客服联系方式 */
public class ContactsActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			setContentView(getResources().getIdentifier("kkk_contacts", "layout", getPackageName()));
			LinearLayout container = (LinearLayout) findViewById(getResources().getIdentifier("kkk_contacts_llyt", "id", getPackageName()));
			TextView status = (TextView) findViewById(getResources().getIdentifier("kkk_contacts_status", "id", getPackageName()));
			// Absent extras reach ServiceQueryTask as null.
			new ServiceQueryTask(this, getIntent().getStringExtra("fromId"), getIntent().getStringExtra("gameId"), status, container).execute();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
