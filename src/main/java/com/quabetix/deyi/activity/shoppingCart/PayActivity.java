/*
 * Shows the order that MyCartActivity passes in under "order", fills in the default shipping
 * address, and lets the user pick a payment method and an invoice before submitting. The single
 * order field is the shared state: clicks and address callbacks write pay_id, address_id and
 * invoice fields into it, and net4createOrderSuccess replaces it with the order the server
 * returns. That pay_id then picks the path: 1 fetches a WeChat pay request, 2 a signed Alipay
 * string and 3 pays with integral. The first two open another activity, and its result, handled in
 * onActivityResult, leads to the order detail or the failure screen.
 */
package com.quabetix.deyi.activity.shoppingCart;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.quabetix.BeeFramework.activity.BaseActivity;
import com.quabetix.deyi.R;
import com.quabetix.deyi.activity.ALiPayActivity;
import com.quabetix.deyi.activity.address.Add_AddressActivity;
import com.quabetix.deyi.activity.address.MyAddressActivity;
import com.quabetix.deyi.activity.order.OrderDetailActivity;
import com.quabetix.deyi.component.AutoPlayCallback;
import com.quabetix.deyi.component.Custom_PayClickBtn;
import com.quabetix.deyi.component.Custom_UserinfoClickBtn;
import com.quabetix.deyi.component.NavigationBar;
import com.quabetix.deyi.controller.ConfirmListener;
import com.quabetix.deyi.controller.TextConfirmDialog;
import com.quabetix.deyi.model.OrderModel.IOrderModelDelegate;
import com.quabetix.deyi.model.OrderModel.OrderModel;
import com.quabetix.deyi.model.PayModel.IPayModelDelegate;
import com.quabetix.deyi.model.PayModel.PayModel;
import com.quabetix.deyi.model.ShipAddressModel.IShipAddressModelDelegate;
import com.quabetix.deyi.model.ShipAddressModel.ShipAddressModel;
import com.quabetix.deyi.protocol.ORDER;
import com.quabetix.deyi.protocol.SHIPADDRESS;
import com.quabetix.deyi.util.format.PriceFormatter;
import com.quabetix.deyi.widget.ClearEditText;
import com.quabetix.deyi.widget.DampScrollView;
import com.quabetix.deyi.wxapi.WXPayEntryActivity;

import java.util.ArrayList;

public class PayActivity extends BaseActivity implements View.OnClickListener, ConfirmListener, AutoPlayCallback, IOrderModelDelegate, IPayModelDelegate, IShipAddressModelDelegate{
	
	
	private ShipAddressModel shipAddressModel;
	private PayModel payModel;//支付模型
	private TextConfirmDialog confirmDialog;
	
	private TextView consigneeText,mobileText,addressText;
	private TextView changeAddressText;


	private NavigationBar navigationBar;
	
	private TextView goodsAmountText, postageText, payAmountText, integralAmountText;
	private Custom_PayClickBtn weixinPayButton,integralPayButton,alipayButton;
	
	private ImageView invoiceArrowImage;
	private View  invoiceView;
	private Button submitButton;
	
	DampScrollView scrollView;
	private View addressInfoView;
	private Custom_UserinfoClickBtn addAddressButton;
	
	private View invoiceContentView;
	private RadioButton	personalInvoiceRadio;
	private RadioButton	companyInvoiceRadio;
	private ClearEditText invoiceTitleEdit; 
	
	/**
	 * True while the invoice panel is open; submit then requires a title and sends the invoice
	 * fields.
	 */
	private boolean invoiceEnabled;
	
	private ORDER order;
	
	private OrderModel orderModel;//订单模型
	
	
	/**
	 * Clears all three buttons first so that only one stays selected; an id other than 1, 2 or 3
	 * leaves none selected.
	 */
	private void selectPayType(int payID) {
		this.resetPayButtons();
		switch (payID) {
		case 1://微信
			this.weixinPayButton.setSelect(true);
		    break;
		
		case 2://支付宝
			this.alipayButton.setSelect(true);
			break;
		case 3://积分购买
			this.integralPayButton.setSelect(true);
			break;
			
		default:
			break;
		}
	}
	//显示订单信息
	private void showOrder(ORDER order)
	{
		if (order != null) {
			// Html.fromHtml renders the label in gray and the amount in orange, separated by a
			// tab.
			String formatString = "<font color='#c4c4c4'>还需支付</font><font color='#fe6600'>" + "\t" + PriceFormatter.format(order.pay_amount) + "</font>";
			payAmountText.setText(Html.fromHtml(formatString));
			integralAmountText.setText("— "+ PriceFormatter.format(order.integral_amount));
			goodsAmountText.setText(PriceFormatter.format(order.goods_amount));
			// A postage of exactly 0 shows the free-shipping text instead of a price.
			if (order.postage != 0) {//有邮费
				postageText.setText(PriceFormatter.format(order.postage));
			}else {//无邮费
				postageText.setText("免运费");
			}
			integralPayButton.setCustomDesc("可抵用积分:" + order.integral);
			
			// Sets order.pay_id as well as the buttons, so submit has a method even if the user
			// never taps one.
			this.choosePayMethod(order);
		}
	}
	
