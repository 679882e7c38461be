/*
 * Binds one GOODS per grid cell: image, name, shop price, struck-through market price and the
 * points alternative. A cell is inflated from goods_grid_item only when no recycled view is given.
 * Every field is rewritten on each bind, so a reused cell shows only its new item.
 */
package com.quabetix.deyi.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belraria.framework.ui.view.image.WebImageView;
import com.quabetix.deyi.R;
import com.quabetix.deyi.protocol.GOODS;
import com.quabetix.deyi.util.format.PriceFormatter;

import java.util.ArrayList;

/**
 * 商品网格（AllGoodsActivity、SearchGoodsActivity）：每格一个商品，位置即 goods 的下标，
 * 点击由网格的 OnItemClickListener 处理。
 */
public class MenuDialog extends BaseAdapter {
	private LayoutInflater inflater;
	private Context context;
	private ArrayList goods;

	public MenuDialog(Context context, ArrayList goods) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.goods = goods;
	}

	public int getCount() {
		return goods.size();
	}

	public Object getItem(int position) {
		return goods.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.goods_grid_item, null);
			// The strike-through flag is added once at inflation. A reused cell keeps it in its
			// paint, so it is not set again on later binds.
			TextView marketPrice = (TextView) convertView.findViewById(R.id.market_price);
			marketPrice.setPaintFlags(marketPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		}
		GOODS item = (GOODS) goods.get(position);
		WebImageView image = (WebImageView) convertView.findViewById(R.id.goods_image);
		// FIT_XY stretches the image to fill the cell and ignores its aspect ratio.
		image.setScaleType(ImageView.ScaleType.FIT_XY);
		image.loadImage(context, item.goods_img, R.drawable.product_default);
		((TextView) convertView.findViewById(R.id.goods_name)).setText(item.goods_name);
		((TextView) convertView.findViewById(R.id.goods_price)).setText(PriceFormatter.format(item.shop_price));
		((TextView) convertView.findViewById(R.id.market_price)).setText(PriceFormatter.format(item.market_price));
		((TextView) convertView.findViewById(R.id.goods_integral)).setText("或" + item.goods_integral + "积分");
		return convertView;
	}
}
