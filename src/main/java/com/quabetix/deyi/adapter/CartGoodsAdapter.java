/*
 * Shows cart GOODS rows with an image, name, brand line, quantity, price, integral line,
 * struck-through market price and a select toggle. getView recycles rows through a
 * CartGoodsViewHolder and binds the item with bindView. onClick then attaches new listeners that
 * capture this row's holder and item, so each click acts on the item currently shown. The add,
 * subtract and select listeners change the GOODS object in place and then call listener.onRefresh,
 * so setListener must be called before any of those controls is tapped.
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

import com.belraria.framework.ui.view.image.RoundImageView;
import com.quabetix.deyi.R;
import com.quabetix.deyi.protocol.GOODS;
import com.quabetix.deyi.util.format.PriceFormatter;

import java.util.ArrayList;

public class CartGoodsAdapter extends BaseAdapter {
	Context context;
	private LayoutInflater inflater;
	private ArrayList goods;
	/**
	 * Receives onRefresh from the add, subtract and select click listeners; null until setListener
	 * is called.
	 */
	CartGoodsActionListener listener;

	public CartGoodsAdapter(Context context, ArrayList goods) {
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		this.goods = goods;
	}

	private void bindView(CartGoodsViewHolder holder, GOODS item) {
		// A null item leaves every view as it was, so a recycled row keeps the data it showed
		// before.
		if (item != null) {
			holder.image.loadImage(context, item.custom_goods_img, R.drawable.default_img);
			holder.nameText.setText(item.goods_name);
			holder.brandText.setText(item.brand_name + "\t\t" + "颜色:" + item.custom_goods_name);
			// The quantity is written as plain integer text, which the add and subtract listeners
			// parse back with Integer.parseInt.
			holder.countText.setText(item.buy_goods_number + "");
			holder.priceText.setText(PriceFormatter.formatPrice(item.custom_goods_price));
			holder.integralText.setText("或" + item.goods_integral + "积分");
			// Only a positive market price is shown; zero or less clears the text, so a recycled
			// row drops an old price.
			if (item.market_price > 0.00d) {
				holder.marketPriceText.setText(PriceFormatter.formatPrice(item.market_price));
			}else{
				holder.marketPriceText.setText("");
			}
			if (item.isSelect) {
				holder.selectIcon.setImageResource(R.drawable.goods_selected);
			} else {
				holder.selectIcon.setImageResource(R.drawable.goods_unselected);
			}
		}
	}

	public void setListener(CartGoodsActionListener listener) {
		this.listener = listener;
	}

	@Override
	public int getCount() {
		return goods.size();
	}

	@Override
	public Object getItem(int position) {
		return goods.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		CartGoodsViewHolder holder;
		if (convertView == null) {
			holder = new CartGoodsViewHolder(this);
			convertView = inflater.inflate(R.layout.goods_row_3, null);

			holder.image = (RoundImageView) convertView.findViewById(R.id.goods_image);
			holder.image.setEnabled(false);
			holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
			holder.nameText = (TextView) convertView.findViewById(R.id.goods_name);
			holder.brandText = (TextView) convertView.findViewById(R.id.brand_name);
			holder.skuText = (TextView) convertView.findViewById(R.id.sku_name);
			holder.countText = (TextView) convertView.findViewById(R.id.countText);
			holder.subtractButton = (TextView) convertView.findViewById(R.id.subtract);
			holder.addButton = (TextView) convertView.findViewById(R.id.add);
			holder.priceText = (TextView) convertView.findViewById(R.id.price);
			holder.marketPriceText = (TextView) convertView.findViewById(R.id.oldPriceText);
			// ORs the strike-through bit into the paint's existing flags, so flags already set on
			// the paint are kept.
			holder.marketPriceText.getPaint().setFlags(holder.marketPriceText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
			holder.selectIcon = (ImageView) convertView.findViewById(R.id.selectIcon);
			holder.itemLayout = (ImageView) convertView.findViewById(R.id.itemLayout);
			holder.integralText = (TextView) convertView.findViewById(R.id.integralText);
			convertView.setTag(holder);
		} else {
			holder = (CartGoodsViewHolder) convertView.getTag();
		}
		GOODS item = (GOODS) goods.get(position);
		bindView(holder, item);

		// Listeners are rebuilt on every bind, not only on inflation, because a recycled row must
		// point at its new item.
		onClick(holder, item);

		return convertView;
	}
	
	public void onClick(CartGoodsViewHolder holder,GOODS item) {
		holder.addButton.setOnClickListener(new GoodsAddClickListener(this, holder, item));
		holder.subtractButton.setOnClickListener(new GoodsSubtractClickListener(this, holder, item));
		holder.selectIcon.setOnClickListener(new GoodsSelectClickListener(this, item, holder));
		holder.itemLayout.setOnClickListener(new CartGoodsClickListener(this, item));
	}
}
