/*
 * Shows one order's details and lets the user act on it according to its status code. onCreate
 * reads the order id, binds the views and asks an OrderModel for the details.
 * net4getOrderDetailSuccess then fills the goods list, amounts, status panels, buttons, confirm
 * dialog and logistics rows. Button taps go through onPrimaryAction or onSecondaryAction by
 * status, which either open another screen or show the shared confirm dialog; its onConfirm picks
 * cancel, delete or confirm-receipt from the pending flags. A refund-audit event from EventBus
 * patches the matching goods and redraws the list, and a successful delete, cancel or receipt
 * returns RESULT_OK and closes the screen.
 */
package com.quabetix.deyi.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.quabetix.BeeFramework.activity.BaseActivity;
import com.quabetix.BeeFramework.utils.DateUtils;
import com.quabetix.deyi.R;
import com.quabetix.deyi.activity.EcmobileMainActivity;
import com.quabetix.deyi.activity.shoppingCart.MyCartActivity;
import com.quabetix.deyi.activity.shoppingCart.PayFailueActivity;
import com.quabetix.deyi.adapter.GoodsAdapter;
import com.quabetix.deyi.adapter.OnGoodsClickListener;
import com.quabetix.deyi.broadcastEvent.EventRefundAudit;
import com.quabetix.deyi.component.AutoPlayCallback;
import com.quabetix.deyi.component.NavigationBar;
import com.quabetix.deyi.component.RegularListView;
import com.quabetix.deyi.controller.ConfirmListener;
import com.quabetix.deyi.controller.TextConfirmDialog;
import com.quabetix.deyi.model.OrderModel.IOrderModelDelegate;
import com.quabetix.deyi.model.OrderModel.OrderModel;
import com.quabetix.deyi.protocol.GOODS;
import com.quabetix.deyi.protocol.LOGISTICS;
import com.quabetix.deyi.protocol.ORDER;
import com.quabetix.deyi.util.format.PriceFormatter;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;

