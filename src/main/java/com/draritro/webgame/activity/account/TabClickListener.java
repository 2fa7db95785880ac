/*
 * Bottom-tab handler that marks only the clicked child of the tab row as selected, then asks
 * AccountActivity to show the fragment for fragmentId with its FloatItem.
 */
package com.draritro.webgame.activity.account;

import android.view.View;
import android.widget.LinearLayout;

import com.draritro.webgame.data.model.FloatItem;

/**
 * 底部按钮：选中被点的按钮并切换碎片
 */
final class TabClickListener implements View.OnClickListener {
	private AccountActivity activity;
	private LinearLayout ll;
	private int fragmentId;
	private FloatItem item;

	TabClickListener(AccountActivity activity, LinearLayout ll, int fragmentId, FloatItem item) {
		this.activity = activity;
		this.ll = ll;
		this.fragmentId = fragmentId;
		this.item = item;
	}

	@Override
	public final void onClick(View v) {
		for (int i = 0; i < ll.getChildCount(); i++) {
			// Comparing every child with v deselects the previous tab in the same pass; a click
			// from a view outside ll leaves all tabs unselected.
			ll.getChildAt(i).setSelected(ll.getChildAt(i) == v);
		}
		activity.replaceFragmentAndTrack(fragmentId, item);
	}
}
