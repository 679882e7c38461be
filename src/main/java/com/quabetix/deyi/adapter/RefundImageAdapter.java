/*
 * Shows up to three refund photos in a grid, with an add button after them while fewer than three
 * are present. Photos picked on the device are decoded and scaled through ImagePicker, and the
 * others are loaded by the image view from order_goods_img. Each photo cell shows a delete icon,
 * and the add cell hides it.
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

public class RefundImageAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private ImagePicker imageHelper;
	
	private ArrayList images;

	public RefundImageAdapter(Activity activity,ArrayList list) {
		super();
		context = activity.getApplicationContext();
		inflater = LayoutInflater.from(context);
		images = list;
		imageHelper = new ImagePicker(activity);
	}

	/**
	 * For example, two photos give three cells, the last being the add button. Three or more
	 * photos give exactly three cells and no add button.
	 */
	@Override
	public int getCount() {
		// 未满3张时末尾多一个添加按钮
		if (images.size() < 3) {
			return images.size() + 1;
		} else {
			return 3;
		}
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
		RefundImageViewHolder holder = null;
		if (convertView == null) {
			holder = new RefundImageViewHolder(this);
			convertView = inflater.inflate(R.layout.refund_image_item, null);
			holder.deleteIcon = (ImageView) convertView.findViewById(R.id.refund_image_item_delete);
			holder.image = (RoundImageView) convertView.findViewById(R.id.refund_image_item_image);
			holder.image.setScaleType(ScaleType.FIT_XY);
			convertView.setTag(holder);
		} else {
			holder = (RefundImageViewHolder) convertView.getTag();
		}
		
		// A position equal to the list size can only be the extra add cell that getCount appends.
		if (images.size() == position) {
			holder.image.setImageResource(R.drawable.lab_operation);
			holder.deleteIcon.setVisibility(View.GONE);
		} else {
			holder.deleteIcon.setVisibility(View.VISIBLE);
			ORDER_REFUNDIMG refundImg = (ORDER_REFUNDIMG) images.get(position);
			// isLocal chooses between decoding localImg scaled to the upload-image width dimension
			// and loading order_goods_img.
			if (refundImg.isLocal == true) {
				holder.image.setImageBitmap(imageHelper.loadScaledBitmap(refundImg.localImg, R.dimen.home_edit_upload_image_width));
			} else {
				holder.image.loadImage(context, refundImg.order_goods_img, R.drawable.userface);
			}
		}
		
		return convertView;
	}

}
