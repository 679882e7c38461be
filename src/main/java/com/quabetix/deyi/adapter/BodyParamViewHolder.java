/*
 * Holds the views of one BodyParamAdapter row, found once at inflation and reused through the row
 * tag when the row is recycled.
 */
package com.quabetix.deyi.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class BodyParamViewHolder {
	
	final BodyParamAdapter adapter;

	BodyParamViewHolder(BodyParamAdapter adapter) {
		this.adapter = adapter;
	}

	public ImageView colorIcon;
	public TextView nameText;
	public TextView valueText;
	public TextView resultText;
	public ImageView statusIcon;
}
