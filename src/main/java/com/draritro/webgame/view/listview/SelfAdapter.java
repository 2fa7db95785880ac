/*
 * Backs a list of maps, each read for "name" and "down_url"; a row shows the name, and its
 * download control gets a listener holding this adapter, the URL and the whole item.
 */
package com.draritro.webgame.view.listview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.draritro.webgame.service.download.ApkDownloader;

import java.util.List;
import java.util.Map;

/** 更多游戏列表的适配器：每行显示游戏名和下载按钮 */
public class SelfAdapter extends BaseAdapter {
	Context context;
	String fromId;
	String gameId;
	/**
	 * Raw list; each element must be a Map with a non-null "name", else getView's catch returns
	 * the row unfilled.
	 */
	private List list;

	public SelfAdapter(Context context, List list, String fromId, String gameId) {
		this.context = context;
		this.list = list;
		this.fromId = fromId;
		this.gameId = gameId;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		try {
			// A recycled row is refilled, and a fresh listener replaces the old one, so a reused
			// row never keeps another item's download.
			if (view == null) {
				view = LayoutInflater.from(context).inflate(context.getResources().getIdentifier("kkk_better_item", "layout", context.getPackageName()), null);
			}
			Map item = (Map) list.get(position);
			((TextView) view.findViewById(context.getResources().getIdentifier("kkk_better_name", "id", context.getPackageName()))).setText(item.get("name").toString());
			view.findViewById(context.getResources().getIdentifier("kkk_better_download", "id", context.getPackageName()))
					.setOnClickListener(new DownloadClickListener(this, item.get("down_url"), item));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return view;
	}

	/**
	 * Package-private so classes here, such as the listener given this adapter, can pass a path to
	 * the downloader's installer along with this adapter's context.
	 */
	void installApk(String path) {
		ApkDownloader.installApk(context, path);
	}
}
