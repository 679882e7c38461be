/*
 * Shows the user's points total, passed in the "integral" extra, and routes to related screens:
 * the points mall, the income or expense detail lists, and a web page explaining points. The left
 * navigation button closes the screen. All content buttons go through one click switch.
 */
package com.quabetix.deyi.activity.integral;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.quabetix.BeeFramework.activity.BaseActivity;
import com.quabetix.deyi.R;
import com.quabetix.deyi.activity.WebViewActivity;
import com.quabetix.deyi.activity.goodDetail.AllGoodsActivity;
import com.quabetix.deyi.component.AutoPlayCallback;
import com.quabetix.deyi.component.Custom_UserinfoClickBtn;
import com.quabetix.deyi.component.NavigationBar;

public class MyIntegralActivity extends BaseActivity implements
		View.OnClickListener, AutoPlayCallback {

	private NavigationBar navigationBar;
	// 积分值
	private String integralValue;
	private TextView integralText;
	private View allGoodsView;
	private Custom_UserinfoClickBtn incomeBtn, expenseBtn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_integral_layout);
		// If the extra is absent, getStringExtra returns null and the label reads "null" before 分.
		integralValue = getIntent().getStringExtra("integral");
		initNavigation();
		initViews();
	}

	private void initViews() {
		integralText = (TextView) findViewById(R.id.my_integral_number_Text);
		allGoodsView = findViewById(R.id.my_integral_mall_layout);
		incomeBtn = (Custom_UserinfoClickBtn) findViewById(R.id.integral_income_btn);
		expenseBtn = (Custom_UserinfoClickBtn) findViewById(R.id.integral_expense_btn);
		allGoodsView.setOnClickListener(this);
		incomeBtn.setOnClickListener(this);
		expenseBtn.setOnClickListener(this);
		// The value is shown as received, with no formatting, followed by the 分 unit.
		integralText.setText(integralValue + "分");
	}

	private void initNavigation() {
		navigationBar = (NavigationBar) findViewById(R.id.my_integral_nb);
		navigationBar.setNavigationBarListener(this);
	}

	@Override
	public void onRightClick() {
		// The right navigation button opens the explanation page in WebViewActivity, passing the
		// weburl and webtitle extras; the setting "mall.web.url" points the page at this machine.
		Intent intent = new Intent(MyIntegralActivity.this,
				WebViewActivity.class);
		// integral.html is appended directly, so a configured base needs its trailing slash.
		intent.putExtra("weburl", System.getProperty("mall.web.url", "http://www.mall.example/") + "integral.html");
		intent.putExtra("webtitle", "积分说明");
		startActivity(intent);
	}

	@Override
	public void onLeftClick() {
		finish();
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		// Ids not listed fall through the switch and do nothing.
		switch (v.getId()) {
		case R.id.my_integral_mall_layout:
			intent = new Intent(this, AllGoodsActivity.class);
			startActivity(intent);
			break;
		// Both detail buttons open IntegralDetailActivity and tell it which records to show
		// through the boolean "isIncome" extra.
		case R.id.integral_income_btn: {
			Intent detailIncomeIntent = new Intent(MyIntegralActivity.this,
					IntegralDetailActivity.class);
			detailIncomeIntent.putExtra("isIncome", true);
			startActivity(detailIncomeIntent);
		}
			break;
		case R.id.integral_expense_btn: {
			Intent detailExpenseIntent = new Intent(MyIntegralActivity.this,
					IntegralDetailActivity.class);
			detailExpenseIntent.putExtra("isIncome", false);
			startActivity(detailExpenseIntent);
		}
			break;
		}
	}
}
