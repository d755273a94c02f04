/*
 * Binds a list of AppWallItem objects to list rows. getView reuses a row the list view offers or
 * inflates common_app_wall_item, then fills the row's icon, title and description from the item at
 * that position. The list is kept by reference, and release() drops it together with the context
 * and listener.
 */
package com.torridex.commonlib.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torridex.commonlib.R;

import java.util.List;

/** Shows each AppWallItem in a common_app_wall_item row. */
public class AppWallAdapter extends BaseAdapter {

	private Context context;
	private AppWallListener listener;
	private List items;

	public AppWallAdapter(Context context, AppWallListener listener, List items) {
		this.context = context;
		this.listener = listener;
		this.items = items;
	}

	@Override
	public int getCount() {
		// A null list, as after release(), counts as no rows.
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			// attachToRoot is false because the list view attaches rows itself, while the parent
			// still supplies the layout params.
			convertView = LayoutInflater.from(context).inflate(R.layout.common_app_wall_item, parent, false);
		}
		AppWallItem item = (AppWallItem) items.get(position);
		((ImageView) convertView.findViewById(R.id.app_wall_item_icon)).setImageResource(item.getIconId());
		((TextView) convertView.findViewById(R.id.app_wall_item_title)).setText(item.getTitle());
		((TextView) convertView.findViewById(R.id.app_wall_item_description)).setText(item.getDescription());
		return convertView;
	}

	public void release() {
		context = null;
		listener = null;
		items = null;
	}
}