	//显示地址信息
	private void showAddress(SHIPADDRESS shipAddress) {
		consigneeText.setText("收货人："+shipAddress.consignee);
		mobileText.setText(shipAddress.mobile);
		addressText.setText(shipAddress.province+shipAddress.city+shipAddress.street);
	}
	
	//判断该选择哪种支付方式 ，一般只需判断是否需要付款
	private void choosePayMethod(ORDER od) {
		// With nothing left to pay only integral can settle the order, so both cash buttons are
		// disabled and pay_id becomes 3. Any nonzero amount defaults to WeChat with pay_id 1. The
		// integral button is made visible only in the zero case.
		if (od.pay_amount == 0) {
			alipayButton.setEnabled(false);
			weixinPayButton.setEnabled(false);
			integralPayButton.setVisibility(View.VISIBLE);
			resetPayButtons();
			integralPayButton.setSelect(true);//选择使用积分购物
			od.pay_id = 3;
		} else {
			od.pay_id = 1;
			this.selectPayType(od.pay_id);//选择使用微信支付
		}
	}
	
	private void initModels()
	{
		shipAddressModel = new ShipAddressModel();
		// The address list arrives in net4getAddressSuccess, which fills the address views and
		// order.address_id.
		shipAddressModel.getShipAddress(this);

		orderModel = new OrderModel();
		payModel = new PayModel(this);
	}
	
	private void initViews()
	{
		scrollView = (DampScrollView)findViewById(R.id.mycart_scrollView);
		
		confirmDialog = new TextConfirmDialog(this);
		confirmDialog.setListener(this);
		confirmDialog.setTitle("确认使用积分兑换吗？");
		
		addressInfoView = findViewById(R.id.address_info_view);
		addAddressButton = (Custom_UserinfoClickBtn)findViewById(R.id.payment_button1);//添加收货地址
		consigneeText = (TextView)findViewById(R.id.myorder_receiver_name);
		mobileText = (TextView)findViewById(R.id.myorder_receiver_mobile);
		addressText = (TextView)findViewById(R.id.myorder_receiver_address);
		changeAddressText = (TextView)findViewById(R.id.myorder_change_address_text);
		// OR-ing keeps the paint's existing flags and adds underlining.
		changeAddressText.getPaint().setFlags(changeAddressText.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
		
		goodsAmountText = (TextView)findViewById(R.id.payprice_goodsCharge_price);
		postageText = (TextView)findViewById(R.id.shopping_only_freight);
		payAmountText = (TextView)findViewById(R.id.shopping_pay_price);
		integralAmountText = (TextView)findViewById(R.id.shopping_cardintegral_price);
		weixinPayButton = (Custom_PayClickBtn)findViewById(R.id.payment_weixin_button);
		integralPayButton = (Custom_PayClickBtn)findViewById(R.id.payment_integral_button);
		alipayButton = (Custom_PayClickBtn)findViewById(R.id.payment_alipay_button);
		
		invoiceArrowImage = (ImageView)findViewById(R.id.order_end_invoice_arrow_imageview);
		// The invoice toggle row has the id shopping_end_integral_view, which is the id onClick
		// matches to open or close the invoice panel.
		invoiceView = findViewById(R.id.shopping_end_integral_view);
		
		invoiceContentView = findViewById(R.id.invoice_content_layout);
		personalInvoiceRadio = (RadioButton)findViewById(R.id.person_radiobutton);
		companyInvoiceRadio = (RadioButton)findViewById(R.id.company_radiobtn);
		invoiceTitleEdit = (ClearEditText)findViewById(R.id.invoice_title_edit);
		
		// Starts on a personal invoice. This "0" does not reach the server as is: submit sets
		// is_invoice again, to an empty string if the panel is closed.
		personalInvoiceRadio.setChecked(true);
		invoiceTitleEdit.setHint("请输入个人真实姓名");
		order.is_invoice = "0";
		
		personalInvoiceRadio.setOnClickListener(this);
		companyInvoiceRadio.setOnClickListener(this);
		changeAddressText.setOnClickListener(this);
		weixinPayButton.setOnClickListener(this);
		integralPayButton.setOnClickListener(this);
		alipayButton.setOnClickListener(this);
		invoiceView.setOnClickListener(this);
		addAddressButton.setOnClickListener(this);
		
		submitButton = (Button)findViewById(R.id.order_end_history_submit_button);
		submitButton.setOnClickListener(this);
	}
	
	private void initNavigationBar()
	{
		navigationBar = (NavigationBar)findViewById(R.id.navigationbar);
		navigationBar.setNavigationBarListener(this);
	}
	
	private void scrollToBottom()
	{
		Handler mHandler = new Handler();
		mHandler.post(new PayScrollRunnable(this));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.payment_layout);
		
		// Read before initViews, which writes is_invoice into it.
		order = (ORDER) this.getIntent().getSerializableExtra("order");//获取order
		
		initNavigationBar();
		initViews();
		showOrder(order);
		initModels();
	}
	
