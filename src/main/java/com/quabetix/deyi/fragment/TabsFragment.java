package com.quabetix.deyi.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quabetix.deyi.R;
import com.quabetix.deyi.broadcastEvent.EventNoDataNotify;
import com.quabetix.deyi.broadcastEvent.EventXpgmsg;
import com.quabetix.deyi.fragment.comment.InteractionSearchFragment;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

/**
 * Bottom bar with five tabs. Each tab's fragment is created on first selection and added to
 * id_content under its tag, then only shown or hidden afterwards. otherFragment is never assigned
 * in this class but is hidden on every switch.
 */
public class TabsFragment extends Fragment implements View.OnClickListener {

	private ImageView tabOneIcon;
	DeviceListFragment tabOneFragment;

	ExtraTabFragment otherFragment;
	private ImageView tabTwoIcon;
	MallFragment tabTwoFragment;
	private ImageView tabThreeIcon;
	UserCenterFragment tabThreeFragment;
	private ImageView tabFourIcon;
	UserCenterFragment2 tabFourFragment;
	private ImageView tabFiveIcon;
	InteractionSearchFragment tabFiveFragment;
	TextView tabOneText;
	TextView tabTwoText;
	TextView tabThreeText;
	TextView tabFourText;
	TextView tabFiveText;
	private RelativeLayout tabOneLayout;
	private RelativeLayout tabTwoLayout;
	private RelativeLayout tabThreeLayout;
	private RelativeLayout tabFourLayout;
	private RelativeLayout tabFiveLayout;
	private TextView badgeView;
	private int unreadCount;

	/**
	 * Every showTab method follows the same order: create and add if needed, push a back stack
	 * entry, hide every other existing fragment, show this one, commit, then highlight the bar.
	 */
	private void showTabFive() {

		FragmentTransaction localFragmentTransaction = getFragmentManager()
				.beginTransaction();
		if (this.tabFiveFragment == null) {
			tabFiveFragment = new InteractionSearchFragment();
			localFragmentTransaction.add(R.id.id_content, tabFiveFragment,
					"tab_five");
		}
		// Each tab switch is a separate back stack entry, so Back undoes switches one at a time.
		// The bar highlight changes only through selectTab.
		localFragmentTransaction.addToBackStack(null);
		if (this.otherFragment != null)
			localFragmentTransaction.hide(otherFragment);
		if (this.tabOneFragment != null)
			localFragmentTransaction.hide(tabOneFragment);
		if (this.tabTwoFragment != null)
			localFragmentTransaction.hide(tabTwoFragment);

		if (this.tabFourFragment != null)
			localFragmentTransaction.hide(tabFourFragment);
		if (this.tabThreeFragment != null)
			localFragmentTransaction.hide(tabThreeFragment);
		localFragmentTransaction.show(tabFiveFragment);
		localFragmentTransaction.commit();
		selectTab(this.tabFiveText, this.tabFiveIcon);
	}

	private void showTabFour() {

		FragmentTransaction localFragmentTransaction = getFragmentManager()
				.beginTransaction();
		if (this.tabFourFragment == null) {
			tabFourFragment = new UserCenterFragment2();
			localFragmentTransaction.add(R.id.id_content, tabFourFragment,
					"tab_four");
		}
		localFragmentTransaction.addToBackStack(null);
		if (this.otherFragment != null)
			localFragmentTransaction.hide(otherFragment);
		if (this.tabOneFragment != null)
			localFragmentTransaction.hide(tabOneFragment);
		if (this.tabTwoFragment != null)
			localFragmentTransaction.hide(tabTwoFragment);
		if (this.tabFiveFragment != null)
			localFragmentTransaction.hide(tabFiveFragment);
		if (this.tabThreeFragment != null)
			localFragmentTransaction.hide(tabThreeFragment);

		localFragmentTransaction.show(tabFourFragment);
		localFragmentTransaction.commit();
		selectTab(this.tabFourText, this.tabFourIcon);
		// Only tab four posts EventNoDataNotify, and it does so every time it is shown.
		EventBus.getDefault().post(new EventNoDataNotify());
	}

