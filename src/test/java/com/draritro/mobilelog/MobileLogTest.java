/*
 * Checks that logged events are appended to a local file as one Base64 JSON line each, that
 * pressing back uploads them in order and empties the file, and that a failed upload keeps them.
 */
package com.draritro.mobilelog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.draritro.mobilelog.data.store.LogFileStore;
import com.draritro.mobilelog.external.MobileLog;
import com.draritro.mobilelog.launcher.LauncherActivity;
import com.draritro.mobilelog.upload.EventRecorder;
import com.teltenor.game.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Base64;
import java.util.concurrent.Callable;

public class MobileLogTest extends AppTest {

	private static String[] lines(Activity activity) {
		String data = EventRecorder.loadLogData(LogFileStore.FILE_NAME, activity);
		// Splitting an empty string would yield one empty element, so an empty file is mapped to
		// zero lines.
		return data.isEmpty() ? new String[0] : data.split("\n");
	}

	@Test
	public void eventsAreRecordedAndSentOnBack() throws Exception {
		final LauncherActivity activity = Robolectric.setupActivity(LauncherActivity.class);
		MobileLog.onEvent(activity, "first", 1L);
		MobileLog.onEvent(activity, "second", 2L);
		String[] lines = lines(activity);
		assertEquals(2, lines.length);
		String json = new String(Base64.getDecoder().decode(lines[1]), "UTF-8");
		// The decoded JSON must start with the game and source ids, the activity's simple name,
		// the event name and its value as a string.
		assertTrue(json, json.startsWith("{\"game_id\":\"33\",\"from_id\":\"533\",\"activity\":\"LauncherActivity\",\"name\":\"second\",\"acc\":\"2\""));

		// Lines the server already holds from other tests are skipped by reading from this index.
		int before = server.logLines().size();
		activity.onBackPressed();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return lines(activity).length == 0;
			}
		});
		assertEquals(lines[0], server.logLines().get(before));
		assertEquals(lines[1], server.logLines().get(before + 1));
	}

	@Test
	public void linesStayWhenTheServerIsDown() throws Exception {
		LauncherActivity activity = Robolectric.setupActivity(LauncherActivity.class);
		MobileLog.onEvent(activity, "kept", 1L);
		// Pointing the API property at port 1 on the local host makes the upload fail; the finally
		// block restores the test server for later tests.
		System.setProperty("webgame.api", "http://127.0.0.1:1/");
		try {
			activity.onBackPressed();
			// A fixed wait gives the failing upload time to finish before the file is read.
			Thread.sleep(1500);
		} finally {
			System.setProperty("webgame.api", server.url());
		}
		assertEquals(1, lines(activity).length);
	}
}
