/*
 * Lays out a list of GOODS two per row in goods_cell views, with the left cell taking index 2 ×
 * position and the right cell the next index. getView caches both cells' views in a
 * GoodsViewHolder on first inflation. On every call it rebinds image, name, price, struck-out
 * market price and points text. A tap on either cell sends the GOODS shown there to the
 * GoodsActionListener, through two listener classes that forward in the same way.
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

public class GoodsGridAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private Context context;
	private ArrayList goods;
	/**
	 * Both click classes read this without a null check, so setListener must be called before any
	 * cell is tapped.
	 */
	GoodsActionListener listener;

	public GoodsGridAdapter(Context context, ArrayList goods) {
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		this.goods = goods;
	}
	
	public void setListener(GoodsActionListener listener) {
		this.listener = listener;
	}
	
	// Each row shows two goods
	public int getCount() {
		// Rounds up: 5 goods give (5 + 1) / 2 = 3 rows, 4 give 2, and none give 0.
		return (this.goods.size() +1) / 2;
	}

	public Object getItem(int position) {
		return this.goods.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		GoodsViewHolder holder;

		if (convertView == null) {
			holder = new GoodsViewHolder(this);
			convertView = inflater.inflate(R.layout.goods_cell, null);
			holder.firstContainer = convertView.findViewById(R.id.firstGoodsContainer);
			holder.firstImage = (WebImageView) convertView.findViewById(R.id.firstGoodsImageview);
			holder.firstImage.setScaleType(ImageView.ScaleType.FIT_XY);
			holder.firstImage.setEnabled(false);
			holder.firstPrice = (TextView) convertView.findViewById(R.id.firstGoodsPriceText);
			holder.firstMarketPrice = (TextView) convertView.findViewById(R.id.firstGoodsMarketPriceText);
			// OR-ing in the strike-through flag keeps the paint flags the view already has.
			holder.firstMarketPrice.setPaintFlags(holder.firstMarketPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
			holder.firstName = (TextView) convertView.findViewById(R.id.firstGoodsNameText);
			holder.firstIntegral = (TextView) convertView.findViewById(R.id.firstGoodsIntegralText);
	
			holder.secondContainer = convertView.findViewById(R.id.secondGoodsContainer);
			holder.secondImage = (WebImageView) convertView.findViewById(R.id.secondGoodsImageview);
			holder.secondImage.setScaleType(ImageView.ScaleType.FIT_XY);
			holder.secondImage.setEnabled(false);
			holder.secondPrice = (TextView) convertView.findViewById(R.id.secondGoodsPriceText);
			holder.secondMarketPrice = (TextView) convertView.findViewById(R.id.secondGoodsMarketPriceText);
			holder.secondMarketPrice.setPaintFlags(holder.secondMarketPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
			holder.secondName = (TextView) convertView.findViewById(R.id.secondGoodsNameText);
			holder.secondIntegral = (TextView) convertView.findViewById(R.id.secondGoodsIntegralText);
			
			convertView.setTag(holder);
		} else {
			holder = (GoodsViewHolder) convertView.getTag();
		}
		
		int offset = position * 2;
		// The index is clamped to the last element; with 5 goods, row 2 starts at index 4.
		offset = offset > this.goods.size() - 1 ? this.goods.size() - 1 : offset;
		GOODS goods1 = (GOODS) this.goods.get(offset);
		holder.firstImage.loadImage(context, goods1.goods_img,
				R.drawable.product_default);
		holder.firstName.setText(goods1.goods_name);
		holder.firstPrice.setText(PriceFormatter.format(goods1.shop_price));
		holder.firstMarketPrice.setText(PriceFormatter
				.format(goods1.market_price));
		// Shows the points alternative; a goods_integral of 200 displays as 或200积分.
		holder.firstIntegral.setText("或" + goods1.goods_integral + "积分");
		holder.firstContainer.setOnClickListener(new GoodsFirstClickListener(this, goods1));
		offset++;
		
		// Only an odd-sized list leaves a gap: with 5 goods, row 2 moves on to index 5, past the
		// end, so the right cell is hidden. INVISIBLE keeps that cell's space in the layout.
		if (offset > this.goods.size() - 1 && this.goods.size() % 2 != 0) {
			holder.secondContainer.setVisibility(View.INVISIBLE);
		} else {
			// The cell is made visible again on each other bind, because a recycled view may come
			// from a row where it was hidden.
			holder.secondContainer.setVisibility(View.VISIBLE);
			goods1 = (GOODS) this.goods.get(offset);
			holder.secondImage.loadImage(context, goods1.goods_img, R.drawable.product_default);
			holder.secondName.setText(goods1.goods_name);
			holder.secondPrice.setText(PriceFormatter.format(goods1.shop_price));
			holder.secondMarketPrice.setText(PriceFormatter.format(goods1.market_price));
			holder.secondIntegral.setText("或" + goods1.goods_integral + "积分");
			holder.secondContainer.setOnClickListener(new GoodsSecondClickListener(this, goods1));
		}
		return convertView;
	}
}