	private void showTabThree() {

		FragmentTransaction localFragmentTransaction = getFragmentManager()
				.beginTransaction();
		if (this.tabThreeFragment == null) {
			tabThreeFragment = new UserCenterFragment();
			localFragmentTransaction.add(R.id.id_content, tabThreeFragment,
					"tab_three");
		}
		localFragmentTransaction.addToBackStack(null);
		if (this.otherFragment != null)
			localFragmentTransaction.hide(otherFragment);
		if (this.tabFourFragment != null)
			localFragmentTransaction.hide(tabFourFragment);
		if (this.tabOneFragment != null)
			localFragmentTransaction.hide(tabOneFragment);
		if (this.tabFiveFragment != null)
			localFragmentTransaction.hide(tabFiveFragment);
		if (this.tabTwoFragment != null)
			localFragmentTransaction.hide(tabTwoFragment);
		localFragmentTransaction.show(tabThreeFragment);
		localFragmentTransaction.commit();
		selectTab(this.tabThreeText, this.tabThreeIcon);
	}

	private void showTabTwo() {

		FragmentTransaction localFragmentTransaction = getFragmentManager()
				.beginTransaction();
		if (this.tabTwoFragment == null) {
			tabTwoFragment = new MallFragment();
			localFragmentTransaction.add(R.id.id_content, tabTwoFragment,
					"tab_two");
		}
		localFragmentTransaction.addToBackStack(null);
		if (this.otherFragment != null)
			localFragmentTransaction.hide(otherFragment);
		if (this.tabFourFragment != null)
			localFragmentTransaction.hide(tabFourFragment);
		if (this.tabOneFragment != null)
			localFragmentTransaction.hide(tabOneFragment);
		if (this.tabFiveFragment != null)
			localFragmentTransaction.hide(tabFiveFragment);
		if (this.tabThreeFragment != null)
			localFragmentTransaction.hide(tabThreeFragment);

		localFragmentTransaction.show(tabTwoFragment);
		localFragmentTransaction.commit();
		selectTab(this.tabTwoText, this.tabTwoIcon);
	}

	private void showTabOne() {

		FragmentTransaction localFragmentTransaction = getFragmentManager()
				.beginTransaction();
		if (this.tabOneFragment == null) {
			tabOneFragment = new DeviceListFragment();
			localFragmentTransaction.add(R.id.id_content, tabOneFragment,
					"tab_one");
		}
		localFragmentTransaction.addToBackStack(null);
		if (this.otherFragment != null)
			localFragmentTransaction.hide(otherFragment);
		if (this.tabFourFragment != null)
			localFragmentTransaction.hide(tabFourFragment);
		if (this.tabTwoFragment != null)
			localFragmentTransaction.hide(tabTwoFragment);
		if (this.tabFiveFragment != null)
			localFragmentTransaction.hide(tabFiveFragment);
		if (this.tabThreeFragment != null)
			localFragmentTransaction.hide(tabThreeFragment);
		localFragmentTransaction.show(tabOneFragment);
		localFragmentTransaction.commit();
		selectTab(this.tabOneText, this.tabOneIcon);
	}

	/**
	 * Puts every tab back to the unselected look. It needs bindViews to have run, since all the
	 * views are read from fields.
	 */
	public void resetTabs() {
		this.tabOneLayout.setBackgroundColor(getResources().getColor(
				R.color.choosen_score_color));
		this.tabTwoLayout.setBackgroundColor(getResources().getColor(
				R.color.choosen_score_color));
		this.tabThreeLayout.setBackgroundColor(getResources().getColor(
				R.color.choosen_score_color));
		this.tabFourLayout.setBackgroundColor(getResources().getColor(
				R.color.choosen_score_color));
		this.tabFiveLayout.setBackgroundColor(getResources().getColor(
				R.color.choosen_score_color));
		this.tabOneText.setTextColor(getResources().getColor(
				R.color.text_999999));
		this.tabTwoText.setTextColor(getResources().getColor(
				R.color.text_999999));
		this.tabFiveText.setTextColor(getResources().getColor(
				R.color.text_999999));
		this.tabFourText.setTextColor(getResources().getColor(
				R.color.text_999999));
		this.tabThreeText.setTextColor(getResources().getColor(
				R.color.text_999999));
		this.tabOneIcon.setSelected(false);
		this.tabTwoIcon.setSelected(false);
		this.tabFiveIcon.setSelected(false);
		this.tabFourIcon.setSelected(false);
		this.tabThreeIcon.setSelected(false);
	}

	/**
	 * A count of zero or below hides the badge; a count of 3 shows "3".
	 */
	public void updateBadge(int count) {
		if (count > 0) {
			badgeView.setVisibility(View.VISIBLE);
			badgeView.setText("" + count);
		} else
			badgeView.setVisibility(View.GONE);
	}

