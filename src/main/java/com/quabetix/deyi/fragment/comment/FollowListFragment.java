/*
 * Shows the users the current user follows, fetched by InteractModel, and unfollows one when its
 * row action fires. Each unfollow is queued in pendingUnfollows before its request. The success or
 * failure callback takes the head of that queue, so responses are matched to rows by arrival
 * order. On success the user is removed from the list locally and a follow-change event is posted
 * for the dynamic lists. Incoming follow-change events refetch this list only while it is not
 * visible.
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
import com.quabetix.deyi.adapter.FollowActionListener;
import com.quabetix.deyi.adapter.FollowAdapter;
import com.quabetix.deyi.broadcastEvent.EventDynamicComment;
import com.quabetix.deyi.fragment.BasePageFragment;
import com.quabetix.deyi.model.InteractModel.IFollowModelDelegate;
import com.quabetix.deyi.model.InteractModel.IFoucsModelDelegate;
import com.quabetix.deyi.model.InteractModel.InteractModel;
import com.quabetix.deyi.protocol.DYNAMIC;
import com.quabetix.deyi.protocol.FOLLOWMAN;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.LinkedList;

@SuppressLint("ValidFragment")
public class FollowListFragment extends BasePageFragment implements IXListViewListener,
        FollowActionListener, IFollowModelDelegate, IFoucsModelDelegate{

    private XListView listView;
    private FollowAdapter adapter;
    private InteractModel model;
    /**
     * Raw list of FOLLOWMAN rows from the last response, and null before it arrives.
     */
    private ArrayList items;
    /**
     * Followed users whose unfollow requests are in flight, in request order.
     */
    private LinkedList<FOLLOWMAN> pendingUnfollows = new LinkedList<FOLLOWMAN>();


    private void initListView(View paramView) {
        this.listView = ((XListView) paramView.findViewById(R.id.listview));
 	   this.listView.setXListViewListener(this,0);
 	   this.listView.setPullLoadEnable(false);
 	   this.listView.setOnItemClickListener(new FollowItemClickListener(this));//监听每一行的点击
    }
    
    private void  loadFollowList(){
    	this.model=new InteractModel();
    	// The model created here is reused by every refresh and unfollow, so createContentView
    	// must run before them.
    	this.model.getFollolist(this);
    }

    private void refreshList(){
      // The adapter is built once, or again if the list view has lost it; after that it is only
      // notified, and an empty list passes state 4 to showState.
      if ((this.adapter == null) || (this.listView.getAdapter() == null)){
        this.adapter = new FollowAdapter(getActivity(), this.items);
        this.adapter.setListener(this);
        this.listView.setAdapter(this.adapter);
        
      } else {
          adapter.notifyDataSetChanged();
      }
      if(this.adapter.getCount()<=0){
  		showState(4);
  		}
      
    }

    @Override
    protected View createContentView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle) {
        View view = paramLayoutInflater.inflate(R.layout.listview_style_3, null);
        EventBus.getDefault().register(this);
        initListView(view);
        loadFollowList();
		return view;
    }

    @Override
    public void onRefresh(int paramInt){
      this.model.getFollolist(this);
    }
   //加载更多的数据
    @Override
    public void onLoadMore(int paramInt) {
    	// Relies on pull-load being enabled only when the last response set hasNext.
    	this.model.getMoreFollowlist(this);
    }
    
    /*
     *加载数据 (non-Javadoc)
     * @see com.quabetix.deyi.fragment.BasePageFragment#loadData()
     */
    @Override
    protected void loadData(){
 	   this.model.getFollolist(this);
    }

    @Override
    public void cancelFollow(int position) {
    	FOLLOWMAN fans=(FOLLOWMAN) this.items.get(position);
    	// Queued before the request so the callback can find the row. If A and then B are
    	// unfollowed quickly, the first response resolves A.
    	this.pendingUnfollows.add(fans);
    	this.model.delFocus(fans.getBy_concern_uid(),this);
    }

    @Override
    public void net4DelFoucFail() {
    	// Drops the head entry so the next response lines up with the next request.
    	this.pendingUnfollows.poll();
    }

    @Override
    public void net4DelFoucSuccess() {
    	// The event carries only the unfollowed user's id, with refreshState 3 and foucs_bool 0.
    	// Dynamic lists use it to clear that user's follow flag.
    	FOLLOWMAN fans=this.pendingUnfollows.poll();
    	DYNAMIC item=new DYNAMIC();
    	item.setUser_id(fans.getBy_concern_uid());
    	EventDynamicComment comment=new EventDynamicComment(item, 3);
    	comment.foucs_bool=0;
    	EventBus.getDefault().post(comment);
    	// Removes the stored object from the list, so the row disappears without a refetch.
    	this.items.remove(fans);
    	refreshList();
    }

    @Override
    public void net4FolowListSuccess(ArrayList items) {
    	this.items=items;
    	this.listView.stopRefresh();
        this.listView.stopLoadMore();
    	this.listView.setPullLoadEnable(this.model.hasNext);
    	refreshList();
    }

    //关注失败
    @Override
    public void net4FoucFail() {
    }

    //关注成功
    @Override
    public void net4FoucSuccess() {}
  
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    
    /*
    *EventBus消息中心,如果关注更新
    */
   @Subscribe
   public void onEventMainThread(EventDynamicComment event) {
   	// Refetches only while this tab is hidden. When it is showing, its own unfollows have already
   	// removed their rows, so the events they post back here cause no reload.
   	if(event.refreshState==3 && !getUserVisibleHint()){
   		this.onRefresh(0);
   	}
   }
    
    @Override
    public void onPause()
    {
      super.onPause();
      // Reports page pause and resume to Umeng analytics.
      MobclickAgent.onPause(getActivity());
    }

    @Override
    public void onResume()
    {
      super.onResume();
      MobclickAgent.onResume(getActivity());
    }
}
