/*
 * Shows the state of one refund or exchange request and lets the user withdraw it. It reads
 * order_goods_id from the intent, asks a RefundModel for the details and keeps the cancel button
 * disabled until they arrive. The details callback fills the times, cause, amount, type labels,
 * merchant decision and the proof image grid. Confirming the dialog asks the model to withdraw the
 * request. On success it posts an EventRefundAudit carrying the updated goods, which
 * OrderDetailActivity uses to patch its list, then closes.
 */
package com.quabetix.deyi.activity.order;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.quabetix.BeeFramework.activity.BaseActivity;
import com.quabetix.BeeFramework.utils.DateUtils;
import com.quabetix.deyi.R;
import com.quabetix.deyi.adapter.ReturnImageAdapter;
import com.quabetix.deyi.broadcastEvent.EventRefundAudit;
import com.quabetix.deyi.component.AutoPlayCallback;
import com.quabetix.deyi.component.NavigationBar;
import com.quabetix.deyi.component.RegularGridView;
import com.quabetix.deyi.controller.ConfirmListener;
import com.quabetix.deyi.controller.TextConfirmDialog;
import com.quabetix.deyi.model.RefundModel.IRefundModelDelegate;
import com.quabetix.deyi.model.RefundModel.RefundModel;
import com.quabetix.deyi.protocol.GOODS;
import com.quabetix.deyi.util.format.PriceFormatter;

import de.greenrobot.event.EventBus;

public class RefundDetailsActivity extends BaseActivity implements ConfirmListener, AutoPlayCallback, IRefundModelDelegate{

	private TextView negotiationTitleView;
	private TextView buyerRequestView;
	private TextView reasonLabelView;
	private TextView certificateLabelView;
	private TextView refundTimeView;
	private TextView refundCauseView;
	private TextView refundAmountView;
	private TextView refundStatusView;
	private RegularGridView proofGridView;
	private TextView auditStatusView;
	private TextView refuseCauseView;
	private TextView merchantStatusView;
	private TextView auditTimeView;
	private TextView merchantResultView;
	private Button cancelButton;
	private View resultContainer;
	private ReturnImageAdapter proofAdapter;

	private NavigationBar navigationBar;
	/**
	 * Goods id from the "order_goods_id" extra, 0 when absent; it is sent with both the detail
	 * request and the withdraw request.
	 */
	private int refundGoodsId;
	private RefundModel refundModel;

	/**
	 * Not private, so other code in this package can reach the dialog.
	 */
	TextConfirmDialog confirmDialog;
	