	/**
	 * Looks up the bar views in the activity_tabhost layout. All five tab layouts send clicks to
	 * onClick here.
	 */
	void bindViews(View paramView) {
		this.badgeView = ((TextView) paramView
				.findViewById(R.id.layout_group_badge));
		this.tabOneIcon = ((ImageView) paramView.findViewById(R.id.icon_one));
		this.tabTwoIcon = ((ImageView) paramView.findViewById(R.id.icon_two));
		this.tabFiveIcon = ((ImageView) paramView
				.findViewById(R.id.icon_five));
		this.tabFourIcon = ((ImageView) paramView
				.findViewById(R.id.icon_four));
		this.tabThreeIcon = ((ImageView) paramView
				.findViewById(R.id.icon_three));
		this.tabOneText = ((TextView) paramView.findViewById(R.id.text_one));
		this.tabTwoText = ((TextView) paramView.findViewById(R.id.text_two));
		this.tabFiveText = ((TextView) paramView
				.findViewById(R.id.text_five));
		this.tabFourText = ((TextView) paramView
				.findViewById(R.id.text_four));
		this.tabThreeText = ((TextView) paramView
				.findViewById(R.id.text_three));
		this.tabOneLayout = ((RelativeLayout) paramView
				.findViewById(R.id.tab_one));
		this.tabTwoLayout = ((RelativeLayout) paramView
				.findViewById(R.id.tab_two));
		this.tabFiveLayout = ((RelativeLayout) paramView
				.findViewById(R.id.tab_five));
		this.tabFourLayout = ((RelativeLayout) paramView
				.findViewById(R.id.tab_four));
		this.tabThreeLayout = ((RelativeLayout) paramView
				.findViewById(R.id.tab_three));
		this.tabOneLayout.setOnClickListener(this);
		this.tabTwoLayout.setOnClickListener(this);
		this.tabFiveLayout.setOnClickListener(this);
		this.tabFourLayout.setOnClickListener(this);
		this.tabThreeLayout.setOnClickListener(this);
	}

	/**
	 * Resets all tabs first so that only one tab is highlighted.
	 */
	public void selectTab(TextView paramTextView, ImageView paramImageView) {
		resetTabs();
		paramTextView.setTextColor(getResources().getColor(
				R.color.choosen_main_color));
		paramImageView.setSelected(true);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The instance is kept across configuration changes, so the tab fragment fields survive
		// while the view is recreated.
		setRetainInstance(true);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 1 with a non-null result is handled. replace leaves tab four alone in
		// id_content, is not added to the back stack, and does not change the bar highlight.
		if ((requestCode == 1) && (data != null)) {
			if (this.tabFourFragment == null)
				tabFourFragment = new UserCenterFragment2();
			FragmentTransaction localFragmentTransaction = getFragmentManager()
					.beginTransaction();
			localFragmentTransaction.replace(R.id.id_content,
					this.tabFourFragment, "tab_four");
			localFragmentTransaction.commit();
		}
	}

	@Override
	public void onClick(View v) {
		// Ids that are not tab layouts fall through and do nothing.
		switch (v.getId()) {
		default:
			break;
		case R.id.tab_one:
			showTabOne();
			break;
		case R.id.tab_two:
			showTabTwo();
			break;
		case R.id.tab_three:
			showTabThree();
			break;
		case R.id.tab_four:
			showTabFour();
			break;
		case R.id.tab_five:
			showTabFive();
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// bindViews must run before showTabOne, because selectTab uses the bound views. Tab one is
		// the starting tab.
		View localView = inflater.inflate(R.layout.activity_tabhost, container,
				false);
		bindViews(localView);
		showTabOne();
		// Registration is paired with unregister in onDestroy.
		EventBus.getDefault().register(this);
		return localView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Subscribe
	public void onEventMainThread(EventXpgmsg paramEventXpgmsg) {
		// Other message types leave the count as it is but still refresh the badge. A count of 3
		// followed by a type 2 message with count 2 gives 5.
		if (paramEventXpgmsg.xgpmessage != null) {
			// type 0 replaces the unread count, type 2 adds to it
			if (paramEventXpgmsg.xgpmessage.msgType == 0) {
				unreadCount = paramEventXpgmsg.xgpmessage.unreadCommentSum;
			} else if (paramEventXpgmsg.xgpmessage.msgType == 2) {
				unreadCount = (unreadCount + paramEventXpgmsg.xgpmessage.unreadCommentSum);
			}
			updateBadge(unreadCount);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}
}
