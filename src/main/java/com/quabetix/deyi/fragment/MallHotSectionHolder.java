/*
 * Holds the hot goods section of the mall header: a title button and ten images. initViews, run
 * from the constructor, finds each image by its matching id and gives it a HotItemClickListener
 * carrying its index. showHotGoods later styles the title and loads the first ten hot goods into
 * the images. The listeners read hotGoods and activity from this holder when tapped.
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

/**
 * 热门区
 */
public class MallHotSectionHolder {
	
	/**
	 * Field initializers run before this constructor body, so both arrays exist when initViews is
	 * called even though they are declared below.
	 */
	public MallHotSectionHolder(View view, Activity activity){
		this.activity = activity;
		initViews(view);
	}
	
	public Activity activity;
	
	private Custom_MallClickBtn hotButton;
	private WebImageView hotImage1;
	private WebImageView hotImage2;
	private WebImageView hotImage3;
	private WebImageView hotImage4;
	private WebImageView hotImage5;
	private WebImageView hotImage6;
	private WebImageView hotImage7;
	private WebImageView hotImage8;
	private WebImageView hotImage9;
	private WebImageView hotImage10;
	
	/**
	 * Set by showHotGoods and read by HotItemClickListener at tap time; image slot i shows entry
	 * i.
	 */
	ArrayList hotGoods;
	
	/**
	 * The slots start as null. initViews stores the found views in these slots, and the rest of
	 * the class works only through this array.
	 */
	private WebImageView[] hotImageViews = {
			hotImage1,
			hotImage2,
			hotImage3,
			hotImage4,
			hotImage5,
			hotImage6,
			hotImage7,
			hotImage8,
			hotImage9,
			hotImage10,
	};
	
	/**
	 * Same order and length as hotImageViews; id i belongs to slot i.
	 */
	private Integer[] hotImageIds = {
			R.id.hot_item_img_1, R.id.hot_item_img_2, R.id.hot_item_img_3,
			R.id.hot_item_img_4, R.id.hot_item_img_5, R.id.hot_item_img_6,
			R.id.hot_item_img_7, R.id.hot_item_img_8, R.id.hot_item_img_9,
			R.id.hot_item_img_10, };
	
	private void initViews(View view){
		hotButton = (Custom_MallClickBtn) view.findViewById(R.id.index_hotTitle_Button);
		hotButton.setOnClickListener(new HotTitleClickListener(this));
		for(int iii = 0; iii < hotImageViews.length; iii++){
			hotImageViews[iii] = (WebImageView) view.findViewById(hotImageIds[iii]);
			hotImageViews[iii].setOnClickListener(new HotItemClickListener(this, iii));
		}
	}
	
	public void showHotGoods(MALL mall){
		hotButton.setBtnView((MALL_HEADER)mall.headerMap.get(MALL.HEADER_HOT));
		
		hotGoods = mall.list_goods_hot;
		for(int iii = 0; iii < hotImageViews.length; iii++){
			// Needs at least ten entries in list_goods_hot, since indexes 0 to 9 are read;
			// goods_default is shown until each image loads.
			hotImageViews[iii].loadImage(activity, ((MALL_INDEX) hotGoods.get(iii)).ad_img, R.drawable.goods_default);
			hotImageViews[iii].setScaleType(ImageView.ScaleType.FIT_XY);
		}
	}
}
