/*
 * Cached image and text views of one SkinWaterAdapter row, found once when the row is inflated.
 */
package com.quabetix.deyi.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class SkinWaterViewHolder {

	final SkinWaterAdapter adapter;
	SkinWaterViewHolder (SkinWaterAdapter adapter){
		this.adapter = adapter;
	}
	
	public ImageView bodyImage;
	public TextView resultText;
	public TextView avgWaterText;
	public TextView lastWaterText;
	public TextView bodyPartText;
}
