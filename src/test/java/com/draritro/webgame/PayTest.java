package com.draritro.webgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.draritro.webgame.activity.GameMenuActivity;
import com.draritro.webgame.activity.SecondMenuActivity;
import com.draritro.webgame.activity.pay.PayCenterActivity;
import com.draritro.webgame.data.AppConfig;
import com.draritro.webgame.external.WebGameConnect;
import com.draritro.webgame.net.NetworkClient;
import com.teltenor.game.AppTest;
import com.teltenor.game.yeahyoo.ns.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Map;

public class PayTest extends AppTest {

	@Test
	public void quotaPayWithLoginOpensPayScreenWithTheFee() {
		String uid = login("payer", "pw").getUserInfo().getId();
		GameMenuActivity menu = Robolectric.setupActivity(GameMenuActivity.class);
		shadowOf(menu).getNextStartedActivity(); // the login window opened at start
		((EditText) menu.findViewById(R.id.editText01)).setText("30");
		menu.findViewById(R.id.button03).performClick();
		Intent intent = shadowOf(menu).getNextStartedActivity();
		assertEquals("payType4quota", intent.getStringExtra("pay_type"));
		PayCenterActivity pay = open(intent);
		EditText amount = (EditText) view(pay, "kkk_pay_amount");
		assertEquals("30", amount.getText().toString());
		assertFalse(amount.isEnabled());
		assertTrue(((TextView) view(pay, "kkk_pay_order")).getText().toString().contains(uid));
	}

	@Test
	public void noQuotaPayWithoutLoginIsCheckedThenOpensPayScreen() throws Exception {
		NetworkClient.post(AppConfig.API_ROOT + "?ct=user&ac=login", "name", "demo", "password", "demo");
		int checks = server.requests("pay/check");
		SecondMenuActivity menu = Robolectric.setupActivity(SecondMenuActivity.class);
		menu.findViewById(R.id.button04).performClick();
		Intent[] started = new Intent[1];
		waitFor(() -> (started[0] = shadowOf(menu).getNextStartedActivity()) != null);
		assertEquals(checks + 1, server.requests("pay/check"));
		assertEquals(PayCenterActivity.class.getName(), started[0].getComponent().getClassName());
		assertEquals("payType4noQuota", started[0].getStringExtra("pay_type"));
		assertEquals("demo", started[0].getStringExtra("uid"));
		assertTrue(view(open(started[0]), "kkk_pay_amount").isEnabled());
	}

	@Test
	public void refusedCheckShowsTheServerMessage() throws Exception {
		SecondMenuActivity menu = Robolectric.setupActivity(SecondMenuActivity.class);
		WebGameConnect.getInstance().quotaPay(menu, true, 54, 3, "nobody", 10, "1", "一区", "1001", "o1", "n", "1",
				"bad", false);
		waitFor(() -> "用户不存在".equals(message(ShadowDialog.getLatestDialog())));
		assertNull(shadowOf(menu).getNextStartedActivity());
	}

	@Test
	public void cardSubmitReachesYeepayAndShowsUnpaid() throws Exception {
		PayCenterActivity pay = open(order());
		((EditText) view(pay, "kkk_pay_amount")).setText("10");
		((EditText) view(pay, "kkk_pay_face_value")).setText("10");
		((EditText) view(pay, "kkk_pay_card_no")).setText("123456");
		((EditText) view(pay, "kkk_pay_card_pwd")).setText("654321");
		((RadioGroup) view(pay, "kkk_pay_carrier")).check(view(pay, "kkk_pay_unicom").getId());
		int before = server.requests("yeepay/");
		view(pay, "kkk_pay_submit").performClick();
		waitFor(() -> "支付未完成".equals(message(ShadowDialog.getLatestDialog())));
		assertEquals(before + 1, server.requests("yeepay/"));
		Map<String, String> payment = server.lastPayment();
		assertEquals("UNICOM", payment.get("carrier"));
		assertEquals("o1", payment.get("order_id"));
		assertEquals("123456", payment.get("card_no"));
	}

	@Test
	public void tenpayInstallDialogReportsTheInstallResult() throws Exception {
		PayCenterActivity pay = open(order());
		view(pay, "kkk_pay_tenpay").performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(id(pay, "kkk_dialog_ok")).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertEquals("未找到财付通安装包", ShadowToast.getTextOfLatestToast());
		// with the apk on the SD card the install starts
		File apk = new File(AppConfig.ROOT_PATH + pay.getPackageName() + File.separator + AppConfig.TENPAY_APK_NAME);
		apk.getParentFile().mkdirs();
		apk.createNewFile();
		view(pay, "kkk_pay_tenpay").performClick();
		ShadowDialog.getLatestDialog().findViewById(id(pay, "kkk_dialog_ok")).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("正在安装财付通服务", ShadowToast.getTextOfLatestToast());
	}

	private static Intent order() {
		return new Intent(RuntimeEnvironment.getApplication(), PayCenterActivity.class).putExtra("from_id", "54")
				.putExtra("game_id", "3").putExtra("uid", "demo").putExtra("area_name", "一区")
				.putExtra("role_id", "1001").putExtra("callback_info", "o1").putExtra("timestamp", "1");
	}

	private static PayCenterActivity open(Intent intent) {
		return Robolectric.buildActivity(PayCenterActivity.class, intent).setup().get();
	}

	private static int id(Context context, String name) {
		return context.getResources().getIdentifier(name, "id", context.getPackageName());
	}

	private static View view(Activity activity, String name) {
		return activity.findViewById(id(activity, name));
	}

	private static String message(Dialog dialog) {
		TextView text = dialog == null ? null : (TextView) dialog.findViewById(id(dialog.getContext(), "kkk_dialog_message"));
		return text == null ? null : text.getText().toString();
	}
}
