/*
 * Shows the user centre, with avatar, nickname, points and order count, plus buttons to account
 * screens. onCreateView wires every button to this fragment and asks the UserModel for the locally
 * stored user; net4userInfo draws a received user through showUser. While the fragment is alive it
 * listens on EventBus: login events refetch or clear the user, no-data notices refetch, and
 * user-info events replace the shown user. Each button tap first checks that a user is known or
 * flagged as logged in, and otherwise opens the login screen.
 */
package com.quabetix.deyi.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belraria.framework.injection.LogicManagerFactory;
import com.belraria.framework.ui.view.image.CircleImageView;
import com.umeng.analytics.MobclickAgent;
import com.quabetix.BeeFramework.fragment.BaseFragment;
import com.quabetix.deyi.R;
import com.quabetix.deyi.activity.account.LoginActivity;
import com.quabetix.deyi.activity.address.MyAddressActivity;
import com.quabetix.deyi.activity.integral.MyIntegralActivity;
import com.quabetix.deyi.activity.order.OrderActivity;
import com.quabetix.deyi.activity.profile.AboutActivity;
import com.quabetix.deyi.activity.profile.FeedbackActivity;
import com.quabetix.deyi.activity.profile.UserInfoActivity;
import com.quabetix.deyi.activity.shoppingCart.MyCartActivity;
import com.quabetix.deyi.broadcastEvent.EventLogin;
import com.quabetix.deyi.broadcastEvent.EventNoDataNotify;
import com.quabetix.deyi.broadcastEvent.EventUserInfo;
import com.quabetix.deyi.model.UserModel.IUserModelDelegate;
import com.quabetix.deyi.model.UserModel.UserModel;
import com.quabetix.deyi.protocol.USER;
import com.quabetix.deyi.util.ShareHelper;
import com.quabetix.deyi.util.UserPrefs;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

public class UserCenterFragment2 extends BaseFragment implements View.OnClickListener, IUserModelDelegate
{
	public CircleImageView avatarView;
	public View cartButton;
	public View integralButton;
	public TextView integralText;
	public UserModel userModel;
	public TextView nicknameView;
	public View orderButton;
	public TextView orderNumText;
	public View userInfoButton;
	public View feedbackButton;
	public View addressButton;
	public View aboutButton;
	public View workingButton;
	public View shareButton;
	
	private void initViews(View view) {
		
		this.avatarView = ((CircleImageView)view.findViewById(R.id.avatar));
		this.avatarView.setEnabled(false);
		this.nicknameView = ((TextView)view.findViewById(R.id.nickname));
		this.integralButton = view.findViewById(R.id.integralBtn);
		this.orderButton = view.findViewById(R.id.orderBtn);
		this.integralText = ((TextView)view.findViewById(R.id.myintegral));
		this.orderNumText = ((TextView)view.findViewById(R.id.orderNum));
		this.userInfoButton = view.findViewById(R.id.userinfoBtn);
		this.aboutButton = view.findViewById(R.id.aboutBtn);
		this.feedbackButton = view.findViewById(R.id.feedbackBtn);
		this.workingButton = view.findViewById(R.id.workingBtn);
		this.addressButton = view.findViewById(R.id.addressBtn);
		this.cartButton = view.findViewById(R.id.cartBtn);
		this.shareButton = view.findViewById(R.id.shareBtn);
		this.integralButton.setOnClickListener(this);
		this.orderButton.setOnClickListener(this);
		this.cartButton.setOnClickListener(this);
		this.addressButton.setOnClickListener(this);
		this.workingButton.setOnClickListener(this);
		this.feedbackButton.setOnClickListener(this);
		this.aboutButton.setOnClickListener(this);
		this.userInfoButton.setOnClickListener(this);
		this.shareButton.setOnClickListener(this);
		
	}
	
