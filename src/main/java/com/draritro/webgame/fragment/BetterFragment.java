/*
 * More-games tab. onCreateView inflates the layout by resource name, finds the list and starts
 * GameListTask. That task posts from_id and game_id to the game list endpoint and, on code "0",
 * sets a SelfAdapter over the info list. A progress dialog covers the request. The ids come from
 * the two-argument constructor; the no-argument constructor leaves them null.
 */
package com.draritro.webgame.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.draritro.webgame.net.NetworkClient;
import com.draritro.webgame.util.Logger;
import com.draritro.webgame.view.listview.SelfAdapter;

import java.util.List;
import java.util.Map;

/** 更多：从服务器取游戏列表显示在 ListView 中 */
public class BetterFragment extends Fragment {
	private static final String TAG = "BetterFragment";
	private String fromId;
	private String gameId;
	private ListView listView;

	public BetterFragment() {
	}

	public BetterFragment(String fromId, String gameId) {
		this.fromId = fromId;
		this.gameId = gameId;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View layoutView = null;
		try {
			Activity activity = getActivity();
			layoutView = inflater.inflate(activity.getResources().getIdentifier("kkk_fragment_better", "layout", activity.getPackageName()), null);
			listView = (ListView) layoutView.findViewById(activity.getResources().getIdentifier("kkk_better_list", "id", activity.getPackageName()));
			// The request starts in onCreateView, so it runs again each time the view is
			// recreated.
			new GameListTask().execute();
		} catch (Exception e) {
			layoutView = new View(getActivity());
			e.printStackTrace();
		}
		return layoutView;
	}

	/** 取游戏列表并交给 SelfAdapter */
	private final class GameListTask extends AsyncTask {
		private ProgressDialog progressDialog;

		@Override
		protected void onPreExecute() {
			try {
				Logger.log(TAG, "开始执行异步线程");
				progressDialog = ProgressDialog.show(getActivity(), null, null);
				progressDialog.setContentView(getActivity().getResources().getIdentifier("kkk_progressbar_dialog", "layout", getActivity().getPackageName()));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		protected Object doInBackground(Object... params) {
			Logger.log(TAG, "执行异步操作中");
			return NetworkClient.post("https://api.webgame.example/?ct=game&ac=list", "from_id", fromId, "game_id", gameId);
		}

		@Override
		protected void onPostExecute(Object result) {
			try {
				// Logged before any check, so a failed request shows up here as null.
				Logger.log(TAG, "result=" + result);
				if (progressDialog != null) {
					progressDialog.dismiss();
					progressDialog = null;
				}
				Map map = (Map) result;
				// On a null or non-zero answer the list keeps no adapter; the dialog has already
				// been dismissed either way.
				if (map != null && "0".equals(map.get("code"))) {
					listView.setAdapter(new SelfAdapter(getActivity(), (List) map.get("info"), fromId, gameId));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
