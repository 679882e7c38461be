/*
 * Shows one dynamic post, received as the serializable "dynamic" intent extra, together with a
 * single list that switches between its comments and its likes. onCreate binds the views first,
 * then starts the comment request through onRefresh, then fills the header from the dynamic.
 * Results come back through the net4 delegate callbacks, which put the matching adapter on the
 * shared listView and refresh the header and tabs. Adding a comment appends it locally, raises the
 * dynamic's comment_sum and posts an EventDynamicComment on EventBus.
 */
package com.quabetix.deyi.activity.interact;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.belraria.framework.ui.view.image.CircleImageView;
import com.belraria.framework.ui.view.listview.IXListViewListener;
import com.quabetix.BeeFramework.activity.BaseActivity;
import com.belraria.framework.ui.view.listview.XListView;
import com.quabetix.deyi.R;
import com.quabetix.deyi.adapter.CommentAdapter;
import com.quabetix.deyi.adapter.NiceAdapter;
import com.quabetix.deyi.broadcastEvent.EventDynamicComment;
import com.quabetix.deyi.component.AutoPlayCallback;
import com.quabetix.deyi.component.NavigationBar;
import com.quabetix.deyi.model.CommentModel.CommentModel;
import com.quabetix.deyi.model.CommentModel.ICommentDelegate;
import com.quabetix.deyi.model.NiceModel.INiceModelDelegate;
import com.quabetix.deyi.model.NiceModel.NiceModel;
import com.quabetix.deyi.protocol.COMMENT;
import com.quabetix.deyi.protocol.DYNAMIC;
import com.quabetix.deyi.protocol.REPLY;
import com.quabetix.deyi.util.KeyboardLayoutFixer;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class CommentListActivity extends BaseActivity implements View.OnClickListener, IXListViewListener, AutoPlayCallback, ICommentDelegate, INiceModelDelegate{
	public NavigationBar navigationBar;
	public Button sendButton;
	public EditText commentInput;
	private CircleImageView avatarView;
	private TextView nicknameView,timeView,contentView;
	private XListView listView;
	private TextView viewCountView;
	private View niceTab;
	private TextView niceCountView;
	private TextView commentTab;
	private ImageView niceIcon;
	private CommentAdapter commentAdapter;
	private NiceAdapter niceAdapter;
	private DYNAMIC dynamic;
	/**
	 * Set only by net4CommentListSuccess; refreshCommentList hands it to a new CommentAdapter
	 * whenever the list view is not already showing one.
	 */
	private ArrayList comments;
	private CommentModel commentModel;
	private NiceModel niceModel;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_comment);
		KeyboardLayoutFixer.assist(this);
		// Must be read before initModels and bindDynamic, since both dereference dynamic.
		dynamic = (DYNAMIC)getIntent().getSerializableExtra("dynamic");
		initNavigationBar();
		initViews();
		initData();
		initModels();
		bindDynamic();
		updateTabs(true);
	}
	
	/**
	 * true colours the comment tab in main_color and shows the nice icon off; false turns the
	 * comment tab black and shows the nice icon and count in main_color.
	 */
	private void updateTabs(boolean showComment){
		if(showComment){
			commentTab.setTextColor(getResources().getColor(R.color.main_color));
			niceIcon.setImageResource(R.drawable.ic_interact_nice_off);
			niceCountView.setTextColor(getResources().getColor(R.color.gray));
		}else{
			commentTab.setTextColor(Color.BLACK);
			niceIcon.setImageResource(R.drawable.ic_interact_nice_on);
			niceCountView.setTextColor(getResources().getColor(R.color.main_color));
		}
	}
	
	private void initData() {
		
	}
	
	private void initModels(){
		commentModel = new CommentModel();
		// Has to follow the line above, because onRefresh calls commentModel; niceModel is first
		// used when the nice tab is clicked.
		this.onRefresh(0);
		// The spinner is closed in net4CommentListSuccess.
		showLoading(null);
		niceModel = new NiceModel();
	}
	
	private void bindDynamic(){
		avatarView.loadImage(this, dynamic.getAvatar(), R.drawable.bg_default_photo);
		timeView.setText(dynamic.getPast_time());
		contentView.setText(dynamic.getContent());
		commentTab.setText("评论   "+dynamic.getComment_sum());
		niceCountView.setText(dynamic.getNice_sum()+"");
		viewCountView.setText(dynamic.getPage_view_sum()+"");
		nicknameView.setText(dynamic.getNickname());
	}
	
	private void initViews(){
		avatarView = (CircleImageView)findViewById(R.id.avatarView);
		nicknameView = (TextView)findViewById(R.id.nicknameView);
		timeView = (TextView)findViewById(R.id.timeView);
		contentView = (TextView)findViewById(R.id.contentView);

		commentTab = (TextView)findViewById(R.id.commentTab);
		viewCountView = (TextView)findViewById(R.id.viewCountView);
		niceCountView = (TextView)findViewById(R.id.niceCountView);
		niceIcon = (ImageView)findViewById(R.id.niceIcon);

		listView = (XListView)findViewById(R.id.listView);
		// Pull refresh and load-more are switched off, so onRefresh is called directly from code
		// rather than by the list.
		listView.setXListViewListener(this, 0);
		listView.setPullLoadEnable(false);//关闭上拉加载
		listView.setPullRefreshEnable(false);//关闭下拉刷新
		niceTab = findViewById(R.id.niceTab);
		sendButton = (Button)findViewById(R.id.sendButton);
		commentInput = (EditText)findViewById(R.id.commentInput);
		commentInput.addTextChangedListener(new CommentTextWatcher(this));
		commentTab.setOnClickListener(this);
		niceTab.setOnClickListener(this);
		sendButton.setOnClickListener(this);
	}
	
	private void updateCommentCount(){
		commentTab.setText("评论   "+dynamic.getComment_sum());
	}
	
	private void refreshCommentList(){
		// The list view is shared by both tabs, so an existing CommentAdapter is reused only while
		// it is the one on screen; after the nice tab a new one is built from comments.
		if (commentAdapter != null && listView.getAdapter()!=null && listView.getAdapter() instanceof CommentAdapter) {
			commentAdapter.notifyDataSetChanged();
		} else {
			commentAdapter = new CommentAdapter(this, comments);
			listView.setAdapter(commentAdapter);
		}
	}
	
	private void showNiceList(ArrayList list){
		// The list argument is used only when a new NiceAdapter is created; a reused adapter is
		// just notified.
		if (niceAdapter != null && listView.getAdapter()!=null && listView.getAdapter() instanceof NiceAdapter) {
			niceAdapter.notifyDataSetChanged();
		} else {
			niceAdapter = new NiceAdapter(this, list);
			listView.setAdapter(niceAdapter);
			niceAdapter.setTextColorRes(R.color.nice_text_color);
		}
	}
	
	private void initNavigationBar(){
		navigationBar = (NavigationBar)findViewById(R.id.navigationBar);
		navigationBar.setNavigationBarListener(this);
	}

	@Override
	public void onRefresh(int direction) {
		this.commentModel.getCommentList(dynamic.getDynamic_id(), this);
	}

	@Override
	public void onLoadMore(int direction) {

	}

	@Override
	public void onTick() {
		this.finish();
	}

	@Override
	public void onRightClick() {
		
	}

	@Override
	public void net4AddCommentSuccess(COMMENT comment) {
		// The new comment is added locally rather than by reloading; count and event follow the
		// same steps as onActivityResult.
		hideKeyboard();
		comments.add(comment);
		refreshCommentList();
		// Clearing the input fires CommentTextWatcher with empty text, which disables the send
		// button again.
		commentInput.setText("");
		dynamic.setComment_sum(dynamic.getComment_sum()+1);
		EventDynamicComment eventDynamicComment = new EventDynamicComment(dynamic, 1);
		EventBus.getDefault().post(eventDynamicComment);
		updateCommentCount();
	}

	@Override
	public void net4CommentListSuccess(ArrayList commentList) {
		dismissLoading();
		comments = commentList;
		refreshCommentList();
		bindDynamic();
		updateTabs(true);
	}

	@Override
	public void net4NiceListSuccess(ArrayList niceList) {
		showNiceList(niceList);
	}

	@Override
	public void net4ReplySuccess(REPLY reply) {
		
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// With RESULT_OK and request code 1023, this counts one more comment: the count goes up by
		// one, the event is posted and the full list is reloaded.
		if(resultCode == Activity.RESULT_OK && requestCode == 1023){
			dynamic.setComment_sum(dynamic.getComment_sum()+1);
			EventDynamicComment eventDynamicComment = new EventDynamicComment(dynamic, 1);
			EventBus.getDefault().post(eventDynamicComment);
			updateCommentCount();
			this.onRefresh(0);
		}
	}

	@Override
	public void onClick(View view) {
		// Tab colours change at once, before the response arrives; each tab shows the loading
		// spinner while its request runs.
		switch (view.getId()) {
		case R.id.commentTab:
			this.showLoading(null);
			this.onRefresh(0);
			updateTabs(true);
			break;
		case R.id.niceTab:
			this.showLoading(null);
			this.niceModel.getDynamicNiceList(dynamic.getDynamic_id(), this);
			updateTabs(false);
			break;
		case R.id.sendButton:
			// Trimmed, so whitespace-only input sends nothing even though any character enables
			// the button.
			String content = commentInput.getText().toString().trim();
			if(!"".equals(content)){
				commentModel.addComment(dynamic.getDynamic_id(), content, this);
			}
			break;
		}
		
	}
}
