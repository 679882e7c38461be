/*
 * Provides one text-entry screen with three modes, chosen by intent extras: editing a delivery
 * address, writing a comment on the item named by "dynamic_id", or sending general feedback.
 * onCreate first reads the extras, then finds the views, then changes the title and hint for the
 * mode, and creates the two models last. Text can be submitted from the navigation bar's right
 * button or from the submit button. Address mode returns the text to the caller as an extra named
 * "address". The other modes send the text through CommentModel or FeedBackModel, and their
 * success callbacks close the screen.
 */
package com.quabetix.deyi.activity.profile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

import com.quabetix.BeeFramework.activity.BaseActivity;
import com.quabetix.deyi.R;
import com.quabetix.deyi.component.AutoPlayCallback;
import com.quabetix.deyi.component.NavigationBar;
import com.quabetix.deyi.model.CommentModel.CommentModel;
import com.quabetix.deyi.model.CommentModel.ICommentDelegate;
import com.quabetix.deyi.model.FeedBackModel.FeedBackModel;
import com.quabetix.deyi.model.FeedBackModel.IFeedBackModelDelegate;
import com.quabetix.deyi.protocol.COMMENT;
import com.quabetix.deyi.protocol.REPLY;
import com.quabetix.deyi.widget.ClearEditText;

import java.util.ArrayList;

public class FeedbackActivity extends BaseActivity implements OnClickListener, 
											AutoPlayCallback, ICommentDelegate, IFeedBackModelDelegate {
	private NavigationBar navigationBar;
	private ClearEditText contentEdit;
	private Button submitButton;
	
	private FeedBackModel feedBackModel;
	private CommentModel commentModel;
	
	/**
	 * If both flags are set, initViewsByMode applies both, so the comment title is the one shown,
	 * but onRightClick takes the address branch.
	 */
	private boolean isAddress;
	private boolean isComment;
	
	private String addressDesc;
	private String dynamicId;
	
	
	private void initModels() {
		feedBackModel = new FeedBackModel();
		commentModel = new CommentModel();
	}
	
	private void readIntentExtras() {
		// Both flags default to false, so an intent without these extras opens plain feedback
		// mode.
		isAddress = getIntent().getBooleanExtra("isAddress", false);
		addressDesc = getIntent().getStringExtra("address_desc");
		
		isComment = getIntent().getBooleanExtra("isComment", false);
		dynamicId = getIntent().getStringExtra("dynamic_id");
	}
	
	private void initViewsByMode() {
		if(isAddress == true) {
			navigationBar.setNaviTitle("详细地址");
			// In address mode the submit button is hidden, and saving goes through the navigation
			// bar's right-hand "save" text instead.
			submitButton.setVisibility(View.GONE);
			navigationBar.hideRightImage();
			navigationBar.showRightText();
			navigationBar.setRightText("保存");
			contentEdit.setHint("请输入详细地址，以免出现收货问题");
			contentEdit.setText(addressDesc);
		}
		if(isComment == true) {
			navigationBar.setNaviTitle("写评论");
			contentEdit.setHint("写评论...");
		}
	}
	
	private void initEditViews() {
		contentEdit = (ClearEditText) findViewById(R.id.edittext);
		submitButton = (Button) findViewById(R.id.submit_button);
		submitButton.setOnClickListener(this);
	}
	
	private void initNavigationBar() {
		navigationBar = (NavigationBar) findViewById(R.id.navigation_bar);
		navigationBar.setNavigationBarListener(this);
	}

	// Back button of the navigation bar
	@Override
	public void onTick() {
		hideSoftInput();
		finish();
	}
	
	@Override
	public void onRightClick() {
		String text = contentEdit.getText().toString().trim();
		// The branch order gives address mode priority over comment mode; feedback is the fallback
		// when neither flag is set.
		if(isAddress == true) {
			Intent intent = new Intent();
			intent.putExtra("address", text);
			// The caller gets the trimmed text under "address" along with RESULT_OK.
			setResult(Activity.RESULT_OK, intent);
			finish();
			hideSoftInput();
		} else if(isComment == true) {
			commentModel.addComment(dynamicId, text, this);
			// The loading indicator is hidden by net4AddCommentSuccess.
			showLoading(null);
		} else {
			feedBackModel.commitFeedBack(this, text);
			showLoading(null);
		}
		
	}
	
	@Override
	public void net4CommitSuccess() {
		// Runs when feedback is submitted successfully: hides the loading indicator, shows a
		// thank-you toast, hides the keyboard and closes.
		dismissLoading();
		showToast("提交成功，感谢您的反馈");
		hideSoftInput();
		finish();
	}
	
	@Override
	public void net4AddCommentSuccess(COMMENT comment) {
		dismissLoading();
		hideSoftInput();
		// RESULT_OK carries no data; it only tells the caller that a comment was added. The
		// COMMENT object is not passed back.
		setResult(Activity.RESULT_OK);
		finish();
	}

	/**
	 * Required by ICommentDelegate; this screen only adds comments, so comment lists and replies
	 * are ignored.
	 */
	@Override
	public void net4CommentListSuccess(ArrayList comments) {
		
	}

	@Override
	public void net4ReplySuccess(REPLY reply) {
		
	}

	@Override
	public void onClick(View view) {
		String text;
		switch (view.getId()) {
		case R.id.submit_button:
			text = contentEdit.getText().toString().trim();
			// Checking the trimmed text means input made only of whitespace is rejected with a
			// toast.
			if(TextUtils.isEmpty(text)) {
				showToast("请认真填写反馈信息，谢谢合作！");
			} else if(isComment == true) {
				commentModel.addComment(dynamicId, text, this);
				showLoading(null);
			} else {
				feedBackModel.commitFeedBack(this, text);
			}
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feedback);
		
		// Extras must be read before initViewsByMode, which branches on them. The views it changes
		// must also exist first, so the init order here matters.
		readIntentExtras();

		initNavigationBar();
		initEditViews();
		initViewsByMode();
		
		// The models are only used from click handlers, so creating them after the views is
		// enough.
		initModels();
	}
}
