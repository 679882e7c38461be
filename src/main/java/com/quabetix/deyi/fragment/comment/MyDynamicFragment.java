/*
 * Lists the current user's own dynamics, fetched by InteractModel with list type 2 and the keyword
 * field, and deletes one when its row action fires. A delete queues the dynamic in pendingDeletes
 * and asks the model. The success callback takes the head of the queue and removes that dynamic
 * from the list without a refetch, while a text response for the delete URL drops the head
 * instead. Comment and praise actions and row clicks do nothing here, and this fragment does not
 * register with EventBus.
 */
package com.quabetix.deyi.fragment.comment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belraria.framework.ui.view.listview.IXListViewListener;
import com.umeng.analytics.MobclickAgent;
import com.belraria.framework.ui.view.listview.XListView;
import com.quabetix.deyi.R;
import com.quabetix.deyi.adapter.DynamicActionListener;
import com.quabetix.deyi.adapter.MyDynamicActionListener;
import com.quabetix.deyi.adapter.MyDynamicAdapter;
import com.quabetix.deyi.fragment.BasePageFragment;
import com.quabetix.deyi.model.InteractModel.IInteractModelDelegate;
import com.quabetix.deyi.model.InteractModel.InteractModel;
import com.quabetix.deyi.protocol.DYNAMIC;

import java.util.ArrayList;
import java.util.LinkedList;

public class MyDynamicFragment extends BasePageFragment implements IXListViewListener,MyDynamicActionListener,DynamicActionListener, IInteractModelDelegate{
    private XListView listView;
    private MyDynamicAdapter adapter;
    private InteractModel model;
    private ArrayList items;
    private DYNAMIC selected;
    /**
     * Dynamics whose delete requests are in flight, in request order. net4DelInterctSuccess reads them back.
     */
    private LinkedList<DYNAMIC> pendingDeletes=new LinkedList<DYNAMIC>();
    /**
     * Public and passed to every fetch; nothing in this file changes it.
     */
    public String keyword="";
    /**
     * Fixed at 2 for every fetch, while the search tabs use 0 and 1.
     */
    private int listType=2;
    
	@SuppressLint("ValidFragment")
	public MyDynamicFragment() {}
	
	
	private void initListView(View paramView){
        this.listView = ((XListView) paramView.findViewById(R.id.listview));
 	   this.listView.setXListViewListener(this,0);
 	   this.listView.setPullLoadEnable(false);
 	   //监听点击事件
 	   this.listView.setOnItemClickListener(new MyDynamicItemClickListener(this));
    }
	
	
	/**
	 * 加载动态信息
	 */
	private void loadDynamics(){
		this.model=new InteractModel();
	 	// Creates the model that every later refresh, load-more and delete reuses.
	 	this.model.getAlldynamic(this.listType,this.keyword,this);
	}
	
	private void refreshList(){
		 if ((this.adapter == null) || (this.listView.getAdapter() == null)) {
			this.adapter = new MyDynamicAdapter(getActivity(), this.items);
	    	this.adapter.setListener(this);
	    	this.listView.setAdapter(this.adapter);
	     } else {
	         adapter.notifyDataSetChanged();
	     }
		 // Passes state 4 to showState when the adapter has no rows.
		 if(this.adapter.getCount()<=0){
	    		showState(4);
	     }
		
	}
	
	@Override
	protected View createContentView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle) {
        View view = paramLayoutInflater.inflate(R.layout.listview_style_3, null);
        initListView(view);
        loadDynamics();
		return view;
	}

	/* (non-Javadoc)
	 * 刷新数据就是重新加载数据
	 * @see com.belraria.framework.ui.view.listview.IXListViewListener#onRefresh(int)
	 */
	@Override
	public void onRefresh(int paramInt) {
		this.model.getAlldynamic(this.listType,this.keyword,this);
	}

	@Override
	public void onLoadMore(int paramInt) {
		if(this.model.hasNext)
 		this.model.getMoreAlldynamic(this.listType,this.keyword,this);
	}
	

	@Override
	protected void loadData() {
		 this.model.getAlldynamic(this.listType,this.keyword,this);
	}

	@Override
	public void onFocusClick(int position){
		// Here the focus action deletes the row's dynamic. It is queued first so the success
		// callback knows which row to drop.
		this.selected=(DYNAMIC)this.items.get(position);
		this.pendingDeletes.add(this.selected);
    	this.model.delDynamic(this.selected.getDynamic_id(),this);
	}

	@Override
	public void onCommentClick(int paramInt){
		
	}

	@Override
	public void onPraiseClick(int paramInt){
		
	}
	
	@Override
	public void net4DelInterctSuccess() {
		// Removes the row locally by the stored dynamic instead of refetching.
		DYNAMIC deleted=this.pendingDeletes.poll();
		// An empty queue means no delete is pending, and the list is only redrawn.
		if(deleted!=null){
			this.items.remove(deleted);
		}
		refreshList();
	}

	@Override
	public void onTextResponse(String url, String message, int code) {
		super.onTextResponse(url, message, code);
		// A failed delete leaves its dynamic in place.
		if (url != null && url.endsWith("dynamic/delete_dynamic")) {
			// Dropping the head keeps later delete responses lined up with their requests.
			this.pendingDeletes.poll();
		}
	}


	@Override
	public void net4InterctListSuccess(ArrayList paramArrayList) {
		// Replaces the whole list; load-more is enabled only while the model reports hasNext.
		this.items=paramArrayList;
    	this.listView.stopRefresh();
        this.listView.stopLoadMore();
      	this.listView.setPullLoadEnable(this.model.hasNext);
    	refreshList();
	}
	
	
	@Override
	public void net4SendInteractSuccess() {
		
	}
	
	
	
	@Override
	public void onPause(){
		super.onPause();
		// Reports page pause and resume to Umeng analytics.
		MobclickAgent.onPause(getActivity());
	}

	@Override
	public void onResume(){
	    super.onResume();
	    MobclickAgent.onResume(getActivity());
	}

}
