/*
 * Binds the mall page's new-goods block, made of a header button and five image slots found in a
 * given view. The constructor looks up the views and attaches the listeners once. bindMall later
 * sets the header, loads each slot's ad image and stores the new-goods list. The item listeners
 * read that list by slot index when tapped, so bindMall must run before any image tap.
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

public class MallNewGoodsHolder
{	
	private WebImageView newGoodsImage1;
	private WebImageView newGoodsImage2;
	private WebImageView newGoodsImage3;
	private WebImageView newGoodsImage4;
	private WebImageView newGoodsImage5;
	/**
	 * initViews fills each slot from the matching entry of newGoodsImageIds, so the two arrays
	 * must keep the same length and order.
	 */
	private WebImageView[] newGoodsImages = {
			newGoodsImage1,newGoodsImage2,newGoodsImage3,newGoodsImage4,newGoodsImage5,
			};
	private Integer[] newGoodsImageIds ={
			R.id.mall_goods_new_image_1,R.id.mall_goods_new_image_2,R.id.mall_goods_new_image_3,
			R.id.mall_goods_new_image_4,R.id.mall_goods_new_image_5,
		};
	private Custom_MallClickBtn headerButton;
	public Activity activity;
	ArrayList newGoodsList;
	
	public MallNewGoodsHolder(View view,Activity activity){
		this.activity = activity;
		initViews(view);
	}
	
	private void initViews(View view){
		
		headerButton = (Custom_MallClickBtn)view.findViewById(R.id.mall_goods_new_header_item);
		headerButton.setOnClickListener(new MallNewGoodsMoreListener(this));
		
		// Listener i is tied to slot i, so a tap on the third image opens list entry 2.
		for(int i=0;i<newGoodsImages.length;i++){
			newGoodsImages[i] = (WebImageView) view.findViewById(newGoodsImageIds[i]);
			newGoodsImages[i].setOnClickListener(new MallNewGoodsItemListener(this,i));
		}
	}
	
	
	public void bindMall(MALL mall){
		
		headerButton.setBtnView((MALL_HEADER) mall.headerMap.get(MALL.HEADER_NEW));
		newGoodsList = mall.list_goods_new;
		// Reads entries 0 to 4 of the list, so a list with fewer than five items throws
		// IndexOutOfBoundsException here.
		for(int i=0;i<newGoodsImages.length;i++){
			newGoodsImages[i].loadImage(activity,((MALL_INDEX) newGoodsList.get(i)).ad_img,R.drawable.default_column);
			newGoodsImages[i].setScaleType(ImageView.ScaleType.FIT_XY);
		}
		
	}

}
