/*
 * Shows the user's points and links to the goods list, the points income and expense details and a
 * points explanation page. onCreateView sets up the views and takes UserModel from
 * LogicManagerFactory. Each onResume then asks for server user info, and net4userInfo writes the
 * points into integralView. An EventNoDataNotify event, received through the EventBus registration
 * made in onCreate, triggers the same request.
 */
package com.quabetix.deyi.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belraria.framework.injection.LogicManagerFactory;
import com.quabetix.BeeFramework.fragment.BaseFragment;
import com.quabetix.deyi.R;
import com.quabetix.deyi.activity.WebViewActivity;
import com.quabetix.deyi.activity.goodDetail.AllGoodsActivity;
import com.quabetix.deyi.activity.integral.IntegralDetailActivity;
import com.quabetix.deyi.broadcastEvent.EventNoDataNotify;
import com.quabetix.deyi.component.AutoPlayCallback;
import com.quabetix.deyi.component.Custom_UserinfoClickBtn;
import com.quabetix.deyi.component.NavigationBar;
import com.quabetix.deyi.model.UserModel.IUserModelDelegate;
import com.quabetix.deyi.model.UserModel.UserModel;
import com.quabetix.deyi.protocol.USER;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

public class UserCenterFragment extends BaseFragment implements
		View.OnClickListener,AutoPlayCallback,IUserModelDelegate{

	private NavigationBar navigationBar;
	private TextView integralView;
	private View allGoodsView;
	private Custom_UserinfoClickBtn incomeButton;
	private Custom_UserinfoClickBtn expenseButton;
	private UserModel userModel;
	
	private void initNavigation(View view){
    	
    	navigationBar=(NavigationBar) view.findViewById(R.id.layout_navigation);
    	navigationBar.setNavigationBarListener(this);
    	// The navigation bar's listener is this fragment. onTick and onRightClick below are its
    	// AutoPlayCallback methods.
    	navigationBar.showRightButton();
    }
	
	private void initViews(View view){
		integralView=(TextView ) view.findViewById(R.id.user_current_credits_txt);
		allGoodsView=view.findViewById(R.id.fls_detail_all_leyout);
	    incomeButton=(Custom_UserinfoClickBtn) view.findViewById(R.id.fls_detail_income_Button);
	    expenseButton=(Custom_UserinfoClickBtn) view.findViewById(R.id.fls_detail_expense_Button);
	    
	    allGoodsView.setOnClickListener(this);
	    incomeButton.setOnClickListener(this);
	    expenseButton.setOnClickListener(this);
	    
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater,	 ViewGroup container,  Bundle savedInstanceState) {
		View view =inflater.inflate(R.layout.fragment_uc_fls, null);
		initNavigation(view);
		initViews(view);
		
		// Set here, which runs before onResume, so the request in onResume has a model to use.
		userModel=LogicManagerFactory.getLogicManager(UserModel.class);;

		return view;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventBus.getDefault().register(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Override
    public void onResume() {
        super.onResume();
        // Points are fetched again on every resume, so they update after the user returns from
        // other pages.
        userModel.getSvrUserInfo(this);
    }

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fls_detail_all_leyout:
			// Opens the goods list with no goods_type extra.
			Intent intent2=new Intent(getActivity(),AllGoodsActivity.class);
			startActivity(intent2);
			break;
		case R.id.fls_detail_income_Button:
			Intent intent=new Intent(getActivity(),IntegralDetailActivity.class);
			// The two detail buttons open the same activity and differ only in isIncome, true here
			// and false below.
			intent.putExtra("isIncome", true);
			startActivity(intent);
			break;
		case R.id.fls_detail_expense_Button:
			Intent intent1=new Intent(getActivity(),IntegralDetailActivity.class);
			intent1.putExtra("isIncome", false);
			startActivity(intent1);
			break;
		default:
			break;
		}
		
		
	}

	@Override
	public void onTick() {
		
	}

	@Override
	public void onRightClick() {
		
		// Opens the points explanation page in WebViewActivity, using the weburl and webtitle
		// extras; the setting "shop.web.url" points the page at this machine.
		Intent intent=new Intent(getActivity(),WebViewActivity.class);
		intent.putExtra("weburl", System.getProperty("shop.web.url", "http://www.shop.example/") + "integral.html");
		intent.putExtra("webtitle", "积分说明");
		startActivity(intent);
		
	}

	@Override
	public void net4userInfo(USER user) {
		// The points number gets the suffix 分, so 120 becomes "120分".
		integralView.setText(user.getIntegral()+"分");
	}

	@Override
	public void net4userUpadteSuccess(USER user) {
		
	}
	
	
	 @Subscribe
	 public void onEventMainThread(EventNoDataNotify event){
		if (event!=null) {
			// Any non-null event reloads the points the same way onResume does.
			userModel.getSvrUserInfo(this);
		}
	}
}
