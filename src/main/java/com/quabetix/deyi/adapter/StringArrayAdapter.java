/*
 * Shows each string of an array as one text row.
 */
package com.quabetix.deyi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quabetix.deyi.R;

public class StringArrayAdapter extends BaseAdapter{
	
	private Context context;

	private LayoutInflater inflater;
	
	private String[] items;

	public StringArrayAdapter(Context context, String[] items) {
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		this.items = items;
	}

	@Override
	public int getCount() {
		// Reads the array's length directly, so a null items array throws NullPointerException
		// here.
		return items.length;
	}

	@Override
	public Object getItem(int position) {
		return items[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflates a new row on every call and does not reuse convertView, so no row is recycled
		// and each call also runs findViewById.
		convertView = inflater.inflate(R.layout.row_string, null);
		
		TextView textView = (TextView) convertView.findViewById(R.id.text);
		textView.setText(items[position]);
		
		return convertView;
	}

}
