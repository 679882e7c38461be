/*
 * Fills the refund list with one row per returned or exchanged goods item, showing the picture,
 * name, quantity, transaction and refund amounts, application time and a status label. getView
 * reuses a cached RefundViewHolder and builds two-colour label and value lines through
 * buildColoredText. It maps each item's status and type to a label through setRefundStatus.
 */
package com.quabetix.deyi.adapter;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView.ScaleType;
import android.widget.TextView;

import com.belraria.framework.ui.view.image.RoundImageView;
import com.quabetix.BeeFramework.utils.DateUtils;
import com.quabetix.deyi.R;
import com.quabetix.deyi.protocol.GOODS;
import com.quabetix.deyi.util.format.PriceFormatter;

import java.util.ArrayList;

public class RefundAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private ArrayList refunds;

	public RefundAdapter(Context context,ArrayList list) {
		super();
		this.context = context;
		inflater = LayoutInflater.from(this.context);
		refunds = list;
	}
	
	/**
	 * Wraps each text in a font tag of its own colour and parses the joined markup, giving a label
	 * and a value in two colours.
	 */
	private Spanned buildColoredText(String color1,String text1,String color2,String text2) {
		return Html.fromHtml("<font color='" + color1 + "'>"
				+ text1 + "</font><font color='" + color2 + "'>"
				+ text2 + "</font>");
	}
	
	/**
	 * Type 1 takes the refund wording and type 2 the exchange wording; other types leave the
	 * previous text.
	 */
	private void setRefundStatus(RefundViewHolder holder,int type,String refundText,String buyText) {
		switch (type) {
		case 1:
			holder.statusText.setText(refundText);
			break;
		case 2:
			holder.statusText.setText(buyText);
			break;

		default:
			break;
		}
	}

	@Override
	public int getCount() {
		return refunds.size();
	}

	@Override
	public Object getItem(int position) {
		return refunds.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RefundViewHolder holder = null;
		if (convertView == null) {
			holder = new RefundViewHolder(this);
			convertView = inflater.inflate(R.layout.refund_item, null);
			holder.timeText = (TextView) convertView.findViewById(R.id.refund_item_time_text);
			holder.statusText = (TextView) convertView.findViewById(R.id.refund_item_status_text);
			holder.image = (RoundImageView) convertView.findViewById(R.id.goods_cell_image);
			// FIT_XY stretches the picture to fill the view, unlike the CENTER_CROP used in the
			// goods list.
			holder.image.setScaleType(ScaleType.FIT_XY);
			holder.nameText = (TextView) convertView.findViewById(R.id.goods_name_text);
			holder.countText = (TextView) convertView.findViewById(R.id.goods_content_attr);
			holder.amountText = (TextView) convertView.findViewById(R.id.refund_item_amount_text);
			holder.refundAmountText = (TextView) convertView.findViewById(R.id.refund_item_refund_amount_text);
			convertView.setTag(holder);
		} else {
			holder = (RefundViewHolder) convertView.getTag();
		}
		GOODS good = (GOODS) refunds.get(position);
		holder.image.loadImage(context, good.custom_goods_img, R.drawable.userface);
		holder.nameText.setText(good.goods_name);
		holder.countText.setText("数量：" + good.buy_goods_number);
		// The transaction amount is unit price times quantity, computed before formatting; for
		// example, a price of 25 with quantity 3 passes 75 to formatPrice.
		holder.amountText.setText(buildColoredText("#777777", "交易金额\t\t", "#444444", 
				PriceFormatter.formatPrice(good.custom_goods_price * good.buy_goods_number)));
		holder.refundAmountText.setText(buildColoredText("#777777", "退款金额\t\t", "#fe6600", 
				PriceFormatter.formatPrice(good.refund_amount)));
		// refund_time is in seconds, as in RefundDetailsActivity.
		holder.timeText.setText(buildColoredText("#777777", "申请时间\t\t", "#444444", 
				DateUtils.formatDateFromSeconds(good.refund_time)));
		// Status 1 means in progress, 2 succeeded and 3 failed. Combined with the type, this gives
		// for example 退款失败 for status 3 and type 1. Any other status keeps whatever text the
		// recycled row last had.
		switch (good.status) {
		case 1:
			setRefundStatus(holder, good.order_goods_type, "退款中", "换货中");
			break;
		case 2:
			setRefundStatus(holder, good.order_goods_type, "退款成功", "换货成功");
			break;
		case 3:
			setRefundStatus(holder, good.order_goods_type, "退款失败", "换货失败");
			break;

		default:
			break;
		}
	    
		return convertView;
	}

}
