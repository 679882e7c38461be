/*
 * Opens the refund details screen for the tapped row, passing that entry's order_goods_id under
 * "order_goods_id". It starts the screen without asking for a result, unlike the order list.
 */
package com.quabetix.deyi.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.quabetix.deyi.activity.order.RefundDetailsActivity;
import com.quabetix.deyi.protocol.GOODS;

class RefundListItemClickListener implements AdapterView.OnItemClickListener {
	
	final RefundListFragment fragment;
	
	RefundListItemClickListener(RefundListFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(this.fragment.getActivity(), RefundDetailsActivity.class);
		// Positions are offset by one, so the row at position 1 reads refundList entry 0.
		intent.putExtra("order_goods_id", ((GOODS)this.fragment.refundModel.refundList.get(position - 1)).order_goods_id);
		
		this.fragment.startActivity(intent);
		
	}

}
