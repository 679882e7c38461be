/*
 * Lists BODY_PARAM entries as rows with an icon, a name, a one-decimal value with its unit and a
 * result text, in either a colored or a gray style chosen by setColored. Whenever a row is
 * inflated, getView captures the layout's default text colors and status icon visibility into
 * fields. The colored style restores those saved values on rows that were last drawn gray.
 * setColored affects only rows bound after the call.
 */
package com.quabetix.deyi.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quabetix.deyi.R;
import com.quabetix.deyi.protocol.BODY_PARAM;

import java.util.ArrayList;

public class BodyParamAdapter extends BaseAdapter{
	private Context context;
	private LayoutInflater inflater;
	private ArrayList params;
	private boolean colored;
	/**
	 * Layout defaults taken from a freshly inflated row; each new inflation overwrites them, but
	 * every inflation uses the same body_param_row layout.
	 */
	private ColorStateList nameColors, valueColors, resultColors;
	private int statusVisibility;
	
	public BodyParamAdapter(Context context, ArrayList params) {
		// The colored style is the default until setColored(false) is called.
		this.colored = true;
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		this.params = params;
	}
	
	public void setColored(boolean colored){
		this.colored = colored;
	}

	@Override
	public int getCount() {
		return params.size();
	}

	@Override
	public Object getItem(int position) {
		return params.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		BodyParamViewHolder holder;
		if (convertView == null) {
			holder = new BodyParamViewHolder(this);
			convertView = inflater.inflate(R.layout.body_param_row, null);
			
			holder.colorIcon = (ImageView)convertView.findViewById(R.id.param_icon);
			holder.nameText = (TextView)convertView.findViewById(R.id.param_name);
			holder.valueText = (TextView)convertView.findViewById(R.id.value);
			holder.resultText = (TextView)convertView.findViewById(R.id.desc);
			holder.statusIcon = (ImageView)convertView.findViewById(R.id.status);
			nameColors = holder.nameText.getTextColors();
			valueColors = holder.valueText.getTextColors();
			resultColors = holder.resultText.getTextColors();
			statusVisibility = holder.statusIcon.getVisibility();
			
			convertView.setTag(holder);
		}else{
			holder = (BodyParamViewHolder)convertView.getTag();
		}
		
		BODY_PARAM param = (BODY_PARAM)params.get(position);
		
		// Both branches set the icon, all three text colors and the status visibility, so a
		// recycled row never keeps the other style.
		if(colored){
			holder.colorIcon.setImageResource(param.coloriconId);
			holder.nameText.setTextColor(nameColors);
			holder.valueText.setTextColor(valueColors);
			holder.resultText.setTextColor(resultColors);
			holder.statusIcon.setVisibility(statusVisibility);
		}else{
			holder.colorIcon.setImageResource(param.noriconId);
			holder.nameText.setTextColor(context.getResources().getColor(R.color.gray_28));
			holder.valueText.setTextColor(context.getResources().getColor(R.color.gray_28));
			holder.resultText.setTextColor(context.getResources().getColor(R.color.gray_28));
			holder.statusIcon.setVisibility(View.GONE);
		}
		
		holder.nameText.setText(param.name);
		// One decimal in the default locale, e.g. value 72.46 with unit kg gives 72.5kg; the
		// locale decides whether the decimal mark is a dot or a comma.
		holder.valueText.setText(String.format("%.1f", param.value)+param.value_unit);
		holder.resultText.setText(param.result_desc);
		
		return convertView;
	}

}
