/*
 * Adapter for the recipe's step list, where each row shows a numbered step text and its picture.
 * DetailLoadTask fills items with KeyValuePair entries and calls notifyDataSetChanged. The key is
 * the text shown and the value is the image key given to the caches. A picture comes from the
 * shared memory cache when it is there; otherwise AppGlobals.dataCache is asked to load it into
 * the row's ImageView.
 */
package com.evdalix.uskitchen;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

final class DetailItemAdapter extends BaseAdapter {

	/**
	 * Raw list; getView casts each entry to KeyValuePair, so any other type added here fails when
	 * its row is displayed.
	 */
	public ArrayList items;
	protected Context context;

	public DetailItemAdapter(Context context) {
		this.items = new ArrayList();
		this.context = context;
	}

	@Override
	public final int getCount() {
		if (items != null) {
			return items.size();
		} else {
			return 0;
		}
	}

	@Override
	public final Object getItem(int position) {
		if (items == null) {
			return null;
		} else {
			return items.get(position);
		}
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// Recycled rows are reused, and only a new row is inflated from detail_list_item.
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(MResource.getIdByName(context,
					"layout", "detail_list_item"), null);
		}

		ImageView itemImageView = (ImageView) convertView.findViewById(MResource
				.getId("detail_item_img"));
		TextView stepDescriptionView = (TextView) convertView.findViewById(MResource
				.getId("detail_item_text"));
		KeyValuePair item = (KeyValuePair) items.get(position);

		// The first two characters get the 28dp bold style and the rest 18dp. For position 0 the
		// text is "1. Boil water", so "1." is large and bold. For position 9 the span covers only
		// "10", and the dot falls in the smaller style. The text always has at least three
		// characters, so 0..2 is in range.
		Spannable text = new SpannableString((position + 1) + ". " + item.key);
		float stepTitleSize = DensityUtil.dpToPx(context, 28);
		float stepContentSize = DensityUtil.dpToPx(context, 18);
		final int DEFAULT_FLAG = 18; // same as Spanned.SPAN_INCLUSIVE_INCLUSIVE
		text.setSpan(new AbsoluteSizeSpan((int) stepTitleSize), 0, 2,
				DEFAULT_FLAG);
		text.setSpan(new StyleSpan(Typeface.BOLD), 0, 2, DEFAULT_FLAG);
		text.setSpan(new AbsoluteSizeSpan((int) stepContentSize), 2,
				text.length(), DEFAULT_FLAG);

		stepDescriptionView.setText(text);
		// The memory cache is checked first; on a miss, the image key and this row's view are
		// handed to dataCache.loadImage.
		Bitmap bitMap = AppGlobals.getMemoryCache().getBitmap(
				item.value);
		if (bitMap == null) {
			AppGlobals.dataCache.loadImage(item.value, itemImageView);
		} else {
			itemImageView.setImageBitmap(bitMap);
		}

		return convertView;
	}
}
