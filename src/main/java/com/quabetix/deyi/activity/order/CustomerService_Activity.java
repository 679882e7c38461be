/*
 * Shows the after-sale contact phone number. initViews underlines the phone label and requests the
 * number from AfterSaleModel. net4getContactMobile then fills in the label and attaches a
 * PhoneCallListener for that number, so the label does nothing when clicked until the reply
 * arrives.
 */
package com.quabetix.deyi.activity.order;

import android.graphics.Paint;
import android.os.Bundle;
import android.widget.TextView;

import com.quabetix.BeeFramework.activity.BaseActivity;
import com.quabetix.deyi.R;
import com.quabetix.deyi.component.AutoPlayCallback;
import com.quabetix.deyi.component.NavigationBar;
import com.quabetix.deyi.model.AfterSaleModel.AfterSaleModel;
import com.quabetix.deyi.model.AfterSaleModel.IAfterSaleModelDelegate;

public class CustomerService_Activity extends BaseActivity implements AutoPlayCallback, IAfterSaleModelDelegate{

	private NavigationBar navigationBar;
	private TextView phoneView;
	private AfterSaleModel afterSaleModel;
	@Override
	public void onTick() {
		this.finish();
	}

	@Override
	public void onRightClick() {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_customer_service);
		this.initViews();
	}

	private void initViews(){
		navigationBar = (NavigationBar) findViewById(R.id.navigationBar);
		this.navigationBar.setNavigationBarListener(this);
		phoneView = (TextView) findViewById(R.id.phoneView);
		// OR-ing adds the underline while keeping the flags already set.
		phoneView.setPaintFlags(phoneView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		afterSaleModel = new AfterSaleModel();
		afterSaleModel.getContactMobile(this);
	}
	

	@Override
	public void net4getContactMobile(String mobile) {
		phoneView.setText("联系电话："+mobile);
		phoneView.setOnClickListener(new PhoneCallListener(this, mobile));
	}
}
