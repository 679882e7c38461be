/*
 * Shows the shopping cart: onCreate wires the views, then loadCart asks a CartModel for the cart.
 * This activity is the model's delegate, so the result arrives in net4getCartInfoSuccess, which
 * fills the list, the empty state, the available integral and the total. A delete goes through a
 * confirm dialog; currentGoods carries the picked item from onGoodsSelected to onConfirm and then
 * to net4deleteGoodsSuccess. The settlement button needs at least one selected item, and if the
 * integral panel is open it checks the typed amount first. It then calls settlementCart, and
 * net4settlementSuccess opens PayActivity with the returned ORDER.
 */
package com.quabetix.deyi.activity.shoppingCart;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.quabetix.BeeFramework.activity.BaseActivity;
import com.quabetix.deyi.R;
import com.quabetix.deyi.adapter.CartGoodsActionListener;
import com.quabetix.deyi.adapter.CartGoodsAdapter;
import com.quabetix.deyi.broadcastEvent.EventUpdateCartNum;
import com.quabetix.deyi.component.AutoPlayCallback;
import com.quabetix.deyi.component.NavigationBar;
import com.quabetix.deyi.component.RegularListView;
import com.quabetix.deyi.controller.ConfirmListener;
import com.quabetix.deyi.controller.TextConfirmDialog;
import com.quabetix.deyi.model.CartModel.CartModel;
import com.quabetix.deyi.model.CartModel.ICartModelDelegate;
import com.quabetix.deyi.protocol.GOODS;
import com.quabetix.deyi.protocol.ORDER;
import com.quabetix.deyi.util.format.PriceFormatter;
import com.quabetix.deyi.widget.ClearEditText;
import com.quabetix.deyi.widget.DampScrollView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class MyCartActivity extends BaseActivity implements View.OnClickListener, ConfirmListener, CartGoodsActionListener, AutoPlayCallback, ICartModelDelegate{
	
	private NavigationBar navigationBar;
	
	private RegularListView cartListView;
	private CartGoodsAdapter cartAdapter;
	
	private TextView priceText,integralText;
	private View integralToggleView;
	private ImageView integralArrowImage;
	
	private Button settlementButton;
	
 
	/**
	 * Every loadCart call makes a new instance; the click, delete and price code all read its
	 * cartList, integral and totals.
	 */
	CartModel cartModel;
	
	private TextConfirmDialog deleteDialog;
	/**
	 * Holds the goods last passed to onGoodsSelected; onConfirm deletes it, and
	 * net4deleteGoodsSuccess removes it from the list and reports its quantity.
	 */
	private GOODS currentGoods;
	
	private View contentView,emptyView;
	DampScrollView scrollView;
	private View integralInputView;
	private ClearEditText integralEditText;
	TextView maxIntegralText;
	/**
	 * Flipped by toggleIntegral. Only when it is 1 does settlement read and check the typed
	 * integral; otherwise an empty integral string is sent.
	 */
	private int integralMode = 0; // 0:normal, 1:use integral
	
	private void setCartList(ArrayList listData)
	{
		// The adapter is built once, with the first list it gets. Later calls pass no list and
		// only ask it to redraw, so a change shows only if it was made to the list object the
		// adapter already holds.
		if (cartAdapter == null) {
			cartAdapter = new CartGoodsAdapter(this, listData);
			cartAdapter.setListener(this);
			 
			cartListView.setAdapter(cartAdapter);
		}
		else {
			cartAdapter.notifyDataSetChanged();
		}
	}
	
	private void loadCart()
	{
		// The request is answered through this activity's ICartModelDelegate methods, so the list
		// stays empty until net4getCartInfoSuccess runs.
		cartModel = new CartModel();
		cartModel.getCartInfo(this);
		showLoading("玩命加载中...");
	}

	
	private void initDeleteDialog() {
		deleteDialog = new TextConfirmDialog(this);
		deleteDialog.setListener(this);
		deleteDialog.setTitle("确定删除该商品吗？");
	}
	
	private void initViews()
	{
		scrollView = (DampScrollView)findViewById(R.id.mycart_scrollView);
		contentView = findViewById(R.id.cart_contentView);
		emptyView = findViewById(R.id.include_empty_layout);
		cartListView = (RegularListView)findViewById(R.id.shopping_listview);
		cartListView.setOnItemClickListener(new CartItemClickListener(this));
		
		priceText = (TextView)findViewById(R.id.shopping_price_text);
		
		integralToggleView = findViewById(R.id.shopping_end_integral_view);
		integralText = (TextView)findViewById(R.id.myintegral_text);
		integralArrowImage = (ImageView)findViewById(R.id.shopping_end_arrow_imageview);
		integralToggleView.setOnClickListener(this);
		
		settlementButton = (Button)findViewById(R.id.shopping_end_settlement_button);
		settlementButton.setOnClickListener(this);
		
		integralInputView = findViewById(R.id.shopping_end_integral_input_view);
		integralEditText = (ClearEditText)findViewById(R.id.cart_integral_edittext);
		integralEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
		maxIntegralText = (TextView)findViewById(R.id.cart_can_mount_text);
		integralEditText.addTextChangedListener(new CartTextWatcher(this));
	}
	
	private void scrollToBottom()
	{
		Handler mHandler = new Handler();
		mHandler.post(new CartScrollRunnable(this));
	}
	
	private void initNavigationBar()
	{
		navigationBar = (NavigationBar)findViewById(R.id.navigationbar);
		navigationBar.setNavigationBarListener(this);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mycart_layout);
		
		initNavigationBar();
		initViews();
		loadCart();
		initDeleteDialog();
	}

	//监听选择删除的结果
	@Override
	public void onConfirm() {
		cartModel.deleteCart(this, currentGoods.cart_id);
	}

	//选择要删除的商品
	@Override
	public void onGoodsSelected(GOODS goods) {
		// onConfirm, set as this dialog's listener, deletes currentGoods by its cart_id.
		deleteDialog.show2();
		currentGoods = goods;
	}

	@Override
	public void onTick() {
		finish();
	}

	public void updateEmptyState(ArrayList listData) {
		// With zero items isHidden becomes true, which hides the scroll view and content and shows
		// the empty layout; a single item is enough to do the reverse.
		boolean isHidden = false;
		if(listData.size()>0)
		{
			isHidden = false ;
		}else
		{
			isHidden = true;
		}
		if (isHidden) {
			scrollView.setVisibility(View.GONE);
			contentView.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
		} else {
			scrollView.setVisibility(View.VISIBLE);
			contentView.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onRightClick() {
		
	}

	public boolean hasSelectedGoods() {
		// Returns at the first item with isSelect set; an empty cart returns false, so settlement
		// shows the choose-goods toast.
		for (int index = 0; index < cartModel.cartList.size(); ++index) {
			if (((GOODS) cartModel.cartList.get(index)).isSelect) {
				return true;
			}
		}
		return false;
	}
	
	public void toggleIntegral() {
		// Closing the panel hides the input but keeps its text; that text is ignored while
		// integralMode is 0.
		if (integralMode == 0) {
			showToast("积分抵扣限500起，以100积分为单位");
			integralMode = 1;
			integralArrowImage.setImageResource(R.drawable.arrow_up);
			integralInputView.setVisibility(View.VISIBLE);
			this.scrollToBottom();
		}
		else {
			integralMode = 0;
			integralArrowImage.setImageResource(R.drawable.arrow_down);
			integralInputView.setVisibility(View.GONE);
		}
	}
	
	public void updatePriceText() {
		// The total label and the settlement button show the same formatted model total. The load
		// and delete callbacks and onRefresh each call this to keep both up to date.
		String priceString = PriceFormatter.format(cartModel.getPriceOfTotal());
		priceText.setText("总费用" + priceString);
		settlementButton.setText("结算（总金额"+priceString+")");
	}
	
	private boolean isIntValue(String s) {
		// Guards the parseInt calls on user input, so a number too long for an int resets the
		// field instead of throwing.
		try {
			Integer.parseInt(s);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}
	
	@Override
	public void onRefresh() {
		updatePriceText();
	}

	@Override
	public void net4getCartInfoSuccess(ArrayList listData) {
		updateEmptyState(listData);
		setCartList(listData);
		integralText.setText("可抵用积分 "+cartModel.integral);
		updatePriceText();
	}

	@Override
	public void net4deleteGoodsSuccess() {
		// Removes the item from the model's list, then redraws the adapter, recomputes the total
		// and shows the empty view if it was the last item.
		cartModel.cartList.remove(currentGoods);//删除后移除此商品
		cartAdapter.notifyDataSetChanged();
		updatePriceText();
		updateEmptyState(cartModel.cartList);
		EventUpdateCartNum event = new EventUpdateCartNum();
		// The event carries the removed item's unit count, taken from buy_goods_number, to
		// EventBus subscribers.
		event.delete_num = currentGoods.buy_goods_number;
		EventBus.getDefault().post(event);
	}

	@Override
	public void net4updateGoodsNumberSuccess() {
		
	}

	@Override
	public void onClick(View v) {
		String input;
		// Read on every click, but only the settlement case uses it, and only when integralMode is
		// 1.
		input = integralEditText.getText().toString().trim();//获取EiditText输入框中的积分数
		switch (v.getId()) {
		case R.id.shopping_end_integral_view:
			// The available integral is stored as a string. The panel opens only when it parses to
			// 500 or more; 499 shows the not-enough-integral toast.
			if (Integer.parseInt(cartModel.integral)>=500) {
				toggleIntegral();
			}else {
				showToast("积分不足500");
			}
			break;
		case R.id.shopping_end_settlement_button:
			Log.i("deyi_json",cartModel.getJsonParams());
			if (hasSelectedGoods()) {
				// Integral checks run in this order: empty, a number that fits an int, multiple of
				// 100, at least 500, at most getIntegralOfTotal(). With a total of 600, 650 is
				// rejected for the unit and 400 for the minimum. For 700, or a number too long for
				// an int, the field is reset to 600 and the user must tap again.
				if (integralMode == 1) {//开启使用积分结算方式
					if (TextUtils.isEmpty(input)) {
						showToast("请输入抵扣的积分数");
						break;
					}else if (!isIntValue(input)){
						integralEditText.setText(""+cartModel.getIntegralOfTotal());
						showToast("请输入小于商品所兑换的总积分,");
						break;
					}else if (Integer.parseInt(input)%100 != 0){
						showToast("请输入以100为单位的积分数");
						break;
					}else if (Integer.parseInt(input)<500){
						showToast("积分抵扣限500起");
						break;
					}else if (Integer.parseInt(input)>cartModel.getIntegralOfTotal()){
						String str = ""+cartModel.getIntegralOfTotal();
						integralEditText.setText(str);
						showToast("请输入小于商品所兑换的总积分,");
						break;
					}
					cartModel.settlementCart(this,cartModel.getJsonParams(),input);
				}else {
					cartModel.settlementCart(this, cartModel.getJsonParams(),"");
				}
			}else {
				showToast("请选择商品后结算");
			}
			break;

		}
	}

	@Override
	public void net4settlementSuccess(ORDER mOrder) {//结算成功，跳转到PayActivity
		Intent intent = new Intent(this,PayActivity.class);
		// PayActivity reads this ORDER back with getSerializableExtra under the same "order" key.
		intent.putExtra("order", mOrder);
		startActivity(intent);
	}




}