	private void resetPayButtons()
	{
		this.weixinPayButton.setSelect(false);
		this.integralPayButton.setSelect(false);
		this.alipayButton.setSelect(false);
	}


	@Override
	public void onConfirm() {
		// Reached only through the integral confirmation dialog, which submit shows when pay_id is
		// 3.
		orderModel.createOrder(this,order.getCreateOrderParams());
	}
	
	@Override
	public void onTick() {
		finish();
	}
	
	@Override
	public void onRightClick() {
		
	}

	@Override
	public void net4getAddressSuccess(ArrayList listData) {
		// The first entry is taken as the default address and its id is stored on the order. An
		// empty list shows the add-address button and leaves address_id unchanged, so submit keeps
		// asking for an address while it is 0.
		if (listData.size()>0) {
			addAddressButton.setVisibility(View.GONE);
			addressInfoView.setVisibility(View.VISIBLE);
			SHIPADDRESS shipAddress = (SHIPADDRESS) listData.get(0);//获取个人默认收货地址
			
			order.address_id = shipAddress.address_id;
			showAddress(shipAddress);
		}else {
			addAddressButton.setVisibility(View.VISIBLE);
			addressInfoView.setVisibility(View.GONE);
		}
	}

	@Override
	public void net4addAddressSuccess() {
		
	}

	@Override
	public void net4deleteAddressSuccess() {
		
	}

	@Override
	public void net4setDefaultAddressSuccess() {
		
	}

	@Override
	public void net4updateAddressSuccess() {
		
	}

	@Override
	public void net4getOrderInfoSuccess(ArrayList listData) {
		
	}

	@Override
	public void net4deleteOrCancelOrderSuccess(String orderState) {
		
	}

	@Override
	public void net4buyAgainSuccess() {
		
	}
	
	@Override
	public void net4getOneAddressSuccess(SHIPADDRESS shipAddress) {
		// Answers the single-address request made when the address picker returns with code 1015.
		this.showAddress(shipAddress);
		order.address_id = shipAddress.address_id;
	}
	

	@Override
	public void net4createOrderSuccess(ORDER mOrder) {
		// From here on the held order is the one the server returned, which supplies the order_id
		// every payment call uses.
		order = mOrder;
		switch (order.pay_id) {
		case 1:
			// A loading indicator is shown for the two external payment paths; the integral path
			// shows none.
			this.showLoading(null);
			payModel.getWeiXinPayString(this, order.order_id);
			break;

		case 2:
			this.showLoading(null);
			payModel.getSignedPayString(this, order.order_id);
			break;
			
		case 3:
			// Integral payment sends the order's order_amount together with its order_id.
			payModel.useIntegralForGoods(this, order.order_amount, order.order_id);
			break;
			
		default:
			break;
		}
	}

	@Override
	public void net4getOrderDetailSuccess(ORDER mOrder) {
		
	}

	@Override
	public void net4AlipaySuccess() {
		Intent intent = new Intent(this,ALiPayActivity.class);
		// The signed string prepared by PayModel goes to ALiPayActivity, and its result comes back
		// with request code 1019.
		intent.putExtra("signedstr",payModel.payInfo.info);
		startActivityForResult(intent, 1019);
	}
	
	@Override
	public void net4WXPaySuccess() {
		Intent intent = new Intent(this,WXPayEntryActivity.class);
		// WeChat follows the same flow, with request code 1020.
		intent.putExtra("weixinreq", payModel.weixinreq);
		startActivityForResult(intent, 1020);	
	}
	
