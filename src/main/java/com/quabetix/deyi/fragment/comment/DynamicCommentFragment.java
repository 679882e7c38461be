/*
 * Shows a pull-to-refresh list of dynamics fetched by InteractModel for one list type and keyword,
 * and lets each row follow or unfollow its author, like or unlike it, or open its comments. A
 * click stores the row in selected and starts a model request. The success callbacks do not edit
 * the list themselves. They post an EventDynamicComment, which comes back through
 * onEventMainThread to this and every other registered instance and patches the matching rows
 * before the adapter is notified. Push notices arrive as EventXpgmsg and update unread and comment
 * counts. createContentView must run first, since it registers with EventBus and creates the model
 * that every later fetch uses.
 */
package com.quabetix.deyi.fragment.comment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belraria.framework.ui.view.listview.IXListViewListener;
import com.umeng.analytics.MobclickAgent;
import com.belraria.framework.ui.view.listview.XListView;
import com.quabetix.deyi.R;
import com.quabetix.deyi.activity.interact.CommentListActivity;
import com.quabetix.deyi.adapter.DynamicActionListener;
import com.quabetix.deyi.adapter.DynamicAdapter;
import com.quabetix.deyi.broadcastEvent.EventDynamicComment;
import com.quabetix.deyi.broadcastEvent.EventXpgmsg;
import com.quabetix.deyi.fragment.BasePageFragment;
import com.quabetix.deyi.model.InteractModel.IFoucsModelDelegate;
import com.quabetix.deyi.model.InteractModel.IInteractModelDelegate;
import com.quabetix.deyi.model.InteractModel.ILikeModelDelegate;
import com.quabetix.deyi.model.InteractModel.InteractModel;
import com.quabetix.deyi.protocol.DYNAMIC;
import com.quabetix.deyi.receiver.PushMessage;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.Iterator;

