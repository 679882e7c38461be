/*
 * Lists a read-only set of return photos, with one cell per entry, no add button and the delete
 * icon always hidden. It reuses the refund photo cell layout with a cached ReturnImageViewHolder.
 * Every picture is loaded through the image view from order_goods_img.
 */
package com.quabetix.deyi.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import com.belraria.framework.ui.view.image.RoundImageView;
import com.quabetix.deyi.R;
import com.quabetix.deyi.protocol.ORDER_REFUNDIMG;
import com.quabetix.deyi.util.ImagePicker;

import java.util.ArrayList;

/**
 *
 * 类 : ReturnImageAdapter
 * 功能: 退款图片
 */
public class ReturnImageAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private ImagePicker imageHelper;
	
	private ArrayList images;

	public ReturnImageAdapter(Activity activity,ArrayList list) {
		super();
		context = activity.getApplicationContext();
		inflater = LayoutInflater.from(context);
		images = list;
		imageHelper = new ImagePicker(activity);
	}

	@Override
	public int getCount() {
		// Exactly one cell per photo; unlike the refund photo adapter, there is no extra add slot.
		return images.size();
	}

	@Override
	public Object getItem(int position) {
		return images.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ReturnImageViewHolder holder = null;
		if (convertView == null) {
			holder = new ReturnImageViewHolder(this);
			convertView = inflater.inflate(R.layout.refund_image_item, null);
			holder.deleteIcon = (ImageView) convertView.findViewById(R.id.refund_image_item_delete);
			holder.image = (RoundImageView) convertView.findViewById(R.id.refund_image_item_image);
			holder.image.setScaleType(ScaleType.FIT_XY);
			convertView.setTag(holder);
		} else {
			holder = (ReturnImageViewHolder) convertView.getTag();
		}
		// Hidden on every bind, because the shared layout carries a delete icon that the refund
		// photo adapter shows.
		holder.deleteIcon.setVisibility(View.GONE);
		ORDER_REFUNDIMG refundImg = (ORDER_REFUNDIMG) images.get(position);
		// Every entry is loaded from order_goods_img; the isLocal and localImg fields are not read
		// here.
		holder.image.loadImage(context, refundImg.order_goods_img, R.drawable.userface);
		
		return convertView;
	}

}
