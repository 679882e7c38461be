/*
 * Product-options popup that shows a goods item's image, price, points price, serial number and
 * attribute list, with a quantity footer and a buy button. setGoods binds the item and builds or
 * refreshes the attribute adapter. Picking a custom attribute updates the image, price, points and
 * goods.custom_id. Plus and minus keep goods.buy_goods_number between 1 and the stock in
 * goods_number, and buy passes the goods to the listener.
 */
package com.quabetix.deyi.controller;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.belraria.framework.ui.view.image.WebImageView;
import com.quabetix.deyi.R;
import com.quabetix.deyi.adapter.AttributeAdapter;
import com.quabetix.deyi.adapter.OnAttributeSelectedListener;
import com.quabetix.deyi.util.format.PriceFormatter;
import com.quabetix.deyi.protocol.ATTRIBUTE;
import com.quabetix.deyi.protocol.GOODS;
import com.quabetix.deyi.protocol.GOODS_ATTR;

public class GoodsSpecPopup extends BasePopupDialog implements View.OnClickListener,OnAttributeSelectedListener{
	
	private OnGoodsBuyListener buyListener;
	
	public WebImageView image;
	public TextView priceText;
	public TextView integralText;
	public TextView goodsSnText;
	public ListView attrListView;
	
	public TextView plusView;
	public TextView minusView;
	public TextView numberView;
	
	public Button buyButton;
	
	private AttributeAdapter attrAdapter;
	
	/**
	 * This must be set through setGoods before the popup is used; the click handlers read and
	 * write it without a null check.
	 */
	public GOODS goods;
	
	public GoodsSpecPopup(Activity activity){
		super(activity);
	}
	
	/**
	 * The footer's views are assigned here. createContentView calls this method before it attaches
	 * the listeners to plusView and minusView again.
	 */
	private View createFooter(LayoutInflater inflater){
		View footer = inflater.inflate(R.layout.view_purchase_panel, null);
		minusView = (TextView) footer.findViewById(R.id.goods_minus);
		plusView = (TextView) footer.findViewById(R.id.goods_plus);
		numberView = (TextView) footer.findViewById(R.id.goods_number);
		
		minusView.setOnClickListener(this);
		plusView.setOnClickListener(this);
		
		return footer;
	}
	
	private void updateGoodsInfo(){
		refreshAttrList();
		goodsSnText.setText("商品编号："+goods.goods_sn);
	}
	
	/**
	 * With an empty attr_list, the list keeps whatever adapter it already had. The adapter is
	 * created once per goods item, and later calls for the same item only notify it.
	 */
	private void refreshAttrList(){
		if(goods.attr_list.size()>0){
			if(attrListView.getAdapter()==null||attrAdapter==null){
				attrAdapter = new AttributeAdapter(activity,goods.attr_list);
				attrListView.setAdapter(attrAdapter);
				attrAdapter.setListener(this);
			}else{
				attrAdapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	protected View createContentView(LayoutInflater inflater) {
		View view = inflater.inflate(R.layout.view_goods_detail,null);
		
		image = (WebImageView) view.findViewById(R.id.goods_image);
		image.setScaleType(ImageView.ScaleType.CENTER_CROP);
		priceText = (TextView) view.findViewById(R.id.goods_price);
		goodsSnText = (TextView) view.findViewById(R.id.goods_sn);
		integralText = (TextView) view.findViewById(R.id.goods_integral);
		
		buyButton = (Button) view.findViewById(R.id.goods_buy);
		
		attrListView = (ListView) view.findViewById(R.id.attr_list);
		attrListView.addFooterView(createFooter(inflater));
		
		buyButton.setOnClickListener(this);
		plusView.setOnClickListener(this);
		minusView.setOnClickListener(this);
		// Clicks on the root view that no child handles close the popup.
		view.setOnClickListener(new DismissClickListener(this));
		
		return view;
	}
	
	public void show2(){
		// Each call builds a new PopupWindow that replaces the one made in the base constructor.
		// There is no isShowing check, and dismiss acts only on the latest window.
		popupWindow = new PopupWindow(contentView,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		ColorDrawable color = new ColorDrawable(0xb0000000);
		popupWindow.setBackgroundDrawable(color);
		popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.RIGHT | Gravity.BOTTOM, 0, 0);
	}

	public void setOnGoodsBuyListener(OnGoodsBuyListener listener){
		buyListener = listener;
	}
	
	public void setGoods(GOODS goods){
		// The check compares references, so passing the same object again keeps the adapter and
		// only notifies it; a different item forces a new adapter.
		if(this.goods!=goods) attrAdapter = null;
		this.goods = goods;
		updateGoodsInfo();
	}
	
	@Override
	public void onAttributeSelected(GOODS_ATTR attribute, int valueIndex) {
		for(int i=0;i<attribute.attr_list.size();i++){
			ATTRIBUTE value = (ATTRIBUTE) attribute.attr_list.get(valueIndex);
			// Only custom attribute values change the displayed image, price and points label and
			// record custom_id; other values leave them unchanged.
			if(value.isCustomeAttr){
				image.loadImage(activity, value.custom_goods_img, R.drawable.item_image_bg);
				priceText.setText(PriceFormatter.format(value.custom_goods_price));
				integralText.setText("或"+value.custom_goods_integral+"积分");
				goods.custom_id = value.custom_id;
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.goods_buy:
			// buyListener must be set beforehand, because there is no null check here.
			buyListener.onBuy(goods);
			break;
		case R.id.goods_minus:
			// The current quantity is read back from the text view, so numberView must hold an
			// integer; other text makes parseInt throw NumberFormatException.
			int minus_number = Integer.parseInt(numberView.getText().toString().trim());
			// The quantity never drops below 1: a shown 3 becomes 2, and a shown 1 stays 1 with
			// nothing written.
			if(minus_number>1){
				minus_number--;
				goods.buy_goods_number = minus_number;
				numberView.setText(""+minus_number);
			}
			break;
		case R.id.goods_plus:
			int plus_number = Integer.parseInt(numberView.getText().toString().trim());
			plus_number ++;
			// The quantity is capped at stock. With goods_number 5 and 5 shown, 6 is clamped back
			// to 5 and an out-of-stock toast appears.
			if(plus_number>goods.goods_number){
				plus_number = goods.goods_number;
				Toast.makeText(activity, "没有库存了",Toast.LENGTH_SHORT).show();
			}
			// The value is written even when it was clamped, so buy_goods_number always matches
			// what is shown.
			goods.buy_goods_number = plus_number;
			numberView.setText(""+plus_number);
			break;
		}
	}
}