public class OrderDetailActivity extends BaseActivity
implements View.OnClickListener, ConfirmListener, OnGoodsClickListener, AutoPlayCallback, IOrderModelDelegate{    
	
	private View pendingPaymentView;
	private View completedView;
	private View afterSaleView;
	private View refundHintView;
	
	private TextView statusTextView;
	private TextView amountView;
	
	private View headerView;
	private TextView shopNameView;
	private View contactView;
	private RegularListView goodsList;
	private GoodsAdapter goodsAdapter;
	
	private TextView consigneeView;
    private TextView mobileView;
    private TextView addressView;
    
    private TextView goodsAmountView;
    private TextView postageView;
    private TextView payAmountView;
    private TextView integralAmountView;
    private TextView discountView;
    private TextView payMethodView;
    private TextView couponView;
    private TextView totalView;
    private TextView invoiceView;
    private TextView invoiceContentView;
    
    private TextView orderSnView;
    private TextView orderTimeView;
    private TextView logisticsCompanyView;
    private TextView logisticsPhoneView;
    private TextView logisticsSnView;
    
    private Button primaryButton;
    private Button secondaryButton;
    
    /**
     * True when the screen was opened with the is_create_order extra; onTick and onBackPressed
     * then open EcmobileMainActivity before closing.
     */
    private boolean fromCreateOrder;
    private NavigationBar navigationBar;
    private TextConfirmDialog confirmDialog;
    /**
     * Order id from the "order_id" extra, 0 when the extra is absent; it is sent with the detail
     * request and with every delete, cancel or receipt request.
     */
    private int orderId;
    /**
     * Set when the user asks to cancel an unpaid order. onConfirm checks it before deletePending,
     * and with neither flag set a confirm means confirm-receipt.
     */
    private boolean cancelPending;
    /**
     * Set when the user asks to delete an order in status 4 or 5; read by onConfirm.
     */
    private boolean deletePending;
    private OrderModel orderModel;
    /**
     * The ORDER delivered by net4getOrderDetailSuccess. The pay intent and the refund-audit
     * handler both read it, so they depend on the detail having loaded.
     */
    private ORDER order;
    
    /**
     * Maps pay_id to a payment name: 1 WeChat Pay, 2 Alipay, 3 points exchange. Any other id
     * leaves the label's text as it was.
     */
    private void showPayType(int payId) {
		switch (payId) {
		case 1:
			payMethodView.setText("微信支付");
			break;
		case 2:
			payMethodView.setText("支付宝");
			break;
		case 3:
			payMethodView.setText("积分抵换");
			break;
		default:
			break;
		}
	}
    /**
     * A null logistics object leaves the three rows unchanged. An empty shipping_id fills each row
     * with the "no logistics info" text, while any other value, null included, shows the company,
     * phone and waybill number.
     */
    private void showLogistics(LOGISTICS logistics){
    	
		if(logistics!=null){
			if(!"".equals(logistics.shipping_id)){
				logisticsCompanyView.setText(buildLabelHtml("物流公司： ", logistics.logistics_name));
				logisticsPhoneView.setText(buildLabelHtml("物流电话： ", logistics.logistics_phone));
				logisticsSnView.setText(buildLabelHtml("运单编号： ", logistics.logistics_sn));
			}else{
				logisticsCompanyView.setText(buildLabelHtml("物流公司： ", "暂无物流信息"));
				logisticsPhoneView.setText(buildLabelHtml("物流电话： ", "暂无物流信息"));
				logisticsSnView.setText(buildLabelHtml("运单编号： ", "暂无物流信息"));
			}
		}
	}
    /**
     * Fills the address and amounts, then runs the status-driven updates. updateButtons and
     * updateConfirmDialog read the status from orderModel.order rather than from this parameter,
     * so this must run after the model holds the loaded order. Null details change nothing.
     */
    private void showOrder(ORDER orderDetails){
		if (orderDetails != null){
			consigneeView.setText(orderDetails.consignee);
			mobileView.setText(orderDetails.mobile);
			// Province, city and street are joined with no separator.
			addressView.setText(orderDetails.province + orderDetails.city + orderDetails.street);	
			goodsAmountView.setText(PriceFormatter.format(orderDetails.goods_amount));
			// Zero or negative postage shows the free-shipping text instead of a price.
			if(orderDetails.postage > 0){
				postageView.setText(PriceFormatter.format(orderDetails.postage));
			}else{
				postageView.setText("免运费");
			}
			
			payAmountView.setText(PriceFormatter.format(orderDetails.pay_amount));
			integralAmountView.setText(PriceFormatter.format(orderDetails.integral_amount));
			// The total line shows pay_amount, the same figure as the pay-amount line.
			totalView.setText(PriceFormatter.format(orderDetails.pay_amount));
		    showPayType(orderDetails.pay_id);
		    updateStatusViews(orderDetails);
		    updateButtons();
		    showOrderInfo(orderDetails);
		    updateConfirmDialog();
		}
	}
	private void showOrderInfo(ORDER orderDetails){
		// The invoice text is set only when non-empty, so an empty invoice keeps whatever text the
		// layout already has.
		if (!"".equals(orderDetails.invoice)){
			invoiceContentView.setText(orderDetails.invoice);
		}
		orderSnView.setText(orderDetails.order_sn + "");

	    // order_time is multiplied by 1000 before formatting, converting a seconds value into the
	    // milliseconds given to formatDateTime.
	    orderTimeView.setText(DateUtils.formatDateTime(orderDetails.order_time * 1000));
	}
	/**
	 * The first call builds a GoodsAdapter over the order's goodsList, passing the order status
	 * and a display mode taken from pay_id. Later calls, such as after a refund event, only notify
	 * the existing adapter, so they redraw whatever list that adapter was built with.
	 */
	private void showGoods(ORDER orderDetails){
	    if(null != this.goodsAdapter && null != this.goodsList.getAdapter()){
	    	
	    	this.goodsAdapter.notifyDataSetChanged();
	    }else{
	    	
	    	this.goodsAdapter = new GoodsAdapter(this, orderDetails.goodsList, orderDetails.order_status);
	    	this.goodsAdapter.setListener(this);
	       	this.goodsList.setAdapter(this.goodsAdapter);
	       	this.goodsAdapter.setDisplayMode(orderDetails.pay_id);
	    }
	}
	/**
	 * Hides the three status panels first so that only the one matching the current status shows:
	 * 1 pending payment, 2 to 4 after-sale (4 also shows the refund hint), 5 completed. Any other
	 * code leaves all three hidden.
	 */
	private void updateStatusViews(ORDER orderDetails){
	    hideStatusViews();
	    updateAmountViews(orderDetails);
	    
	    switch(orderDetails.order_status){
	    
	        case(1):
	            this.pendingPaymentView.setVisibility(View.VISIBLE);
	            break;
	        case(2):
	            this.afterSaleView.setVisibility(View.VISIBLE);
	            break;
	        case(3):
	            this.afterSaleView.setVisibility(View.VISIBLE);
	            break;
	        case(4):
	            this.afterSaleView.setVisibility(View.VISIBLE);
	            this.refundHintView.setVisibility(View.VISIBLE);
	            break;
	        case(5):
	            this.completedView.setVisibility(View.VISIBLE);
	            break;
	    }
	}
	/**
	 * Sets the dialog title and button text for the action the confirm will perform: cancel for
	 * status 1, confirm receipt for 3, delete for 4 and 5. Status 2 leaves the dialog as it was,
	 * and no button opens it in that status.
	 */
	private void updateConfirmDialog(){
	    switch(this.orderModel.order.order_status){
	        case(1):
	            this.confirmDialog.setTitle("确认要取消该订单吗？");
	            this.confirmDialog.setConfirmText("确认取消");
	            break;
	        case(3):
	            this.confirmDialog.setTitle("请在收货后确认收货");
	            this.confirmDialog.setConfirmText("确认收货");
	            break;
	        case(4):
	        case(5):
	            this.confirmDialog.setTitle("确认要删除该订单吗？");
	            this.confirmDialog.setConfirmText("确认删除");
	            break;
	    }
	}
	/**
	 * Only ever turns views visible. Status 1 shows the discount, points, coupon and total rows.
	 * Statuses 2 to 4 always show the invoice rows, plus one of three sets: points-paid orders
	 * (pay_id 3) show discount and points; orders with integral_amount > 0 show pay method, pay
	 * amount, discount and points; all others show pay method and pay amount. Example: status 3,
	 * pay_id 1 and integral_amount 5 take the middle branch. Status 5 changes nothing here.
	 */
	private void updateAmountViews(ORDER orderDetails){
	    int status = orderDetails.order_status;
	    
	    if (status == 1){
	    	
	    	this.discountView.setVisibility(View.VISIBLE);
	        this.integralAmountView.setVisibility(View.VISIBLE);
	        this.couponView.setVisibility(View.VISIBLE);
	        this.totalView.setVisibility(View.VISIBLE);
	    }else if (status ==2 || status == 3 || status ==4){
	    	
	       if (orderDetails.pay_id == 3){
	       
	           this.discountView.setVisibility(View.VISIBLE);
	           this.integralAmountView.setVisibility(View.VISIBLE);
	           
	       }else if (orderDetails.integral_amount > 0){
	    	   
	    	   this.payMethodView.setVisibility(View.VISIBLE);
	           this.payAmountView.setVisibility(View.VISIBLE);
	           this.discountView.setVisibility(View.VISIBLE);
	           this.integralAmountView.setVisibility(View.VISIBLE);
	           
	       }else{
	    	   
	    	   this.payMethodView.setVisibility(View.VISIBLE);
	           this.payAmountView.setVisibility(View.VISIBLE);
	           
	       }
	       this.invoiceView.setVisibility(View.VISIBLE);
	       this.invoiceContentView.setVisibility(View.VISIBLE);
	    }
	}
	/**
	 * Creates a new OrderModel for each load. The result arrives in net4getOrderDetailSuccess, and
	 * the loading indicator is shown right after the request is sent.
	 */
	private void loadOrder(){

		orderModel = new OrderModel();
		orderModel.getOrderDetail(this, orderId);
		showLoading(null);
	}
	/**
	 * The confirm dialog is created here, before any status update, because updateConfirmDialog
	 * and the button actions use it. Both buttons and the contact row report to onClick.
	 */
	private void initViews(){

		confirmDialog = new TextConfirmDialog(this);
	    confirmDialog.setListener(this);

	    this.refundHintView 		= findViewById(R.id.order_detail_text_refund_hint_18);
		
		this.headerView 			= findViewById(R.id.order_detail_text_merchant_29);
		this.statusTextView         = (TextView)findViewById(R.id.order_detail_text_status_31);
	    this.shopNameView     		= (TextView)findViewById(R.id.order_detail_text_shopname_58);
	    
	    this.afterSaleView 			= findViewById(R.id.order_detail_layout_aftersale_29);
		this.contactView       		= findViewById(R.id.order_detail_layout_contect_30);
		this.completedView         	= findViewById(R.id.order_detail_layout_completed_29);
		this.pendingPaymentView     = findViewById(R.id.order_detail_layout_pendingpayment_29);
		
		this.goodsList    			= (RegularListView)findViewById(R.id.order_detail_list_goods_35);
	    
	    this.consigneeView       	= (TextView)findViewById(R.id.order_detail_text_consignee_62);
	    this.mobileView        		= (TextView)findViewById(R.id.order_detail_text_mobile_67);
	    this.addressView        	= (TextView)findViewById(R.id.order_detail_text_address_63);
	    
	    this.goodsAmountView 		= (TextView)findViewById(R.id.order_detail_text_goods_amount_book);
	    this.postageView 			= (TextView)findViewById(R.id.order_detail_text_postage_book);
	    this.payMethodView			= (TextView)findViewById(R.id.order_detail_text_pay_method_bill);
	    this.payAmountView 			= (TextView)findViewById(R.id.order_detail_text_pay_amount_book);
	    this.discountView 			= (TextView)findViewById(R.id.order_detail_text_discount_book);
	    this.integralAmountView 	= (TextView)findViewById(R.id.order_detail_text_integral_amount_book);
	    this.couponView 			= (TextView)findViewById(R.id.order_detail_text_coupon_book);
	    this.totalView 				= (TextView)findViewById(R.id.order_detail_text_total_book);
	    
	    this.invoiceView 			= (TextView)findViewById(R.id.order_detail_text_invoice_book);
	    this.invoiceContentView 	= (TextView)findViewById(R.id.order_detail_text_invoice_order_content);
	    
	    this.orderSnView 			= (TextView)findViewById(R.id.order_detail_text_order_sn_order);
	    this.orderTimeView 			= (TextView)findViewById(R.id.order_detail_text_order_time_order);
	    
	    this.logisticsCompanyView 	= (TextView)findViewById(R.id.order_detail_text_company_29);
	    this.logisticsPhoneView 	= (TextView)findViewById(R.id.order_detail_text_phone_31);
	    this.logisticsSnView 		= (TextView)findViewById(R.id.order_detail_text_sn_54);
	    
	    this.primaryButton			= (Button)findViewById(R.id.order_detail_button_primary_29);
	    this.secondaryButton 		= (Button)findViewById(R.id.order_detail_button_secondary_29);
	    
	    this.primaryButton.setOnClickListener(this);
	    this.secondaryButton.setOnClickListener(this);
	    this.contactView.setOnClickListener(this);
	}
	private void hideStatusViews(){
		this.pendingPaymentView.setVisibility(View.GONE);
	    this.completedView.setVisibility(View.GONE);
	    this.afterSaleView.setVisibility(View.GONE);
	}
	/**
	 * Labels or hides the two bottom buttons by the status in orderModel.order: 1 shows cancel and
	 * pay; 2 shows none; 3 shows only confirm receipt, with the secondary hidden; 4 and 5 show
	 * only delete.
	 */
	private void updateButtons(){
		switch(this.orderModel.order.order_status){
	        case(1):
	            this.secondaryButton.setText("取消订单");
	            this.primaryButton.setText("支付");
	            break;
	        case(2):
	            this.primaryButton.setVisibility(View.GONE);
	            this.secondaryButton.setVisibility(View.GONE);
	            break;
	        case(3):
	        	this.secondaryButton.setText("延长收货");
	        	this.secondaryButton.setVisibility(View.GONE);
	            this.primaryButton.setText("确认收货");
	            break;
	        case(4):
	            this.secondaryButton.setText("删除订单");
	            this.primaryButton.setVisibility(View.GONE);
	            break;
	        case(5):
	        	this.secondaryButton.setText("删除订单");
	        	this.primaryButton.setVisibility(View.GONE);
	            break;
	    }
	}
	/**
	 * Status 1 opens the pay screen with the loaded order and is_pay_again, under request 1021 so
	 * onActivityResult can close this screen on success. Status 3 shows the confirm-receipt
	 * dialog, and other statuses do nothing.
	 */
	private void onPrimaryAction(){
	    
	    switch(this.orderModel.order.order_status){
	    
	        case (1): {
	        	
	            Intent intent = new Intent(OrderDetailActivity.this, PayFailueActivity.class);
				intent.putExtra("order", order);
				intent.putExtra("is_pay_again", true);
				startActivityForResult(intent, 1021);
	            break;
	        }
	        case (3):
	            confirmDialog.show2();
	            break;
	    }
	}
	/**
	 * Status 1 marks a cancel, and status 4 or 5 marks a delete, before showing the dialog, so
	 * onConfirm knows which request to send. Status 3 opens customer service instead.
	 */
	private void onSecondaryAction(){
	    
	    switch(this.orderModel.order.order_status){
	    
	        case (1):
	            this.cancelPending = true;
	            this.confirmDialog.show2();
	            break;
	            
	        case(3):
	        	Intent intent = new Intent(this, CustomerService_Activity.class);
	            startActivity(intent);
	            break;
	            
	        case(4):
	        case(5):
	            this.deletePending = true;
	            this.confirmDialog.show2();
	            break;
	    }
	}
	@Override
	protected void onCreate(Bundle savedInstanceState){
		
	    // Views are bound before loadOrder so the detail callback can fill them. Registration for
	    // refund events comes last and is undone in onDestroy.
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.order_detail);
	    
	    this.orderId = getIntent().getIntExtra("order_id", 0);
	    this.fromCreateOrder = getIntent().getBooleanExtra("is_create_order", false);
	    initNavigation();
	    initViews();
	    loadOrder();
	    EventBus.getDefault().register(this);
   }
	@Override
	protected void onDestroy() {
	    super.onDestroy();
	    EventBus.getDefault().unregister(this);
	}
	private void initNavigation(){
	    this.navigationBar = ((NavigationBar)findViewById(R.id.navigation_bar));
	    this.navigationBar.setNavigationBarListener(this);
	}
	/**
	 * Builds a two-colour line, with the label in light grey and the value in black; both strings
	 * are inserted into the HTML as given.
	 */
	public Spanned buildLabelHtml(String label, String value){
		
	    return Html.fromHtml("<font color='#c4c4c4'>" +
	    					 label + "</font>" + 
	    					 "<font color='#000000'>" + 
	    					 value + "</font>"); 
	}
	/**
	 * Sends one request type to the model according to the flags: "cancel" first, then "del",
	 * otherwise "succeed" for confirm receipt. The reply arrives in
	 * net4deleteOrCancelOrderSuccess.
	 */
	@Override
	public void onConfirm(){
		
	    if(this.cancelPending){	    	
	    	this.orderModel.deleteOrCancelOrder(this, this.orderId, "cancel");
	    	
	    }else if(this.deletePending){
	    	this.orderModel.deleteOrCancelOrder(this, this.orderId, "del");
	    	
	    }else{
	    	this.orderModel.deleteOrCancelOrder(this, this.orderId, "succeed");
	    }
	}
	/**
	 * Goods status 0 opens the refund application with the goods object. Statuses 1 to 3 open the
	 * refund details by order_goods_id.
	 */
	@Override
	public void onGoodsClick(GOODS goods){
	    
		Intent intent = null;
	    switch (goods.status) {
	    
	        case (0):
	            intent = new Intent(this, ApplyRefundActivity.class);
	            intent.putExtra("goods", goods);
	            break;
	            
	        case (1):
	        case (2):
	        case (3):
	            intent = new Intent(this, RefundDetailsActivity.class);
	            intent.putExtra("order_goods_id", goods.order_goods_id);
	            break;
	      }
	    startActivity(intent);
	}
	/**
	 * AutoPlayCallback hook from the navigation bar. When this screen was opened from order
	 * creation, it first opens EcmobileMainActivity, then always closes this screen.
	 */
	@Override
	public void onTick(){
	    
	    if(this.fromCreateOrder){
	    	
	        Intent intent = new Intent(this, EcmobileMainActivity.class);
	        startActivity(intent);
	    }
	    finish();
	}
	/**
	 * Only request 1021, the pay screen, returning RESULT_OK closes this screen.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data){
		
		super.onActivityResult(requestCode, resultCode, data);
		
		if (resultCode == RESULT_OK) {
			switch (requestCode) {

			case 1021:
				finish();
				break;
			}
		}
	}
	/**
	 * Same as onTick: after order creation, EcmobileMainActivity is opened before finishing.
	 */
	@Override
	public void onBackPressed(){

		super.onBackPressed();
		
		if (fromCreateOrder) {
			Intent intent = new Intent(this, EcmobileMainActivity.class);
			startActivity(intent);
		}
		finish();
	}
	/**
	 * Sends the two buttons to the status-based handlers and opens customer service from the
	 * contact row.
	 */
	@Override
	public void onClick(View v){
		
	    switch (v.getId()) {
	    
	        case (R.id.order_detail_button_primary_29):
	            onPrimaryAction();
	            break;
	        case (R.id.order_detail_button_secondary_29):
	            onSecondaryAction();
	            break;
	        case (R.id.order_detail_layout_contect_30):
	            startActivity(new Intent(this, CustomerService_Activity.class));
	            break;
	    }
	}
	@Override
	public void onRightClick() {

	}
	
	/**
	 * Stores the order for later actions, then renders the goods, details and logistics; showOrder
	 * relies on orderModel.order for its status lookups.
	 */
	@Override
	public void net4getOrderDetailSuccess(ORDER orderDetails) {
		
		this.order = orderDetails;
		showGoods(orderDetails);
		showOrder(orderDetails);
		showLogistics(orderDetails.logistics);		
	}
	@Override
	public void net4createOrderSuccess(ORDER order) {

	}
	/**
	 * After a buy-again success, opens the cart and closes this screen.
	 */
	@Override
	public void net4buyAgainSuccess() {
		
		Intent intent = new Intent(OrderDetailActivity.this,MyCartActivity.class);
		startActivity(intent);
		finish();
	}
	@Override
	public void net4getOrderInfoSuccess(ArrayList orderInfoList) {
		
	}
	/**
	 * Posted by RefundDetailsActivity after a refund request is withdrawn. Copies status and
	 * order_goods_type onto every goods entry with the same order_goods_id, then redraws the list,
	 * which reads those fields.
	 */
	@Subscribe
	public void onEventMainThread(EventRefundAudit event) {
		
		for(int i = 0; i < this.order.goodsList.size(); i++){
			
			if(event.goods.order_goods_id == ((GOODS) order.goodsList.get(i)).order_goods_id){
				
				((GOODS) this.order.goodsList.get(i)).status = event.goods.status;
				((GOODS) this.order.goodsList.get(i)).order_goods_type = event.goods.order_goods_type;
			}
		}
		showGoods(order);
	}
	/**
	 * Shows the toast for the type that onConfirm sent, returns RESULT_OK (-1) to the caller and
	 * closes. An unrecognised type only skips the toast.
	 */
	@Override
	public void net4deleteOrCancelOrderSuccess(String type) {
		
		if("del".equals(type)){
		
			showToast("订单删除成功");
		}else if("cancel".equals(type)){
			
			showToast("订单取消成功");
		}else if("succeed".equals(type)){

			showToast("确认收货成功");
		}
		setResult(-1, new Intent());
		finish();
	}
}
