/*
 * Opens the detail screen of a tapped order and waits for a result, so that
 * OrderListFragment.onActivityResult can reload the list.
 */
package com.quabetix.deyi.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.quabetix.deyi.activity.order.OrderDetailActivity;
import com.quabetix.deyi.protocol.ORDER;

class OrderListItemClickListener implements AdapterView.OnItemClickListener {
	
	final OrderListFragment orderFragment;
	
	OrderListItemClickListener(OrderListFragment fragment){
		this.orderFragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(this.orderFragment.getActivity(), OrderDetailActivity.class);
		// Positions are shifted down by one, so the row at position 1 maps to orderList entry 0.
		intent.putExtra("order_id", ((ORDER)this.orderFragment.orderModel.orderList.get(position - 1)).order_id);
		this.orderFragment.startActivityForResult(intent, 1016);

	}

}
