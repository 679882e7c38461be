/*
 * Shows a list fetched by NiceModel.getNiceList in an XListView, building or notifying its adapter
 * each time a response arrives. The initial load, pull-to-refresh and loadData all make the same
 * call. Load-more stays disabled and its handler is empty, so no further pages are requested.
 */
package com.quabetix.deyi.fragment.comment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belraria.framework.ui.view.listview.IXListViewListener;
import com.umeng.analytics.MobclickAgent;
import com.belraria.framework.ui.view.listview.XListView;
import com.quabetix.deyi.R;
import com.quabetix.deyi.adapter.NiceAdapter;
import com.quabetix.deyi.fragment.BasePageFragment;
import com.quabetix.deyi.model.NiceModel.INiceModelDelegate;
import com.quabetix.deyi.model.NiceModel.NiceModel;

import java.util.ArrayList;

public class NiceListFragment extends BasePageFragment implements IXListViewListener,INiceModelDelegate{
    private XListView listView;
    private NiceAdapter adapter;
    private NiceModel model;
    private ArrayList items;
    
    private void initListView(View paramView) {
    	this.listView = ((XListView) paramView.findViewById(R.id.listview));
   	    this.listView.setXListViewListener(this, 0);
   	    this.listView.setPullLoadEnable(false);
   	    this.listView.setOnItemClickListener(new NiceItemClickListener(this));
    }
    
    private void loadNiceList(){
        this.model=new NiceModel();
        // Refresh and loadData use the model created here, so createContentView must run first.
        this.model.getNiceList(this);
   	}
    
    private void refreshList(){
        // The adapter is built once, or again if the list view has lost it; later responses only
        // notify it.
        if ((this.adapter == null) || (this.listView.getAdapter() == null)) {
         this.adapter = new NiceAdapter(getActivity(), this.items);
         this.listView.setAdapter(this.adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        if(this.adapter.getCount()<=0){
    		// Passes state 4 to showState when the adapter has no rows.
    		showState(4);
      }
    }
    
	@Override
	protected View createContentView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle) {
		View view = paramLayoutInflater.inflate(R.layout.listview_style_3, null);
        initListView(view);
        loadNiceList();
		return view;
	}


	@Override
	public void onRefresh(int paramInt) {
		 this.model.getNiceList(this);
	}


	@Override
	public void onLoadMore(int paramInt) {
		
	}

	/* 加载数据
	 *  (non-Javadoc)
	 * @see com.quabetix.deyi.fragment.BasePageFragment#loadData()
	 */
	@Override
	protected void loadData(){
		this.model.getNiceList(this);
	}

	@Override
	public void net4NiceListSuccess(ArrayList paramArrayList) {
		// Replaces the list with each response and redraws it.
		this.items=paramArrayList;
		refreshList();
	}
	
	
	
	@Override
	public void onPause(){
		super.onPause();
		MobclickAgent.onPause(getActivity());
	}

	@Override
	public void onResume(){
	    super.onResume();
	    MobclickAgent.onResume(getActivity());
	}
	
	
	
	

}