public class DynamicCommentFragment extends BasePageFragment implements IXListViewListener,
        DynamicActionListener, IFoucsModelDelegate, IInteractModelDelegate,ILikeModelDelegate {

	/**
	 * Raw list of DYNAMIC rows from the last list response, and null until the first one arrives.
	 * It is package-private so DynamicItemClickListener can read it.
	 */
	ArrayList dynamics;
    /**
     * Row last acted on. The focus, like and comment callbacks read it when the response comes
     * back, so a second click before then changes which dynamic the posted event names.
     */
    DYNAMIC selected;
    private XListView listView;
    private DynamicAdapter adapter;
    private InteractModel model;
    private String keyword="";
    /**
     * Passed to every fetch and to the adapter mode. Only the int constructor sets it, so the
     * no-argument constructor leaves it 0.
     */
    private int listType;
    
    @SuppressLint("ValidFragment")
	public DynamicCommentFragment() {}

    @SuppressLint("ValidFragment")
	public DynamicCommentFragment(int type) {
        this.listType = type;
    }

    private void initListView(View paramView) {
        this.listView = ((XListView) paramView.findViewById(R.id.listview));
        this.listView.setXListViewListener(this,0);
        // Load-more stays off until a list response reports hasNext.
        this.listView.setPullLoadEnable(false);
        //监听点击事件
        this.listView.setOnItemClickListener(new DynamicItemClickListener(this));
    }

    
    /*
    *更新评论的数目
    */
    private void updateCommentCount(DYNAMIC paramDYNAMIC){
    	// Copies the event's comment_sum onto the first row with the same dynamic id and stops
    	// there; when no id matches, nothing changes.
    	Iterator itr=this.dynamics.iterator();
		while(itr.hasNext()){
			DYNAMIC item=(DYNAMIC)itr.next();
			if(!item.getDynamic_id().equals(paramDYNAMIC.getDynamic_id()))
				continue;

			item.setComment_sum(paramDYNAMIC.getComment_sum());
			break;
		}
    }
    
    /**
     * 更新关注标志
     */
    private void updateFollowState(DYNAMIC paramDYNAMIC, int paramInt)
    {
      // For list type 1 the whole list is refetched from the server instead of patching rows.
      if(this.listType==1){
    	  this.onRefresh(0);
    	  return;
      }
      // This loop does not stop at the first match, because one user can author several rows; each
      // of those rows gets the new concern flag.
      Iterator itr=this.dynamics.iterator();
      while(true){
        if(!itr.hasNext())
          return;
        DYNAMIC item=(DYNAMIC)itr.next();
        if(item.getUser_id().equals(paramDYNAMIC.getUser_id()))
        	item.setConcern_bool(paramInt);
      }
    }

    private void handleCommentNotice(PushMessage paramXGPushTextMessage){
    	// Push notices can arrive before the first list load, and then there is nothing to update.
    	if(this.dynamics==null)
    		return;
    	Iterator localIterator = this.dynamics.iterator();
        while (localIterator.hasNext()){
          DYNAMIC localDynamic = (DYNAMIC)localIterator.next();
          if (!localDynamic.getDynamic_id().equals(paramXGPushTextMessage.dynamicId))
            continue;
          // Takes the pushed unread count as it is, and a positive count adds one to the total.
          // For example, a notice with unreadComment 2 on a row showing 7 comments sets unread to
          // 2 and the total to 8.
          localDynamic.unread_comment_sum = paramXGPushTextMessage.unreadComment;
          if (localDynamic.unread_comment_sum > 0)
          	localDynamic.setComment_sum(1 + localDynamic.getComment_sum());
          
          break;
        }
        // Runs even when no row matched the notice.
        refreshList();
    }
    
    /**
     * Disables the row actions while a like request is pending. Its success callbacks and
     * onTextResponse re-enable them.
     */
    private void setAdapterMode(boolean mode){
    	this.adapter.setActionsEnabled(mode);
    	this.adapter.notifyDataSetChanged();
    }

    /*
     *更新赞的数目
     */
    private void updateLikeState(DYNAMIC paramDYNAMIC, int paramInt)
    {
      // Only the first row with the given dynamic id changes. paramInt 0 stores 0 in nice_bool and
      // calls ruduceNice; any other value is stored and addNice is called.
      Iterator localIterator = this.dynamics.iterator();
      while (true)
      {
        if (!localIterator.hasNext())
          return;
        DYNAMIC localDynamic = (DYNAMIC)localIterator.next();
        if (!localDynamic.getDynamic_id().equals(paramDYNAMIC.getDynamic_id()))
          continue;
        localDynamic.setNice_bool(paramInt);
        if (paramInt == 0) {
        	localDynamic.ruduceNice();
        }
        else {
        	localDynamic.addNice();
        }
        break;
      }
    }
    
    private void loadDynamics(){
 	   // The model is created here once and reused by every later refresh, load-more and row
 	   // action.
 	   this.model=new InteractModel();
 	   this.model.getAlldynamic(this.listType,this.keyword,this);
    }

    /**
     * Called by DynamicItemClickListener and onPraiseClick after they have set selected.
     */
    final void openComments(){
    	// Clears the unread badge through the bus before leaving. The posted notice carries the
    	// negated count, so 3 unread comments post unreadCommentSum -3 with msgType 2.
    	if(selected.unread_comment_sum>0){
    		PushMessage localPushMessage = new PushMessage();
        	localPushMessage.unreadCommentSum = (-selected.unread_comment_sum);
        	localPushMessage.dynamicId = selected.getDynamic_id();
        	localPushMessage.msgType = 2;
        	EventBus.getDefault().post(new EventXpgmsg(localPushMessage));
    	}
        
        Intent localIntent = new Intent(getActivity(), CommentListActivity.class);
        // The comment activity receives the whole selected dynamic under the key dynamic.
        localIntent.putExtra("dynamic", selected);
        startActivity(localIntent);
    }
    
    private void refreshList() {
    	 // A new adapter is built on the first call, or when the list view has lost its adapter;
    	 // later calls only notify the existing one.
    	 if ((this.adapter == null) || (this.listView.getAdapter() == null)) {
    		this.adapter = new DynamicAdapter(getActivity(), this.dynamics);
        	this.adapter.setMode(this.listType);
        	this.adapter.setListener(this);
        	this.listView.setAdapter(this.adapter);
         } else {
             adapter.notifyDataSetChanged();
         }
    	 // Passes state 4 to showState whenever the adapter has no rows.
    	 if(this.adapter.getCount()<=0){
    		showState(4);
    	 }
    }

    @Override
    protected View createContentView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle) {
        View view = paramLayoutInflater.inflate(R.layout.listview_style_3, null);
        // Registered here and unregistered in onDestroy, so bus events reach this fragment from
        // the first view build until it is destroyed.
        EventBus.getDefault().register(this);
        initListView(view);
        loadDynamics();
        return view;
    }
    
    /*
     * 刷新数据 (non-Javadoc)
     * @see com.belraria.framework.ui.view.listview.IXListViewListener#onRefresh(int)
     */
    @Override
    public void onRefresh(int paramInt) {
    	 this.model.getAlldynamic(this.listType,this.keyword,this);
    }
   
    //加载更多的数据
    @Override
    public void onLoadMore(int paramInt) {
    	 // Asks for the next page only while the last response reported more data.
    	 if(this.model.hasNext)
    		this.model.getMoreAlldynamic(this.listType,this.keyword,this);
    }
    
    /*
     *加载数据 (non-Javadoc)
     * @see com.quabetix.deyi.fragment.BasePageFragment#loadData()
     */
    @Override
    protected void loadData(){
 	   this.model.getAlldynamic(this.listType,this.keyword,this);
    }

    //关注/取消关注
    @Override
    public void onFocusClick(int position){
    	// A concern flag of 1 means the author is already followed, so the click unfollows; any
    	// other value follows.
    	this.selected=(DYNAMIC) this.dynamics.get(position);
    	if(this.selected.getConcern_bool()==1){//取消关注
        	this.model.delFocus(this.selected.getUser_id(),this);
    	}
    	else{//添加关注
        	this.model.addFocus(this.selected.getUser_id(),this);
    	}
    }

    /**
     * Only stores the keyword. The next fetch uses it, and reloadDynamics starts that fetch at
     * once.
     */
    public void setKeyword(String keyword)
    {
      this.keyword = keyword;
    }

    /* 增加赞/取消赞 */
    @Override
    public void onCommentClick(int position){
      // Actions stay disabled until the like or unlike request succeeds or fails.
      setAdapterMode(false);
      this.selected=(DYNAMIC)this.dynamics.get(position);
      // nice_bool 1 means the row is already liked, so the click cancels the like; any other value
      // adds one.
      if(this.selected.getNice_bool()==1){//取消赞
    	  this.model.cancelLike(this.selected.getDynamic_id(),this);
      }else{//点赞
    	  this.model.addLike(this.selected.getDynamic_id(),this);
      }
    }

    public void reloadDynamics(){
      // Sets state 2 before fetching with the current keyword.
      showState(2);
      this.model.getAlldynamic(this.listType,this.keyword,this);
    }

    /* 打开评论列表 */
    @Override
    public void onPraiseClick(int position) 
    {
      // This row action opens the comment list; liking goes through onCommentClick.
      this.selected = ((DYNAMIC)this.dynamics.get(position));
      openComments();
    }
    
    /*
     * 取消关注失败
     */
    @Override
    public void net4DelFoucFail() {

    }
 
    @Override
    public void net4DelFoucSuccess() {
    	// Event type 3 with foucs_bool 0 makes every registered dynamic list clear this author's
    	// flag. It also makes FollowListFragment refetch when that tab is not visible.
    	EventDynamicComment comment=new EventDynamicComment(this.selected, 3);
    	comment.foucs_bool=0;
    	EventBus.getDefault().post(comment);
    }

    @Override
    public void net4DelInterctSuccess() {
    }
    /*
     * 关注失败
     */
    @Override
    public void net4FoucFail() {

    }
    
    /*
     * 关注成功
     */
    @Override
    public void net4FoucSuccess() {
    	EventDynamicComment comment=new EventDynamicComment(this.selected, 3);
    	comment.foucs_bool=1;
    	EventBus.getDefault().post(comment);
    }


    /*
     * 成功加载列表
     * (non-Javadoc)
     * @see com.quabetix.deyi.model.InteractModel.IInteractModelDelegate#net4InterctListSuccess(java.util.ArrayList)
     */
    @Override
    public void net4InterctListSuccess(ArrayList items) {
    	this.dynamics=items;
    	this.listView.stopRefresh();
        this.listView.stopLoadMore();
      	this.listView.setPullLoadEnable(this.model.hasNext);
    	refreshList();
    }

    //增加赞成功
    @Override
    public void net4LikeSuccess(){
    	setAdapterMode(true);
    	// Type 2 with like_bool 1. The like count only changes when this event comes back through
    	// onEventMainThread.
    	EventDynamicComment event=new EventDynamicComment(this.selected,2);
    	event.like_bool=1;
    	EventBus.getDefault().post(event);
    }

    @Override
    public void net4SendInteractSuccess(){
    }
    
    /*
     *取消赞成功
     */
    @Override
    public void net4UnlikeSuccess(){
    	setAdapterMode(true);
    	// like_bool 0 makes updateLikeState lower the count once the event returns.
    	EventDynamicComment event=new EventDynamicComment(this.selected,2);
    	event.like_bool=0;
    	EventBus.getDefault().post(event);
    }

    @Override
    public void onTextResponse(String url, String message, int code) {
    	super.onTextResponse(url, message, code);
    	// A failed like or unlike enables the actions again.
    	if (url != null && (url.endsWith("dynamic/add_nice") || url.endsWith("dynamic/delete_nice"))) {
    		setAdapterMode(true);
    	}
    }

   
    @Override
    public void onCreate(Bundle localBundle){
      super.onCreate(localBundle);
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in createContentView.
        EventBus.getDefault().unregister(this);
    }

    /*
     *EventBus消息中心
     */
    @Subscribe
    public void onEventMainThread(EventDynamicComment event) {
    	// Events that arrive before the first list load are dropped.
    	if(this.dynamics==null)
    		return;
    	// refreshState picks the update: 1 for the comment count, 2 for the like state, 3 for the
    	// follow state. Any other value only refreshes the adapter.
    	if(event.refreshState==1){//评论消息
    	   this.updateCommentCount(event.mDynamic);
    	}else if(event.refreshState==2){//赞消息
    		this.updateLikeState(event.mDynamic, event.like_bool);
    	}else if(event.refreshState==3){//关注消息
    		 this.updateFollowState(event.mDynamic,event.foucs_bool);
    	}
    	refreshList();
    }
    
    
    
    @Subscribe
    public void onEventMainThread(EventXpgmsg event){
    	this.handleCommentNotice(event.xgpmessage);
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
