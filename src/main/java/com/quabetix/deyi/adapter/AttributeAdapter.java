/*
 * Lists GOODS_ATTR groups, each row holding a title and a FlowLayout of tappable option chips, one
 * per ATTRIBUTE. getView reuses or creates an AttributeViewHolder, then bindAttributes rebuilds
 * the chips and calls highlightSelected. That method resets every chip's background, notifies the
 * listener and marks the chip at selectedIndex. A chip tap sets selectedIndex through
 * AttributeClickListener and highlights that row again. setListener must be called before any row
 * is bound, because highlightSelected calls the listener without a null check.
 */
package com.quabetix.deyi.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quabetix.deyi.R;
import com.quabetix.deyi.component.FlowLayout;
import com.quabetix.deyi.protocol.ATTRIBUTE;
import com.quabetix.deyi.protocol.GOODS_ATTR;

import java.util.ArrayList;

public class AttributeAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private ArrayList items = new ArrayList();
	private ArrayList cache = new ArrayList();
	private Context context;
	private OnAttributeSelectedListener listener;
	/**
	 * One index shared by every row: each bound row highlights the chip at this position, and the
	 * starting value 0 selects the first chip.
	 */
	public int selectedIndex = 0;

	public AttributeAdapter(Context context, ArrayList attrs) {
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		this.items = attrs;
		this.cache.clear();
	}

	/**
	 * Clearing first returns the previously selected chip to the plain border. The listener is
	 * notified on every bind as well as on each tap. If selectedIndex is not below the chip count,
	 * for example 3 with three chips, no chip is marked.
	 */
	void highlightSelected(AttributeViewHolder holder, GOODS_ATTR goods_attr) {
		clearHighlight(holder);
		
		this.listener.onAttributeSelected(goods_attr, selectedIndex);

		int childCount = holder.flowLayout.getChildCount();
		if (childCount <= 0)
			return;

		for (int i = 0; i < childCount; i++) {
			if (AttributeAdapter.this.selectedIndex != i)
				continue;

			TextView textView = (TextView) holder.flowLayout.getChildAt(i);
			textView.setBackgroundResource(R.drawable.border_toggle_button_selected);
		}
	}
	
	/**
	 * The last entry of attr_list decides the title: a custom attribute gives the fixed label,
	 * otherwise the group's attr_name is used. An empty list leaves the recycled title unchanged.
	 */
	private void bindTitle(GOODS_ATTR goods_attr, AttributeViewHolder holder){
		for(int i=0; i<goods_attr.attr_list.size(); i++){
			ATTRIBUTE attr = (ATTRIBUTE) goods_attr.attr_list.get(i);
			if(attr.isCustomeAttr){
				holder.title.setText("颜色");				
			}else{
				holder.title.setText(goods_attr.attr_name);				
			}
		}
	}

	public void bindAttributes(int position, AttributeViewHolder holder) {
		GOODS_ATTR current = (GOODS_ATTR) this.items.get(position);
		bindTitle(current, holder);
		// A recycled holder still carries the chips of the row it showed before, so they are
		// removed before rebuilding.
		holder.flowLayout.removeAllViews();
		
		for (int i = 0; i < current.attr_list.size(); ++i) {
			TextView textView = new TextView(this.context);
			textView.setGravity(Gravity.CENTER);
			textView.setPadding(10, 10, 10, 10);

			// -2 is WRAP_CONTENT for both width and height. The 7.5 dp margin is converted to
			// pixels for the current screen density.
			ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(-2, -2);
			int margin = com.belraria.framework.util.DensityUtil.dip2px(this.context, 7.5f);
			params.setMargins(margin, margin, margin, margin);
			textView.setLayoutParams(params);

			textView.setBackgroundResource(R.drawable.border_toggle_button);
			textView.setTextColor(context.getResources().getColor(R.color.black));
			
			ATTRIBUTE attr = (ATTRIBUTE) current.attr_list.get(i);
			
			textView.setText(attr.attr_value);
			textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
			textView.setOnClickListener(new AttributeClickListener(this, i, holder, current));

			holder.flowLayout.addView(textView);
			holder.flowLayout.requestLayout();
		}

		highlightSelected(holder, current);
	}

	public void setListener(OnAttributeSelectedListener listener) {
		this.listener = listener;
	}

	public void clearHighlight(AttributeViewHolder holder) {
		int childCount = holder.flowLayout.getChildCount();
		if (childCount <= 0)
			return;

		for (int i = 0; i < childCount; i++) {
			TextView textView = (TextView) holder.flowLayout.getChildAt(i);
			textView.setBackgroundResource(R.drawable.border_toggle_button);
		}
	}

	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AttributeViewHolder holder;
		if (convertView == null) {
			holder = new AttributeViewHolder(this);
			convertView = this.inflater.inflate(R.layout.layout_attribute_row, null);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.flowLayout = (FlowLayout) convertView.findViewById(R.id.attribute);
			convertView.setTag(holder);
		}else {
			holder = (AttributeViewHolder) convertView.getTag();
		}

		bindAttributes(position, holder);

		return convertView;
	}
}
