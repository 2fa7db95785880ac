package com.draritro.webgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draritro.webgame.activity.account.AccountActivity;
import com.draritro.webgame.activity.account.ContactsActivity;
import com.draritro.webgame.activity.account.FloatWebActivity;
import com.draritro.webgame.user.CryptoUtil;
import com.draritro.webgame.util.DeviceInfo;
import com.draritro.webgame.util.EncodeUtil;
import com.draritro.webgame.util.Md5Util;
import com.teltenor.game.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.net.URLDecoder;
import java.time.Duration;

public class ServiceTabTest extends AppTest {

	private static View view(android.app.Activity activity, String name) {
		return activity.findViewById(activity.getResources().getIdentifier(name, "id", activity.getPackageName()));
	}

	@Test
	public void serviceTabShowsListedRowsOpensSignedServiceAndContacts() throws Exception {
		login("svc", "pw");
		Intent start = new Intent(RuntimeEnvironment.getApplication(), AccountActivity.class)
				.putExtra("floatName", "客服").putExtra("fromId", "533").putExtra("gameId", "33");
		final AccountActivity activity = Robolectric.buildActivity(AccountActivity.class, start).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
		waitFor(() -> view(activity, "kkk_online_llyt_bbs").getVisibility() == View.VISIBLE);
		for (String row : new String[] { "service", "contacts", "website", "bbs" }) {
			assertEquals(row, View.VISIBLE, view(activity, "kkk_online_llyt_" + row).getVisibility());
		}
		assertEquals(View.GONE, view(activity, "kkk_online_llyt_strategy").getVisibility());

		// 在线客服: FloatWebActivity with the signed address (u = account|device, k = fromId|gameId, key md5 of s),
		// read back as a server reads its query (URL-decoded); each click signs with a new nonce
		for (int i = 0; i < 5; i++) {
			view(activity, "kkk_online_btn_service").performClick();
			Intent web = shadowOf(activity).getNextStartedActivity();
			assertEquals(FloatWebActivity.class.getName(), web.getComponent().getClassName());
			String url = web.getStringExtra("webURL");
			assertTrue(url, url.startsWith("https://api.webgame.example/kefu?game=1&u="));
			String key = Md5Util.md5(EncodeUtil.encode(URLDecoder.decode(url.substring(url.indexOf("&s=") + 3), "UTF-8")));
			String u = URLDecoder.decode(url.substring(url.indexOf("&u=") + 3, url.indexOf("&k=")), "UTF-8");
			String k = URLDecoder.decode(url.substring(url.indexOf("&k=") + 3, url.indexOf("&s=")), "UTF-8");
			assertEquals(url, "svc|" + DeviceInfo.getDeviceId(activity), new CryptoUtil().decrypt(u, key));
			assertEquals(url, "533|33", new CryptoUtil().decrypt(k, key));
		}

		// 联系我们 ("#"): ContactsActivity, its lines filled by ServiceQueryTask
		view(activity, "kkk_online_btn_contacts").performClick();
		Intent contacts = shadowOf(activity).getNextStartedActivity();
		assertEquals(ContactsActivity.class.getName(), contacts.getComponent().getClassName());
		final ContactsActivity screen = Robolectric.buildActivity(ContactsActivity.class, contacts).setup().get();
		final LinearLayout lines = (LinearLayout) view(screen, "kkk_contacts_llyt");
		waitFor(() -> lines.getChildAt(2).getVisibility() == View.VISIBLE);
		assertEquals("客服电话：400-000-0000", ((TextView) lines.getChildAt(0)).getText().toString());
		assertEquals("客服QQ：100000", ((TextView) lines.getChildAt(1)).getText().toString());
		assertEquals("客服邮箱：service@webgame.example", ((TextView) lines.getChildAt(2)).getText().toString());
	}
}
