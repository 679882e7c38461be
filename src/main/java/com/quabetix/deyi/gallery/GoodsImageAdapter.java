/*
 * Turns a list of GOODS into image views. Each view loads its entry's home_img with a fixed
 * fallback id and opens that item's detail screen when tapped. createFirstView and createLastView
 * build extra views of the first and last entries, which have no click listener.
 */
package com.quabetix.deyi.gallery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.belraria.framework.ui.view.image.WebImageView;
import com.quabetix.deyi.R;
import com.quabetix.deyi.protocol.GOODS;

import java.util.ArrayList;

public class GoodsImageAdapter {

	Context context;
	/**
	 * Raw list whose elements are cast to GOODS; it stays package-visible because
	 * GoodsItemClickListener reads it at click time.
	 */
	ArrayList goods;
	private LayoutInflater inflater;

	public GoodsImageAdapter(Context context, ArrayList goods) {

		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		this.goods = goods;
	}

	public ArrayList createViews() {
		ArrayList list = new ArrayList();
		for (int i = 0; i < goods.size(); i++) {
			WebImageView image = (WebImageView) inflater.inflate(
					R.layout.item_scale_imageview, null);

			image.loadImage(context, ((GOODS) goods.get(i)).home_img,
					2130837606);
			image.setScaleType(ImageView.ScaleType.FIT_XY);
			image.setOnClickListener(new GoodsItemClickListener(this, i));
			list.add(image);
		}
		return list;
	}

	/**
	 * Throws IndexOutOfBoundsException when the list is empty, as createFirstView does.
	 */
	public View createLastView() {
		WebImageView image = (WebImageView) inflater.inflate(
				R.layout.item_scale_imageview, null);

		image.loadImage(context, ((GOODS) goods.get(goods.size() - 1)).home_img,
				2130837606);
		image.setScaleType(ImageView.ScaleType.FIT_XY);
		return image;
	}

	public View createFirstView() {
		WebImageView image = (WebImageView) inflater.inflate(
				R.layout.item_scale_imageview, null);

		image.loadImage(context, ((GOODS) goods.get(0)).home_img,
				2130837606);
		image.setScaleType(ImageView.ScaleType.FIT_XY);
		return image;
	}
}