	@Override
	public void net4PayFailure() {
		// The failure screen receives the current order.
		Intent intent = new Intent(this,PayFailueActivity.class);
		intent.putExtra("order", order);
		startActivity(intent);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// On RESULT_OK both payment codes open the order detail with is_create_order true and
		// close this screen; 1014 reloads the address list and 1015 loads the picked address.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 1019://支付宝支付
			case 1020://微信支付
				Intent intent = new Intent(this,OrderDetailActivity.class);//跳转到订单详情页面
				intent.putExtra("order_id", order.order_id);
				intent.putExtra("is_create_order", true);
				startActivity(intent);
				finish();
				break;
            case 1014://添加地址
            	shipAddressModel.getShipAddress(this);//刷新收货地址
            	break;
            case 1015://选择地址
            	// A missing address_id extra gives 0.
            	int address_id =data.getIntExtra("address_id", 0);
            	shipAddressModel.getOneAddress(address_id, this);//获取单一的收货地址
				break;
			default:
				break;
			}
		}
		else if (resultCode == Activity.RESULT_CANCELED) {
			// A cancelled payment opens the failure screen, but unlike a success it does not
			// finish this activity; other cancelled requests are ignored.
			switch (requestCode) {
			case 1019:
			case 1020:
				Intent intent = new Intent(this,PayFailueActivity.class);
				intent.putExtra("order", order);
				startActivity(intent);
				break;
			default:
				break;
			}
		}
	}
	

	@Override
	public void net4UseIntegralSuccess() {
		showToast("积分抵换成功");
		// Ends like a successful external payment, with a toast first.
		Intent intent = new Intent(this,OrderDetailActivity.class);//跳转到订单详情页面
		intent.putExtra("order_id", order.order_id);
		intent.putExtra("is_create_order", true);
		startActivity(intent);
		finish();
	}
	
	@Override
	public void onClick(View v) {
		// Read on every click; only the submit case uses it.
		String invoice_title = invoiceTitleEdit.getText().toString().trim();//获取发票标题
		switch (v.getId()) {
		case R.id.payment_weixin_button://选择微信支付
			order.pay_id = 1;
			this.selectPayType(order.pay_id);
			break;
		case R.id.payment_integral_button://选择积分购买
			order.pay_id = 3;
			this.selectPayType(order.pay_id);
			break;
		case R.id.payment_alipay_button://选择支付宝支付
			order.pay_id = 2;
			this.selectPayType(order.pay_id);
			break;
		case R.id.shopping_end_integral_view://选择是否需要发票
			if (!invoiceEnabled) {
				invoiceEnabled = true;
				invoiceArrowImage.setImageResource(R.drawable.arrow_up);
				invoiceContentView.setVisibility(View.VISIBLE);
				this.scrollToBottom();
			}
			else {
				invoiceEnabled = false;
				invoiceArrowImage.setImageResource(R.drawable.arrow_down);
				invoiceContentView.setVisibility(View.GONE);
			}
			break;
		case R.id.payment_button1:
			Intent intent1 = new Intent(this,Add_AddressActivity.class);//添加地址
			startActivityForResult(intent1,1014);
			break;
		case R.id.myorder_change_address_text://更改地址
            Intent intent =new Intent(this,MyAddressActivity.class);//选择地址
            // The current address_id goes along, and the picked address returns with code 1015.
            intent.putExtra("cart_changeAddress",true);//结算后更改地址
            intent.putExtra("address_id", order.address_id);//将原来的地址传过去
			startActivityForResult(intent,1015);	
			break;
		case R.id.person_radiobutton://个人
			// Radio clicks set is_invoice at once, but submit works it out again from
			// companyInvoiceRadio.
			order.is_invoice = "0";
			invoiceTitleEdit.setHint("请输入个人真实姓名");
			break;
		case R.id.company_radiobtn://公司
			order.is_invoice = "1";
			invoiceTitleEdit.setHint("请输入公司名称");
			break;
		case R.id.order_end_history_submit_button://提交订单

			// Checks run in order: address, payment method, then a title only if the invoice panel
			// is open. The first one that fails shows its toast and stops the submit.
			if (order.address_id == 0) {
				showToast("请添加收货地址");
			}else if (order.pay_id <= 0) {
				showToast("请选择支付方式");
			}
              else if (invoiceEnabled && "".equals(invoice_title)) {
            	  showToast("请输入抬头");
			}else {
				// With the panel open and the company radio checked, invoice gets the typed title
				// and is_invoice becomes "1". With the panel closed, is_invoice is empty and
				// invoice is left untouched.
				if (invoiceEnabled) {
					order.invoice = invoice_title;//需要发票情况下发票标题
					order.is_invoice = companyInvoiceRadio.isChecked() ? "1" : "0";
				}else {
					order.is_invoice = "";
				}
				
				// Integral payment asks for confirmation and creates the order from onConfirm; the
				// other methods create it straight away.
				if (order.pay_id == 3) {//使用积分抵扣，是否积分兑换
					confirmDialog.show2();
				}else {
					orderModel.createOrder(this, order.getCreateOrderParams());
				}
			}
			break;
		default:
			break;
		}
	}

}