	/**
	 * Null goods leaves the screen unchanged. refund_time and audit_time are formatted as seconds
	 * values.
	 */
	private void showRefundInfo(GOODS goods){
		
		if(null  != goods){
			
			this.refundTimeView.setText(DateUtils.formatDateFromSeconds(goods.refund_time));
			this.refundCauseView.setText(goods.cause);
			this.auditTimeView.setText(DateUtils.formatDateFromSeconds(goods.audit_time));
			this.refundAmountView.setText(PriceFormatter.format(goods.refund_amount));
			this.refuseCauseView.setText(goods.refuse_cause);
			showRefundStatus(goods);
		}
	}
	/**
	 * order_goods_type 1 gives the refund-only labels and 2 the exchange labels, the same codes
	 * RefundTypeListener writes. Other values keep the layout's text.
	 */
	private void showGoodsType(GOODS goods){
		
		switch (goods.order_goods_type) {
		case 1:
			
			negotiationTitleView.setText("仅退款协商记录");
			buyerRequestView.setText("买家申请仅退款服务");
			reasonLabelView.setText("退款原因"); 
			certificateLabelView.setText("退款凭证"); 
			break;
			
		case 2:
			
			negotiationTitleView.setText("换货协商记录");
			buyerRequestView.setText("买家申请换货服务");
			reasonLabelView.setText("换货原因");
			certificateLabelView.setText("换货凭证");  
			break;
		default:
			break;
		}
	}
	/**
	 * Status 3, merchant refused, reveals the result block with the refuse-reason rows and hides
	 * the cancel button. Status 2, merchant agreed, reveals the result block without the refuse
	 * rows and also hides the button. Any other status keeps the defaults, so withdrawal stays
	 * available.
	 */
	private void showRefundStatus(GOODS goods){
		
		showGoodsType(goods);
		
	    switch (goods.status) {
	    
		    case 3:
		    	
		        this.resultContainer.setVisibility(View.VISIBLE);
		        this.auditStatusView.setVisibility(View.VISIBLE);
		        this.refuseCauseView.setVisibility(View.VISIBLE);
		        this.cancelButton.setVisibility(View.GONE);
		        merchantStatusView.setText("商家拒绝申请");
		        
		        if(goods.order_goods_type == 1)
		        	merchantResultView.setText("商家拒绝退款服务");
		        else if (goods.order_goods_type == 2)
		        	 merchantResultView.setText("商家拒绝换货服务");
		        
		        break;
		        
		    case (2):
	    
		        this.resultContainer.setVisibility(View.VISIBLE);
		        this.cancelButton.setVisibility(View.GONE);
		        merchantStatusView.setText("商家已同意申请");
		        
		        if (goods.order_goods_type == 1){
		        	
		        	merchantResultView.setText("商家已同意退款服务");
		        	
		        	
		        }else if(goods.order_goods_type == 2){
		        	
		        	merchantResultView.setText("商家已同意换货服务");
		        }
		        
		        break;
	    }
	}
	/**
	 * One dialog for the only action on this screen, withdrawal; its confirm goes to onConfirm.
	 */
	private void initConfirmDialog(){
		   
		confirmDialog = new TextConfirmDialog(this);
		confirmDialog.setListener(this);
		confirmDialog.setTitle("确定要撤销退款／换货申请"); 
	}
	/**
	 * The model created here is reused for the withdraw call and for proofList, so this must run
	 * before either.
	 */
	private void loadRefundDetails(){
		
		this.refundModel = new RefundModel();
		this.refundModel.getRefundDetails(this.refundGoodsId, this);
		showLoading("拼命加载中...");
	}
	private void initViews(){
		
		negotiationTitleView    = (TextView)findViewById(R.id.refund_details_label_negotiation_log_19);
		buyerRequestView        = (TextView)findViewById(R.id.refund_details_text_customer_request_19);
		reasonLabelView         = (TextView)findViewById(R.id.refund_details_label_reason_19);
		certificateLabelView    = (TextView)findViewById(R.id.refund_details_label_certificate_49);
		refundTimeView          = (TextView)findViewById(R.id.refund_details_text_refund_time_19);
		refundCauseView         = (TextView) findViewById(R.id.refund_details_text_reason_19);
		refundAmountView        = (TextView) findViewById(R.id.refund_details_text_amount_19);
		refundStatusView        = (TextView)findViewById(R.id.refund_details_text_refund_status_19);
		merchantStatusView      = (TextView) findViewById(R.id.refund_details_text_audit_status_10);
		auditTimeView           = (TextView) findViewById(R.id.refund_details_text_audit_time_16);
		merchantResultView      = (TextView) findViewById(R.id.refund_details_text_audit_19);
		refuseCauseView         = (TextView)findViewById(R.id.refund_details_text_refuse_reason_19);
		auditStatusView         = (TextView) findViewById(R.id.refund_details_label_refuse_reason_19);
		resultContainer         = findViewById(R.id.refund_details_layout_audit_container_9);
		proofGridView           = (RegularGridView) findViewById(R.id.refund_details_grid_proof_list_62);
		
		
		this.cancelButton = (Button)findViewById(R.id.refund_details_button_cancel_19);
		// Stays disabled until net4getRefundDetailsSuccess, so a withdrawal cannot be sent before
		// the details have loaded.
		this.cancelButton.setEnabled(false);
		this.cancelButton.setOnClickListener(new RefundDetailsClickListener(this));
	}
	private void initNavigation(){
		navigationBar = ((NavigationBar)findViewById(R.id.navigation_bar));
	    navigationBar.setNavigationBarListener(this);
	}
	/**
	 * Builds the grid adapter over refundModel.proofList on the first call; later calls only
	 * notify it.
	 */
	private void showProofs(){
		
	    if(null != this.proofAdapter && null != this.proofGridView.getAdapter()){
	    	
	    	this.proofAdapter.notifyDataSetChanged();
	    }else{
	    	
	    	this.proofAdapter = new ReturnImageAdapter(this, this.refundModel.proofList);
	    	this.proofGridView.setAdapter(this.proofAdapter);
	    }
	}
	@Override
	protected void onCreate(Bundle savedInstanceState){
		
	    // Views are bound before the dialog and the request, because the details callback writes
	    // into them.
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.refund_details);
	    
	    this.refundGoodsId = getIntent().getIntExtra("order_goods_id", 0);
	    initNavigation();
	    initViews();
	    initConfirmDialog();
	    loadRefundDetails();
    }
	@Override
	public void onTick(){

	    finish();
	}
	/**
	 * Shows loading and asks the model to withdraw the request; the result arrives in
	 * net4cancelRefundAuditSuccess.
	 */
	@Override
	public void onConfirm(){
		showLoading("拼命加载中...");
	    this.refundModel.cancelRefundAudit(this.refundGoodsId, this);
	}
	@Override
	public void onRightClick() {

	}
	@Override
	public void net4getRefundListSuccess() {

	}
	/**
	 * Enables withdrawal first, then fills the text and the proof grid.
	 */
	@Override
	public void net4getRefundDetailsSuccess(GOODS refundedGoods) {
		this.cancelButton.setEnabled(true);
	    showRefundInfo(refundedGoods);
	    showProofs();
	}
	/**
	 * Hands the updated goods to EventBus subscribers such as OrderDetailActivity, which copies
	 * its status and type by order_goods_id, then closes.
	 */
	@Override
	public void net4cancelRefundAuditSuccess(GOODS refundedGoods) {
		
		showToast("撤销成功");
		EventRefundAudit e = new EventRefundAudit();
		e.goods = refundedGoods;
		
		EventBus.getDefault().post(e);
		finish();
	}
	@Override
	public void net4delRefundProofSuccess() {

		
	}
	@Override
	public void net4commitRefundProofSuccess() {

		
	}
	@Override
	public void net4commitRefundAuditSuccess(GOODS customRefunded) {

		
	}
}
