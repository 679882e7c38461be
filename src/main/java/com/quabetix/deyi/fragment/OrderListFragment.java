/*
 * Shows one type of order in a pull-to-refresh list with an empty-state view. onCreateView wires
 * the views, creates an OrderModel and asks it for the first page. The model answers through
 * net4getOrderInfoSuccess, which fills the list, swaps the list and empty view, and turns
 * load-more on only while the model reports more pages. Refresh, load-more and a successful return
 * from the detail screen all query the same model again.
 */
package com.quabetix.deyi.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belraria.framework.ui.view.listview.IXListViewListener;
import com.umeng.analytics.MobclickAgent;
import com.quabetix.BeeFramework.fragment.BaseFragment;
import com.belraria.framework.ui.view.listview.XListView;
import com.quabetix.deyi.R;
import com.quabetix.deyi.adapter.OrderAdapter;
import com.quabetix.deyi.model.OrderModel.IOrderModelDelegate;
import com.quabetix.deyi.model.OrderModel.OrderModel;
import com.quabetix.deyi.protocol.ORDER;

import java.util.ArrayList;

@SuppressLint("ValidFragment") public class OrderListFragment extends BaseFragment
implements IXListViewListener, IOrderModelDelegate
{
	/**
	 * Passed to the model and to showEmptyHint. The no-arg constructor leaves it 0, which gets the
	 * all-orders hint text.
	 */
	private int orderType;
	private XListView listView;
	private TextView emptyText;
	private View emptyView;
	private OrderAdapter adapter;

	/**
	 * Package-visible so OrderListItemClickListener can read orderList. A new model replaces it on
	 * each onCreateView.
	 */
	OrderModel orderModel;
	
	public OrderListFragment(){
		
	}
	
	public OrderListFragment(int orderType) {
		this.orderType = orderType;
	}
	
	private void initViews(View view) {
		
		this.emptyView = view.findViewById(R.id.emptyView);
		this.emptyText = ((TextView)view.findViewById(R.id.emptyText));
		
		this.listView = ((XListView)view.findViewById(R.id.listView));
		this.listView.setXListViewListener(this, 0);
		// Load-more stays off until an answer says more pages exist.
		this.listView.setPullLoadEnable(false);
		this.listView.setOnItemClickListener(new OrderListItemClickListener(this));
	}
	
	private void showOrders(ArrayList array){
		
		// Once an adapter is attached to the current list, later calls only notify it, so it keeps
		// the list it was created with. New orders show only if they are in that same list object.
		// A freshly inflated view has no adapter, so a new one is built.
		if (this.adapter != null && this.listView.getAdapter() != null) {
			this.adapter.notifyDataSetChanged();
			return;
		}
		this.adapter = new OrderAdapter(getActivity(), array);
		this.listView.setAdapter(this.adapter);
	}
	
	private void loadOrders() {
		this.orderModel = new OrderModel();
		showProgress("拼命加载中...");
		this.orderModel.getOrderInfo(this, this.orderType);
	}
	
	@Override
	public void onRefresh(int type)
	{
		this.orderModel.getOrderInfo(this, this.orderType);
	}

	@Override
	public void onLoadMore(int type)
	{
		this.orderModel.getMoreOrderInfo(this, this.orderType);
	}

	public void showEmptyHint(int orderType)
	{
		// Types 0, 1 and 3 get their own text. Any other value, such as 2, leaves the text from
		// the layout.
		switch (orderType) {
		case 0:
			this.emptyText.setText("没有订单哦，亲");
			break;
		case 1:
			this.emptyText.setText("没有待支付订单哦，亲");
			break;
		case 3:
			this.emptyText.setText("没有待收货订单哦，亲");
			break;
		default:
			break;
		}
	}

	@Override
	public void net4buyAgainSuccess() {
	
	}

	@Override
	public void net4createOrderSuccess(ORDER order) {
	
	}

	@Override
	public void net4deleteOrCancelOrderSuccess(String orderId) {
		
	}

	@Override
	public void net4getOrderDetailSuccess(ORDER order) {
	
	}
	
	@Override
	public void net4getOrderInfoSuccess(ArrayList orders) {
		// Both stops run on every answer, because it may follow either a refresh or a load-more.
		this.listView.stopRefresh();
		this.listView.stopLoadMore();
		showOrders(orders);
		if (orders.size() > 0) {
			this.listView.setVisibility(View.VISIBLE);
			this.emptyView.setVisibility(View.GONE);
		}
		else {
			this.listView.setVisibility(View.GONE);
			this.emptyView.setVisibility(View.VISIBLE);
		}
		
		if (this.orderModel.hasNext) {
			this.listView.setPullLoadEnable(true);
		}
		else {
			this.listView.setPullLoadEnable(false);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		
		// Only a RESULT_OK return that carries data reloads the list. A cancelled or data-less
		// result leaves the list as it is.
		if ((data != null) && (resultCode == getActivity().RESULT_OK)) {
			showProgress("拼命加载中...");
			this.orderModel.getOrderInfo(this, this.orderType);
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.order_list, null);
		initViews(view);
		// initViews must come first, because the model's answer uses listView and emptyView.
		loadOrders();
		showEmptyHint(this.orderType);
		return view;
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Reports pause and resume of this page to the Umeng analytics agent.
		MobclickAgent.onPause(getActivity());
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(getActivity());
	}
}
