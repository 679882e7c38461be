/*
 * Binds the mall page's promoted-goods block, made of a header button and four image slots taken
 * from a given view. The constructor finds the views and wires the listeners. bindMall then sets
 * the header from the MALL.HEADER_PROTOME entry and loads each slot's ad image from the promote
 * list. Item taps later read that same list by index.
 */
package com.quabetix.deyi.fragment;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.belraria.framework.ui.view.image.WebImageView;
import com.quabetix.deyi.R;
import com.quabetix.deyi.component.Custom_MallClickBtn;
import com.quabetix.deyi.protocol.MALL;
import com.quabetix.deyi.protocol.MALL_HEADER;
import com.quabetix.deyi.protocol.MALL_INDEX;

import java.util.ArrayList;

public class MallPromoteHolder {
	private WebImageView promoteImage1;
	private WebImageView promoteImage2;
	private WebImageView promoteImage3;
	private WebImageView promoteImage4;
	private WebImageView[] promoteImages = {promoteImage1,promoteImage2,promoteImage3,promoteImage4};
	/**
	 * The IDs line up with promoteImages by position, and initViews replaces slot i with the view
	 * of ID i.
	 */
	private Integer[] promoteImageIds = {R.id.mall_goods_promote_1,R.id.mall_goods_promote_2,R.id.mall_goods_promote_3,R.id.mall_goods_promote_4};
	private Custom_MallClickBtn headerButton;
	public Activity activity;
	ArrayList promoteList;
	
	public MallPromoteHolder(View view,Activity activity){
		this.activity = activity;
		initViews(view);
	}
	
	private void initViews(View view){
		
		
		headerButton = (Custom_MallClickBtn)view.findViewById(R.id.mall_goods_promote_header_item);
		headerButton.setOnClickListener(new MallPromoteMoreListener(this));
		
		for(int i=0;i<promoteImages.length;i++){
			promoteImages[i] = (WebImageView) view.findViewById(promoteImageIds[i]);
			promoteImages[i].setOnClickListener(new MallPromoteItemListener(this,i));
		}
	}
	
	
	public void bindMall(MALL mall){
		headerButton.setBtnView((MALL_HEADER) mall.headerMap.get(MALL.HEADER_PROTOME));
		promoteList = mall.list_goods_promote;
		// Needs at least four promote entries, since a shorter list throws
		// IndexOutOfBoundsException.
		for(int i=0;i<promoteImages.length;i++){
			promoteImages[i].loadImage(activity,((MALL_INDEX) promoteList.get(i)).ad_img,R.drawable.default_column);
			promoteImages[i].setScaleType(ImageView.ScaleType.FIT_XY);
		}
	}
	
}
