/*
 * Draws a fixed five-step progress timeline that takes no data. The first row is highlighted as
 * the current step, and the later rows are drawn as inactive. getView reuses a cached
 * ProgressViewHolder and sets the colours, dots and connecting line on every bind.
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

public class ProgressAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;

	public ProgressAdapter(Context context) {
		super();
		this.context = context;
		inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		// There are always five rows, whatever data exists elsewhere.
		return 5;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ProgressViewHolder holder = null;
		if (convertView == null) {
			holder = new ProgressViewHolder(this);
			convertView = inflater.inflate(R.layout.progress_item, null);
			holder.line = convertView.findViewById(R.id.progress_item_dotLine);
			
	    	holder.hiddenIcon = (ImageView) convertView.findViewById(R.id.imageViewUserFace);
	    	// Hidden once at inflation, and no later bind changes it, so recycled rows stay hidden
	    	// too.
	    	holder.hiddenIcon.setVisibility(View.INVISIBLE);
	    	
			holder.activeDot = (ImageView) convertView.findViewById(R.id.progress_item_active_dot);
			holder.inactiveDot = (ImageView) convertView.findViewById(R.id.progress_item_inactive_dot);
			holder.titleText = (TextView) convertView.findViewById(R.id.progress_item_titleText);
			holder.subtitleText = (TextView) convertView.findViewById(R.id.progress_item_subTitleText);
			convertView.setTag(holder);
		} else {
			holder = (ProgressViewHolder) convertView.getTag();
		}
		// Both branches set all three indicators and both text colours, so a recycled row never
		// keeps the other state. Position 0 gets the main text colour, the active dot and no line;
		// positions 1 to 4 get the secondary colour, the inactive dot and a visible line.
		if (position != 0) {
			holder.subtitleText.setTextColor(context.getResources().getColor(R.color.second_text_color));
			holder.titleText.setTextColor(context.getResources().getColor(R.color.second_text_color));
			holder.line.setVisibility(View.VISIBLE);
			holder.inactiveDot.setVisibility(View.VISIBLE);
			holder.activeDot.setVisibility(View.INVISIBLE);
		} else {
			holder.subtitleText.setTextColor(context.getResources().getColor(R.color.main_text_color));
			holder.titleText.setTextColor(context.getResources().getColor(R.color.main_text_color));
			holder.line.setVisibility(View.INVISIBLE);
			holder.inactiveDot.setVisibility(View.INVISIBLE);
			holder.activeDot.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

}
