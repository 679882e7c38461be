/*
 * Form for asking for a refund on one ordered goods item, passed as the "goods" intent extra. It
 * shows the item, collects a reason, an amount and proof images. Each image picked through
 * ImagePicker is compressed and uploaded at once via RefundModel.commitRefundProof, and the grid
 * lists refundModel.proofList. Submitting calls commitRefundAudit; on success it posts
 * EventRefundAudit and closes. Leaving through back or the navigation bar instead asks the server
 * to delete every uploaded proof when proofList is non-empty.
 */
package com.quabetix.deyi.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.belraria.framework.ui.view.image.RoundImageView;
import com.quabetix.BeeFramework.activity.BaseActivity;
import com.quabetix.deyi.R;
import com.quabetix.deyi.adapter.RefundImageAdapter;
import com.quabetix.deyi.broadcastEvent.EventRefundAudit;
import com.quabetix.deyi.component.AutoPlayCallback;
import com.quabetix.deyi.component.NavigationBar;
import com.quabetix.deyi.component.RegularGridView;
import com.quabetix.deyi.controller.ChoiceDialogView;
import com.quabetix.deyi.controller.ChoiceListener;
import com.quabetix.deyi.model.RefundModel.IRefundModelDelegate;
import com.quabetix.deyi.model.RefundModel.RefundModel;
import com.quabetix.deyi.protocol.GOODS;
import com.quabetix.deyi.protocol.ORDER_REFUNDIMG;
import com.quabetix.deyi.util.ImagePicker;
import com.quabetix.deyi.util.KeyboardLayoutFixer;
import com.quabetix.deyi.util.format.PriceFormatter;
import com.quabetix.deyi.widget.ClearEditText;

import de.greenrobot.event.EventBus;