	/**
	 * With a null user, the avatar falls back to the default drawable and the nickname is blanked.
	 * The points and order count keep whatever was shown before.
	 */
	private void showUser(USER user) {
		if (user != null) {
			this.avatarView.loadImage(getActivity(), user.getAvatar(), R.drawable.ic_headlogo_normal);
			this.nicknameView.setText(user.getNickname());
			// Appending an empty string turns whatever the getter returns into its text form for
			// setText.
			this.integralText.setText(user.getIntegral() + "");
			this.orderNumText.setText(user.getOrder_num() + "");
		} else {
			this.avatarView.loadImage(getActivity(), "", R.drawable.ic_headlogo_normal);
			this.nicknameView.setText("");
		}
	}
	
	private void loadUser()
	{
		// The model comes from LogicManagerFactory, not a constructor call. It is kept for the
		// click guard and the event handlers.
		this.userModel = LogicManagerFactory.getLogicManager(UserModel.class);
		this.userModel.getLocalUser(this);
	}
	
	@Override
	public void net4userInfo(USER user)
	{
		showUser(user);
	}

	@Override
	public void net4userUpadteSuccess(USER user)
	{
		
	}

	@Override
	public void onClick(View v) {
		
		// Access needs either a user in the model or the UserPrefs logged-in flag. With only the
		// flag set, userModel.user can still be null, and the user-info case then passes null.
		if ((this.userModel.user != null) || (UserPrefs.isLoggedIn())) {
			switch (v.getId())
			{
			case R.id.integralBtn:
				Intent intent = new Intent(getActivity(), MyIntegralActivity.class);
				// Passes the points text as currently shown, trimmed, not a value read from the
				// model.
				intent.putExtra("integral", this.integralText.getText().toString().trim());
				startActivity(intent);
				break;
			case R.id.orderBtn:
				startActivity(new Intent(getActivity(), OrderActivity.class));
				break;
			case R.id.cartBtn:
				startActivity(new Intent(getActivity(), MyCartActivity.class));
				break;
			case R.id.addressBtn:
				startActivity(new Intent(getActivity(), MyAddressActivity.class));
				break;
			case R.id.workingBtn:
				// This button only shows a toast and opens nothing.
				showToast("正在施工中...");
				break;
			case R.id.feedbackBtn:
				startActivity(new Intent(getActivity(), FeedbackActivity.class));
				break;
			case R.id.aboutBtn:
				startActivity(new Intent(getActivity(), AboutActivity.class));
				break;
			case R.id.userinfoBtn:
				Intent intent2 = new Intent(getActivity(), UserInfoActivity.class);
				intent2.putExtra("user", this.userModel.user);
				startActivity(intent2);
				break;
			case R.id.shareBtn:
				ShareHelper.share(getActivity(),getResources().getString(R.string.share));
				break;
			}
		} else {
			startActivity(new Intent(getActivity(), LoginActivity.class));
		}
    }
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Registration spans onCreate to onDestroy. The handlers use userModel, which loadUser
		// sets in onCreateView.
		EventBus.getDefault().register(this);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.user_center, null);
		initViews(view);
		loadUser();
		return view;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
	
	@Subscribe
	public void onEventMainThread(EventLogin event)
	{
		// On login, asks the server for the user again and does nothing more here.
		if (event.isLogin) {
			this.userModel.getSvrUserInfo(this);
			return;
		}
		
		// On logout, drops the cached user and resets the view before opening the login screen.
		// finish() closes the hosting activity.
		this.userModel.user = null;
		showUser(null);
		Intent intent = new Intent(getActivity(), LoginActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		getActivity().finish();
	}
	
	@Subscribe
	public void onEventMainThread(EventNoDataNotify arg)
	{
		// Any non-null notice triggers a server refetch, and the event's contents are not read.
		if (arg != null) {
			this.userModel.getSvrUserInfo(this);
		}
	}

	@Subscribe
	public void onEventMainThread(EventUserInfo event)
	{
		if (event != null) {
			// Keeps the model in step with the shown user, so the click guard and the user-info
			// screen see the new data.
			this.userModel.user = event.user;
			showUser(event.user);
		}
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
