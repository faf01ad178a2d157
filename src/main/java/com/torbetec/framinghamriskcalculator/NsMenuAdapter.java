/*
 * Keeps the drawer rows in ArrayAdapter's own list, in the order addHeader and addItem are called,
 * so a row's list position is its call order. getView then builds each row's view with only its
 * title text set.
 */
package com.torbetec.framinghamriskcalculator;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

/**
 * Fills the drawer: header rows use ns_menu_row_header and cannot be clicked, item rows use
 * ns_menu_row_counter. Both show their title in menurow_title.
 */
public class NsMenuAdapter extends ArrayAdapter<NsMenuItemModel> {

	public NsMenuAdapter(Context context) {
		super(context, 0);
	}

	public void addHeader(int title) {
		NsMenuItemModel header = new NsMenuItemModel(title, 0);
		header.isHeader = true;
		add(header);
	}

	public void addItem(NsMenuItemModel item) {
		add(item);
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		return getItem(position).isHeader ? 0 : 1;
	}

	@Override
	public boolean isEnabled(int position) {
		return !getItem(position).isHeader;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		NsMenuItemModel item = getItem(position);
		View view = convertView;
		// The list passes back only a view of the type getItemViewType gave, so a recycled view
		// already has the right layout. Only a new view must pick between header and item.
		if (view == null) {
			int layout = item.isHeader ? R.layout.ns_menu_row_header : R.layout.ns_menu_row_counter;
			view = LayoutInflater.from(getContext()).inflate(layout, parent, false);
		}
		TextView title = (TextView) view.findViewById(R.id.menurow_title);
		title.setText(item.title);
		return view;
	}
}
