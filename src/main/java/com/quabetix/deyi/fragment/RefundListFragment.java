/*
 * Lists refund and exchange requests with pull-to-refresh, load-more and an empty-state view.
 * onCreateView wires the views, creates a RefundModel and asks it for the first page.
 * net4getRefundListSuccess then shows the model's refundList, enables load-more only while the
 * model has more, and swaps the list and empty view. The fragment stays registered on EventBus
 * from onCreate to onDestroy, so a posted EventRefundAudit reloads the list.
 */
package com.quabetix.deyi.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belraria.framework.ui.view.listview.IXListViewListener;
import com.quabetix.BeeFramework.fragment.BaseFragment;
import com.belraria.framework.ui.view.listview.XListView;
import com.quabetix.deyi.R;
import com.quabetix.deyi.adapter.RefundAdapter;
import com.quabetix.deyi.broadcastEvent.EventRefundAudit;
import com.quabetix.deyi.model.RefundModel.IRefundModelDelegate;
import com.quabetix.deyi.model.RefundModel.RefundModel;
import com.quabetix.deyi.protocol.GOODS;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

public class RefundListFragment extends BaseFragment implements IXListViewListener, IRefundModelDelegate{
	
	private XListView listView;
	private View emptyView;
	private TextView emptyText;
	private RefundAdapter adapter;
	/**
	 * Package-visible so RefundListItemClickListener can read refundList. A new model is made on
	 * each onCreateView.
	 */
	RefundModel refundModel;
	
	private void initViews(View view){
		this.emptyView = view.findViewById(R.id.refundEmptyView);
		this.emptyText = ((TextView)view.findViewById(R.id.refundEmptyText));
		this.emptyText.setText("无退款／换货订单");
		
		this.listView = ((XListView)view.findViewById(R.id.refundListView));
		this.listView.setXListViewListener(this, 0);
		this.listView.setPullLoadEnable(false);
		this.listView.setOnItemClickListener(new RefundListItemClickListener(this));
	}
	
	private void loadRefunds(){
		this.refundModel = new RefundModel();
		showProgress("拼命加载中...");
		this.refundModel.getRefundList(this);
	}
	
	private void showRefunds(){
		// The adapter is built over refundModel.refundList itself, so later answers only need a
		// notify. After the view is recreated, the new list view has no adapter, so a fresh one is
		// built over the new model's list.
		if (this.adapter != null && this.listView.getAdapter() != null) {
			this.adapter.notifyDataSetChanged();
			return;
		}
		this.adapter = new RefundAdapter(getActivity(), this.refundModel.refundList);
		this.listView.setAdapter(this.adapter);
	}

	@Override
	public void onRefresh(int type) {
		// Refresh and load-more both go through the same model, which answers in
		// net4getRefundListSuccess.
		this.refundModel.getRefundList(this);
		
	}

	@Override
	public void onLoadMore(int type) {
		this.refundModel.getMoreRefundList(this);
		
	}

	@Override
	public void net4cancelRefundAuditSuccess(GOODS refund)
	{
	
	}

	@Override
	public void net4commitRefundAuditSuccess(GOODS refund)
	{
	
	}

	@Override
	public void net4commitRefundProofSuccess()
	{
		
	}

	@Override
	public void net4delRefundProofSuccess()
	{
		
	}

	@Override
	public void net4getRefundDetailsSuccess(GOODS refund)
	{
	
	}

	@Override
	public void net4getRefundListSuccess() {
		showRefunds();
		if (this.refundModel.hasNext) {
			this.listView.setPullLoadEnable(true);
		}
		else {
			this.listView.setPullLoadEnable(false);
		}
		if (this.refundModel.refundList.size() > 0) {
			this.listView.setVisibility(View.VISIBLE);
			this.emptyView.setVisibility(View.GONE);
		}
		else {
			this.listView.setVisibility(View.GONE);
			this.emptyView.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	public void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		// Registration lasts until onDestroy. The handler below uses refundModel, which is set
		// only once onCreateView has run.
		EventBus.getDefault().register(this);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.refund_list, null);
		initViews(view);
		loadRefunds();
		return view;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Subscribe
	public void onEventMainThread(EventRefundAudit event) {
		this.refundModel.getRefundList(this);
		
	}
}
