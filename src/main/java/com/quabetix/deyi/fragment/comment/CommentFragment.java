/*
 * Shows comment details in a pull-to-refresh expandable list, one group per comment with its
 * replies as children, and lets the user reply to a tapped comment. createContentView builds the
 * views and creates the model, so it must run before onRefresh or loadData, which reuse that
 * model. Each list result is stored in commentList, then refreshList either builds the adapter or
 * notifies it. Reply flow: onGroupClick records the target and opens the input popup, onConfirm
 * sends the text through the model, and net4ReplySuccess appends the returned reply to the
 * selected comment and redraws.
 */
package com.quabetix.deyi.fragment.comment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.umeng.analytics.MobclickAgent;
import com.quabetix.deyi.R;
import com.quabetix.deyi.activity.interact.RelatedToMeActivity;
import com.quabetix.deyi.adapter.CommentExpandableAdapter;
import com.quabetix.deyi.adapter.OnGroupClickListener;
import com.quabetix.deyi.controller.InputPopup;
import com.quabetix.deyi.controller.OnInputConfirmListener;
import com.quabetix.deyi.fragment.BasePageFragment;
import com.quabetix.deyi.model.CommentModel.CommentModel;
import com.quabetix.deyi.model.CommentModel.ICommentDelegate;
import com.quabetix.deyi.model.CommentModel.ICommentDetailDelegate;
import com.quabetix.deyi.protocol.COMMENT;
import com.quabetix.deyi.protocol.COMMENTDETIAL;
import com.quabetix.deyi.protocol.REPLY;
import com.quabetix.pulltorefresh.OnPullListener;
import com.quabetix.pulltorefresh.PullToRefreshBase;
import com.quabetix.pulltorefresh.PullToRefreshExpandableListView;

import java.util.ArrayList;

public class CommentFragment extends BasePageFragment implements OnInputConfirmListener, OnGroupClickListener, ICommentDelegate,
		ICommentDetailDelegate, OnPullListener {

	private PullToRefreshExpandableListView listView;
	private CommentExpandableAdapter adapter;
	private CommentModel model;
	ArrayList commentList;
	/**
	 * selectedComment, reply.reply_uid and selectedGroup are set together in onGroupClick and read
	 * later by onConfirm and net4ReplySuccess, so a reply always targets the last tapped group.
	 */
	private COMMENTDETIAL selectedComment;
	InputPopup replyInput;
	private REPLY reply = new REPLY();
	private int selectedGroup;
	/**
	 * True only between a pull-to-refresh and the next list arrival.
	 */
	private boolean refreshing;

	private void initViews(View view) {
		replyInput = new InputPopup(getActivity());
		replyInput.setOnInputConfirmListener(this);

		listView = (PullToRefreshExpandableListView) view.findViewById(R.id.comment_activity_lv);
		// Returning true consumes group taps, so ExpandableListView never collapses or expands a
		// group on its own; taps reach this fragment through the adapter's listener instead.
		listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

			@Override
			public boolean onGroupClick(ExpandableListView parent, View view, int groupPosition, long id) {

				return true;
			}
		});

		listView.setOnRefreshListener(CommentFragment.this);
	}

	private void loadComments() {
		model = new CommentModel();
		model.getCommentDetailList(this);
	}

	private void refreshList() {
		// The adapter is built only on the first result, or when the list has lost its adapter;
		// later results just notify it.
		if (adapter != null && listView.getAdapter() != null) {
			adapter.notifyDataSetChanged();
		} else {
			adapter = new CommentExpandableAdapter(getActivity(), commentList);
			listView.setAdapter(adapter);
			// Every group is expanded once, right after the adapter is set, so replies show
			// without a tap.
			int groupCount = listView.getCount();
			for (int i = 0; i < groupCount; i++) {
				listView.expandGroup(i);
			}
			adapter.setListener(this);
			listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

				@Override
				public boolean onChildClick(ExpandableListView parent, View view, int groupPosition, int childPosition, long id) {

					return true;
				}
			});
		}

		// An empty result switches the base page to state 4.
		if (adapter.getGroupCount() <= 0)
			showState(4);
	}

	@Override
	protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_comment, null);
		initViews(view);
		loadComments();
		return view;
	}

	@Override
	public void onGroupClick(int groupPosition) {

		// The group index is kept so net4ReplySuccess can expand this group, and the comment
		// header's uid becomes the reply target.
		selectedGroup = groupPosition;
		selectedComment = (COMMENTDETIAL) commentList.get(groupPosition);
		reply.reply_uid = selectedComment.getHearData().uid;
		replyInput.show2();
	}

	@Override
	public void onRefresh(PullToRefreshBase refreshView) {
		refreshing = true;
		model.getCommentDetailList(this);
	}

	@Override
	public void onConfirm(String text) {

		model.reply(selectedComment.dynamic_id, selectedComment.comment_id, reply.reply_uid, text, this);
	}

	@Override
	public void onLoadMore(PullToRefreshBase refreshView) {

	}

	@Override
	public void loadData() {
		model.getCommentDetailList(this);
	}

	@Override
	public void net4AddCommentSuccess(COMMENT comment) {

	}

	@Override
	public void net4CommentDetailListSuccess(ArrayList list) {
		this.commentList = list;
		listView.onRefreshComplete();
		refreshList();
		// Only a pull-to-refresh resets the unread count; the initial load and loadData leave it
		// alone. The cast requires the host activity to be a RelatedToMeActivity.
		if (refreshing) {
			refreshing = false;
			((RelatedToMeActivity) getActivity()).showUnreadCount(0);
		}
	}

	@Override
	public void net4CommentListSuccess(ArrayList list) {

	}

	@Override
	public void net4ReplySuccess(REPLY reply) {

		selectedComment.replyArrayList.add(reply);
		refreshList();
		// A size of 1 means the group had no children before, so it is expanded now; groups that
		// already had replies were expanded by refreshList.
		if (selectedComment.replyArrayList.size() == 1) {
			listView.expandGroup(selectedGroup);
		}
	}

	@Override public void onPause() {
		super.onPause();
		MobclickAgent.onPause(getActivity());//注意：必须与onResume()函数写在同一个页面！！！！！！！
	}

	@Override public void onResume() {
		super.onResume();
		MobclickAgent.onResume(getActivity());//注意：必须与onPause()函数写在同一个页面！！！！！！！
	}
}