public class ApplyRefundActivity extends BaseActivity implements View.OnClickListener,ChoiceListener, AutoPlayCallback, IRefundModelDelegate{
	private NavigationBar navigationBar;
	private RoundImageView goodsImage;
	private TextView goodsNameView,quantityView,priceView;
	private ClearEditText reasonInput;
	private RegularGridView proofGrid;
	private Button submitButton;
	private TextView refundAmountView;
	/**
	 * Package-visible, unlike the private views, so same-package helpers built with this activity
	 * in initViews can reach them.
	 */
	ClearEditText amountInput;
	View amountLayout;
	private RadioGroup reasonGroup;
	ChoiceDialogView proofDialog;
	private ImagePicker imagePicker;
	/**
	 * Compressed data of the most recently picked image; net4commitRefundProofSuccess copies it
	 * onto the newest proof entry.
	 */
	private String proofData;
	private RefundImageAdapter proofAdapter;
	GOODS goods;
	RefundModel refundModel;//退款Model

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_apply_refund);
		KeyboardLayoutFixer.assist(this);
		goods = (GOODS)getIntent().getSerializableExtra("goods");
		imagePicker = new ImagePicker(this);
		initNavigationBar();
		initViews();
		initProofDialog();
		initModel();
		showGoodsInfo();
	}

	private void initModel() {
		refundModel = new RefundModel();
		// Needs proofGrid, so initModel must run after initViews.
		refreshProofList();
	}
	
	private void showGoodsInfo() {
		// With no goods extra, the item section is left unbound.
		if(this.goods!=null){
			goodsImage.loadImage(this, goods.custom_goods_img, R.drawable.bg_default_goods);
			goodsNameView.setText(goods.goods_name);
			// The font tags colour the label gray and the price orange.
			String content = "<font color='#c4c4c4'>单价：</font><font color ='#fe6600'>"+PriceFormatter.format(goods.custom_goods_price)+"</font>";
			priceView.setText(Html.fromHtml(content));
			quantityView.setText("数量:"+goods.buy_goods_number+"\t\t颜色:"+goods.custom_goods_name);
			// The ceiling is unit price times quantity; for example, price 25.5 with quantity 2
			// gives 51, then passed through PriceFormatter.
			content = "<font color='#000000'>退款金额</font><font color ='#c4c4c4'>\t\t\t\t最多退款"+PriceFormatter.format(goods.custom_goods_price*goods.buy_goods_number)+"</font>";
			refundAmountView.setText(Html.fromHtml(content));
		}	
	}

	private void refreshProofList(){
		// Builds a new adapter on every call rather than notifying the old one, so the grid always
		// reflects proofList as it is now.
		proofAdapter = new RefundImageAdapter(this, refundModel.proofList);
		proofGrid.setAdapter(proofAdapter);
	}
	
	/**
	 * Choosing the first option takes a photo and the second picks from the gallery, through the
	 * ChoiceListener callbacks below.
	 */
	private void initProofDialog(){
		proofDialog = new ChoiceDialogView(this);
		proofDialog.setListener(this);
		proofDialog.setTitle("上传凭证");
	}
	private void initViews(){
		this.goodsImage = (RoundImageView) findViewById(R.id.goodsImage);
		goodsImage.setScaleType(ImageView.ScaleType.FIT_XY);
		this.goodsNameView = (TextView) findViewById(R.id.goodsNameView);
		this.quantityView = (TextView) findViewById(R.id.quantityView);
		this.priceView = (TextView) findViewById(R.id.priceView);
		this.reasonInput = (ClearEditText) findViewById(R.id.reasonInput);
		this.refundAmountView = (TextView) findViewById(R.id.refundAmountView);
		amountInput = (ClearEditText) findViewById(R.id.amountInput);
		amountInput.addTextChangedListener(new RefundAmountWatcher(this));
		this.amountLayout = findViewById(R.id.amountLayout);
		this.reasonGroup = (RadioGroup) findViewById(R.id.reasonGroup);
		this.reasonGroup.setOnCheckedChangeListener(new RefundTypeListener(this));
		this.proofGrid = (RegularGridView) findViewById(R.id.proofGrid);
		proofGrid.setOnItemClickListener(new RefundProofItemClickListener(this));
		this.submitButton = (Button) findViewById(R.id.submitButton);
		submitButton.setOnClickListener(this);
	}
	private void initNavigationBar(){
		this.navigationBar = (NavigationBar) this.findViewById(R.id.navigationBar);
		this.navigationBar.setNavigationBarListener(this);
	}

	@Override
	public void onFirstChoice() {
		imagePicker.takePhoto();//拍照
	}

	@Override
	public void onSecondChoice() {
		imagePicker.pickFromGallery();//相册
	}

	@Override
	public void onTick() {
		this.finish();
		// Uploaded proofs would otherwise stay on the server for this order item, so they are
		// deleted when the screen is left.
		if(refundModel.proofList.size()>0){
			refundModel.delAllRefundProof(goods.order_goods_id, this);
		}
	}

	@Override
	public void onRightClick() {

	}

	@Override
	public void net4cancelRefundAuditSuccess(GOODS goods) {

	}

	@Override
	public void net4commitRefundAuditSuccess(GOODS goods) {
		this.showToast("提交成功");
		EventRefundAudit eventRefundAudit = new EventRefundAudit();
		eventRefundAudit.goods = goods;
		EventBus.getDefault().post(eventRefundAudit);
		this.finish();
	}

	@Override
	public void net4commitRefundProofSuccess() {
		((ORDER_REFUNDIMG) refundModel.proofList.get(refundModel.proofList.size() - 1)).isLocal = true;
		((ORDER_REFUNDIMG) refundModel.proofList.get(refundModel.proofList.size() - 1)).localImg = this.proofData;//记录当前图片
		refreshProofList();//更新视图
	}

	@Override
	public void net4delRefundProofSuccess() {
		refreshProofList();//更新视图
	}

	@Override
	public void net4getRefundDetailsSuccess(GOODS goods) {
	}

	@Override
	public void net4getRefundListSuccess() {

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both camera and gallery results come here; ImagePicker picks the path by request code
		// before the image is compressed and uploaded.
		if(resultCode == Activity.RESULT_OK){
			String path = imagePicker.getPathFromResult(requestCode, resultCode, data);
			proofData = ImagePicker.compressImage(path);
			if(path!=null){
				this.showLoading("拼命加载中...");
				refundModel.commitRefundProof(goods.order_goods_id, proofData, this);
			}
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Same proof cleanup as onTick, for the hardware back key.
		if (refundModel.proofList.size() > 0) {
			refundModel.delAllRefundProof(goods.order_goods_id, this);
		}
	}
	
	@Override
	public void onClick(View view) {
		String reason = reasonInput.getText().toString().trim();
		String refundAmount = amountInput.getText().toString().trim();
		switch (view.getId()) {
		case R.id.submitButton:
			// order_goods_type 0 gets the prompt to choose a service; type 1 also needs an amount;
			// type 2 skips the amount check and always sends "0".
			if(goods.order_goods_type==0){
				this.showToast("请选择您所需的服务申请");
			}else if(TextUtils.isEmpty(refundAmount)&&goods.order_goods_type==1){
				this.showToast("请输入退款金额");
			}else if(TextUtils.isEmpty(reason)){
				this.showToast("请填写退货原因");
			}else{
				this.showLoading("拼命加载中...");
				String amount = refundAmount;
				if(goods.order_goods_type==2){
					amount = "0";
				}
				refundModel.commitRefundAudit(goods.order_goods_id,amount,reason, goods.order_goods_type, this);
			}
			break;
		}
	}
}
