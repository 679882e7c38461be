/*
 * Shows BRAND entries as rows with the brand name and a selection mark that is visible only when
 * isBrandSelect is set. Rows are recycled through a BrandViewHolder kept in each row's tag.
 */
package com.quabetix.deyi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quabetix.deyi.R;
import com.quabetix.deyi.protocol.BRAND;

import java.util.ArrayList;

public class BrandAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	/**
	 * The constructor replaces this empty initial list with its argument.
	 */
	private ArrayList brands = new ArrayList();

	public BrandAdapter(Context context, ArrayList brands) {
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		this.brands = brands;
	}
	
	@Override
	public int getCount() {
		return brands.size();
	}

	@Override
	public Object getItem(int position) {
		return brands.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		BrandViewHolder holder;
		if (convertView == null) {
			holder = new BrandViewHolder(this);
			convertView = inflater.inflate(R.layout.brand_row, null);
			holder.nameText = (TextView)convertView.findViewById(R.id.brand_text);
			holder.selectedIcon = (ImageView)convertView.findViewById(R.id.selectedIcon);
			convertView.setTag(holder);
		}else {
			holder = (BrandViewHolder)convertView.getTag();
		}
		
		BRAND brand= (BRAND)brands.get(position);
		holder.nameText.setText(brand.brand_name);
		// Both branches set visibility, so a recycled row never keeps the mark of an earlier
		// brand; INVISIBLE keeps the icon's space in the layout.
		if(brand.isBrandSelect) {
			holder.selectedIcon.setVisibility(View.VISIBLE);
			holder.selectedIcon.setImageResource(R.drawable.brand_selected);
		}else{
			holder.selectedIcon.setVisibility(View.INVISIBLE);
		}
		
		return convertView;
	}

}
