/*
 * Fills a list of goods rows, each with a picture, name, a quantity and colour line, a unit price
 * and an action label whose visibility and wording depend on the adapter's refund type and on each
 * item's status. getView reuses a cached OrderGoodsViewHolder per row, then calls bindPrice and
 * bindRefundStatus. Taps on the action label go through a fresh GoodsClickListener to the
 * OnGoodsClickListener given to setListener. The adapter keeps the caller's list itself, not a
 * copy.
 */
package com.quabetix.deyi.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView.ScaleType;
import android.widget.TextView;

import com.belraria.framework.ui.view.image.RoundImageView;
import com.quabetix.deyi.R;
import com.quabetix.deyi.protocol.GOODS;
import com.quabetix.deyi.util.format.PriceFormatter;

import java.util.ArrayList;

public class GoodsAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	
	ArrayList goods;
	private int displayMode;
	/**
	 * Set once in the constructor, this picks the action label's base visibility and text for
	 * every row.
	 */
	private int refundType;
	
	OnGoodsClickListener listener;

	public GoodsAdapter(Context context,ArrayList list,int type) {
		super();
		this.context = context;
		inflater = LayoutInflater.from(this.context);
		goods = list;
		refundType = type;
	}
	
	/**
	 * Type 1 takes the refund wording and type 2 the exchange wording; any other type leaves the
	 * text unchanged.
	 */
	private void setRefundText(OrderGoodsViewHolder holder,int orderGoodsType,String refundText,String exchangeText) {
		switch (orderGoodsType) {
		case 1:
			holder.actionText.setText(refundText);
			break;
		case 2:
			holder.actionText.setText(exchangeText);
			break;

		default:
			break;
		}
	}
	
	/**
	 * The refund type first sets visibility and a default label, then an item status of 1 to 3
	 * replaces the text. For example, type 4 with status 2 and order_goods_type 2 shows the label
	 * with 换货成功. Status changes only the text, so with type 1 or 5 the label stays hidden.
	 */
	private void bindRefundStatus(OrderGoodsViewHolder holder,GOODS good) {
		switch (refundType) {
		case 1:
		case 5:
			holder.actionText.setVisibility(View.GONE);
			break;
		case 2:
		case 3:
			holder.actionText.setVisibility(View.VISIBLE);
			holder.actionText.setText("退款");
			break;		
		case 4:
			holder.actionText.setVisibility(View.VISIBLE);
			holder.actionText.setText("申请售后");
			break;

		default:
			break;
		}
		switch (good.status) {
		case 1:
			setRefundText(holder, good.order_goods_type, "退款中", "换货中");
			break;
		case 2:
			setRefundText(holder, good.order_goods_type, "退款成功", "换货成功");
			break;
		case 3:
			setRefundText(holder, good.order_goods_type, "退款失败", "换货失败");
			break;

		default:
			break;
		}
	}

	
	private void bindPrice(OrderGoodsViewHolder holder,GOODS good) {
		String priceString = "<font color='#c4c4c4'>单价：</font>"
				+ "<font color ='#fe6600'>"
				+ PriceFormatter.formatPrice(good.custom_goods_price)
				+ "</font>";
		holder.priceText.setText(Html.fromHtml(priceString));
	}
	
	public void setDisplayMode(int mode) {
		displayMode = mode;
	}

	public void setListener(OnGoodsClickListener l) {
		listener = l;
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
		OrderGoodsViewHolder holder = null;
		if (convertView == null) {
			holder = new OrderGoodsViewHolder(this);
			convertView = inflater.inflate(R.layout.goods_cell_1, null);
			holder.image = (RoundImageView) convertView.findViewById(R.id.goods_cell_image);
			holder.image.setScaleType(ScaleType.CENTER_CROP);
            holder.nameText = (TextView) convertView.findViewById(R.id.goods_name_text);
            holder.attrText = (TextView) convertView.findViewById(R.id.goods_content_attr);
            holder.priceText = (TextView) convertView.findViewById(R.id.goods_price_text);
            holder.actionText = (TextView) convertView.findViewById(R.id.goods_action_text);
			convertView.setTag(holder);
		} else {
			holder = (OrderGoodsViewHolder) convertView.getTag();
		}
		GOODS good = (GOODS) goods.get(position);	
        // A new listener is attached on each bind because a recycled row may now show a different
        // position.
        holder.actionText.setOnClickListener(new GoodsClickListener(this, position));
		holder.image.loadImage(context, good.custom_goods_img, R.drawable.userface);
		holder.nameText.setText(good.goods_name);
		String attr = "数量:" + good.buy_goods_number + "\t\t颜色:" + good.custom_goods_name;
		holder.attrText.setText(attr);
		
		bindPrice(holder, good);
		bindRefundStatus(holder, good);
		
		return convertView;
	}

}
