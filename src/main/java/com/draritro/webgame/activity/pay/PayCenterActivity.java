/*
 * Payment screen. It shows order details from intent extras and fixes the amount when a fee extra
 * is present. On submit it builds a CardPaymentTask from the form fields and the remaining extras.
 * The Tenpay button only checks, through TenpayServiceHelper, whether the service is installed and
 * offers the install dialog if not. All views are found by name through id(); missing order extras
 * print as "null".
 */
package com.draritro.webgame.activity.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.draritro.webgame.task.CardPaymentTask;
import com.draritro.webgame.task.TenpayInstallDialog;
import com.tenpay.android.service.TenpayServiceHelper;

/**
 * 支付中心：显示订单，充值卡支付或财付通
 */
public class PayCenterActivity extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			setContentView(id("kkk_pay_center", "layout"));
			Intent intent = getIntent();
			((TextView) findViewById(id("kkk_pay_order", "id"))).setText("订单号：" + intent.getStringExtra("callback_info")
					+ "\n用户：" + intent.getStringExtra("uid") + "\n区服：" + intent.getStringExtra("area_name")
					+ "\n角色：" + intent.getStringExtra("role_id"));
			// 定额支付：金额固定
			if (intent.hasExtra("fee")) {
				EditText amountView = (EditText) findViewById(id("kkk_pay_amount", "id"));
				amountView.setText(String.valueOf(intent.getIntExtra("fee", 0)));
				// Disabling the field keeps the fixed fee, which the submit path reads back from
				// this same field.
				amountView.setEnabled(false);
			}
			findViewById(id("kkk_pay_submit", "id")).setOnClickListener(this);
			findViewById(id("kkk_pay_tenpay", "id")).setOnClickListener(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View view) {
		try {
			// This branch returns whether or not the service is installed, so it never starts a
			// card payment.
			if (view.getId() == id("kkk_pay_tenpay", "id")) {
				if (!new TenpayServiceHelper(this).isTenpayServiceInstalled()) {
					new TenpayInstallDialog(this).show();
				}
				return;
			}
			int checked = ((RadioGroup) findViewById(id("kkk_pay_carrier", "id"))).getCheckedRadioButtonId();
			// No selection (-1) or any other button gives an empty carrier.
			String carrier = checked == id("kkk_pay_unicom", "id") ? "UNICOM"
					: checked == id("kkk_pay_telecom", "id") ? "TELECOM" : "";
			Intent intent = getIntent();
			String payType = intent.getStringExtra("pay_type");
			// Integer.parseInt throws on a blank or non-numeric amount, and the catch prints it so
			// no task runs. A missing pay_type is sent as an empty string, while other missing
			// extras pass as null.
			new CardPaymentTask(this, intent.getStringExtra("from_id"), intent.getStringExtra("game_id"),
					intent.getStringExtra("uid"), Integer.parseInt(text("kkk_pay_amount")), text("kkk_pay_card_no"),
					text("kkk_pay_card_pwd"), "", "", intent.getStringExtra("callback_info"), text("kkk_pay_face_value"),
					carrier, "", intent.getStringExtra("notify_url"), intent.getStringExtra("sign"),
					intent.getStringExtra("timestamp"), payType == null ? "" : payType).execute();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private String text(String name) {
		return ((EditText) findViewById(id(name, "id"))).getText().toString();
	}

	/**
	 * getIdentifier returns 0 when no resource has that name and type.
	 */
	private int id(String name, String type) {
		return getResources().getIdentifier(name, type, getPackageName());
	}
}
