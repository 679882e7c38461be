/*
 * Fills the order list rows with the goods picture, order time, order number, amount, payment
 * method and a status line. getView reuses a cached OrderViewHolder, then bindOrder writes every
 * field, setPaymentVisibility picks which fields show, and setStatusText labels the status. Unpaid
 * orders (status 1) show the amount and payment method. Every other status shows the order number
 * and the second amount field instead.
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
import com.quabetix.BeeFramework.utils.DateUtils;
import com.quabetix.deyi.R;
import com.quabetix.deyi.protocol.ORDER;

import java.util.ArrayList;

public class OrderAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	
	private ArrayList orders;

	public OrderAdapter(Context context, ArrayList list) {
		super();
		this.context = context;
		inflater = LayoutInflater.from(this.context);	
		orders = list;
	}
	
	/**
	 * Handles statuses 1 to 6, and only status 1 uses coloured markup. Any other status keeps the
	 * previous text, which on a recycled row belongs to an earlier order.
	 */
	private void setStatusText(OrderViewHolder holder,int status) {
		switch (status) {
		case 1:
			holder.statusText.setText(Html.fromHtml("<font color='#c4c4c4'>订单状态</font><font color='#000000'>\t\t待付款</font>"));
			break;
		case 2:
			holder.statusText.setText("订单状态\t\t待发货");
			break;
		case 3:
			holder.statusText.setText("订单状态\t\t待收货");
			break;
		case 4:
			holder.statusText.setText("订单状态\t\t已完成");
			break;
		case 5:
			holder.statusText.setText("订单状态\t\t已取消");
			break;
		case 6:
			holder.statusText.setText("订单状态\t\t退款中");
			break;
		default:
			break;
		}
	}
	
	private void bindOrder(OrderViewHolder holder,ORDER order) {
		String amount = "<font color='#c4c4c4'>订单金额</font><font color='#fe6600'>\t\t\u00a5" + order.order_amount + "</font>";
		String points = "<font color='#c4c4c4'>订单金额</font><font color='#fe6600'>\t\t" + order.goods_integral + "积分</font>";
		holder.image.loadImage(context, order.custom_goods_img, R.drawable.userface);
		holder.image.setScaleType(ScaleType.CENTER_CROP);
		// The 1000L factor makes the product a long, so a seconds value becomes milliseconds
		// without int overflow.
		holder.timeText.setText("下单时间\t\t" + DateUtils.formatDate(order.order_time * 1000L));
		holder.orderSnText.setText("订单编号\t\t" + order.order_sn);
		holder.amountText.setText(Html.fromHtml(amount));
		holder.amountAltText.setText(Html.fromHtml(amount));
		// pay_id values 1 to 3 pick one of three payment-method labels; any other value leaves the
		// previous text.
		switch (order.pay_id) {
		case 1:
			holder.payMethodText.setText("支付方式\t\t微信支付");
			break;
		case 2:
			holder.payMethodText.setText("支付方式\t\t支付宝");
			break;
		case 3:
			holder.payMethodText.setText("支付方式\t\t积分抵换");
			break;
		default:
			break;
		}
	}
	
	/**
	 * Exactly one of the two amount fields is visible: amountText, shown with the payment method
	 * for status 1, or amountAltText, shown with the order number otherwise.
	 */
	private void setPaymentVisibility(OrderViewHolder holder,int status) {
		if (status == 1) {
			holder.amountText.setVisibility(View.VISIBLE);
			holder.orderSnText.setVisibility(View.GONE);
			holder.payMethodText.setVisibility(View.VISIBLE);	
			holder.amountAltText.setVisibility(View.GONE);
		} else {
			holder.amountText.setVisibility(View.GONE);
			holder.orderSnText.setVisibility(View.VISIBLE);
			holder.payMethodText.setVisibility(View.GONE);
			holder.amountAltText.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public int getCount() {
		return orders.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OrderViewHolder holder = null;
		if (convertView == null) {
			holder = new OrderViewHolder(this);
			convertView = inflater.inflate(R.layout.order_item, null);
			holder.image = (RoundImageView) convertView.findViewById(R.id.goods_cell_image);
			holder.image.setEnabled(false);
			holder.image.setScaleType(ScaleType.CENTER_CROP);
			holder.timeText = (TextView) convertView.findViewById(R.id.order_item_time_text);
			holder.orderSnText = (TextView) convertView.findViewById(R.id.order_orderSn_text);
			holder.amountText = (TextView) convertView.findViewById(R.id.order_item_amount_text);
			holder.amountAltText = (TextView) convertView.findViewById(R.id.order_item_amount_alt_text);
			holder.payMethodText = (TextView) convertView.findViewById(R.id.order_item_payMethod_text);
			holder.statusText = (TextView) convertView.findViewById(R.id.order_item_status_text);
			convertView.setTag(holder);
		} else {
			holder = (OrderViewHolder) convertView.getTag();
		}
		ORDER order = (ORDER) orders.get(position);
		bindOrder(holder, order);
		// Visibility is set on every bind because a recycled row may have shown an order in a
		// different status.
		setPaymentVisibility(holder, order.order_status);
		setStatusText(holder, order.order_status);
		return convertView;
	}

}
