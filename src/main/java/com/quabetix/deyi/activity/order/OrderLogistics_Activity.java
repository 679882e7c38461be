/*
 * Displays a logistics screen with fixed content. After the navigation bar and views are bound,
 * fillStaticInfo writes fixed label/value text into the company, phone, time and order-number rows
 * and the shipping number. The list gets a ProgressAdapter built from the context alone. No intent
 * extras or order data are read.
 */
package com.quabetix.deyi.activity.order;

import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.widget.TextView;

import com.quabetix.BeeFramework.activity.BaseActivity;
import com.quabetix.deyi.R;
import com.quabetix.deyi.adapter.ProgressAdapter;
import com.quabetix.deyi.component.AutoPlayCallback;
import com.quabetix.deyi.component.NavigationBar;
import com.quabetix.deyi.component.RegularListView;
import com.quabetix.deyi.widget.DampScrollView;

public class OrderLogistics_Activity extends BaseActivity implements AutoPlayCallback{

	private NavigationBar navigationBar;
	
	private DampScrollView scrollView;
	
	private TextView companyView;
	private TextView phoneView;
	private TextView timeView;
	private TextView orderSnView;
	private TextView shippingNoView;
	private RegularListView logisticsList;
	private ProgressAdapter logisticsAdapter;
	
	/**
	 * Every row except the shipping number uses buildLabelHtml; the shipping number is set as
	 * plain text.
	 */
	private void fillStaticInfo(){
		
		this.companyView.setText(buildLabelHtml("物流公司： ", "company"));
		
		this.phoneView.setText(buildLabelHtml("物流电话： ", "1234567890"));
		
		timeView.setText(buildLabelHtml("下单时间： ","1131231313"));
		orderSnView.setText(buildLabelHtml("订单编号： ", "017412471347147"));
	
		shippingNoView.setText("运单号： 1234123413");
	}
	@Override
	protected void onCreate(Bundle savedInstanceState){
		
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.order_logistics);
	    
	    initNavigation();
	    initViews();
	    fillStaticInfo();
	}
	private void initViews(){
		
		this.scrollView = (DampScrollView)findViewById(R.id.order_logistics_layout_logictics_29);
    	// Scrolls the damped scroll view to the top as the screen is built.
    	this.scrollView.smoothScrollTo(0, 0);
	    this.companyView = ((TextView)findViewById(R.id.order_detail_text_company_29));
	    this.phoneView = ((TextView)findViewById(R.id.order_detail_text_phone_31));
	    this.timeView = (TextView)findViewById(R.id.order_detail_text_time_53);
	    this.orderSnView = (TextView)findViewById(R.id.order_detail_text_order_sn_54);
	    this.shippingNoView = ((TextView)findViewById(R.id.order_detail_text_shipingno_34));
	    this.logisticsList = ((RegularListView)findViewById(R.id.order_detail_list_logistics_100));
	    
	    initList();
	}
	/**
	 * Creates and attaches the adapter on the first call. A later call, with an adapter already
	 * attached, only notifies it.
	 */
	private void initList(){
	    
		if(null != this.logisticsAdapter && null != this.logisticsList.getAdapter()){
	    	
	    	this.logisticsAdapter.notifyDataSetChanged();
	    }else{
	    	
	    	this.logisticsAdapter = new ProgressAdapter(this);
	    	this.logisticsList.setAdapter(this.logisticsAdapter);
	    }
	}
	private void initNavigation(){
	    this.navigationBar = ((NavigationBar)findViewById(R.id.navigation_bar));
	    this.navigationBar.setNavigationBarListener(this);
	}

	/**
	 * Same two-colour formatting as the order detail screen: grey label, black value, with both
	 * strings inserted into the HTML as given.
	 */
	public Spanned buildLabelHtml(String label, String value){
	    return Html.fromHtml("<font color='#c4c4c4'>" +
	    					 label + "</font>" + 
	    					 "<font color='#000000'>" + 
	    					 value + "</font>"); 
	}
	@Override
	public void onRightClick() {

		
	}
	/**
	 * Navigation bar callback; it just closes the screen.
	 */
	@Override
	public void onTick() {

		finish();
	}
}
