package com.draritro.webgame.fragment;

import android.support.v4.app.Fragment;

/** SKELETON (issue 8) */
public class BetterFragment extends Fragment {
	public BetterFragment(String fromId, String gameId) {
	}
}
