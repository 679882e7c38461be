/*
 * Builds and fills the header view of the mall list. The constructor inflates home_header through
 * the fragment's layout inflater, and initViews hands its sub-layouts to MallHotSectionHolder,
 * MallPromoteHolder and MallNewGoodsHolder. showMall then passes one MALL reply to the banner, the
 * all-goods button and each section holder. The hosting fragment drives the banner through
 * startAutoPlay and stopAutoPlay.
 */
package com.quabetix.deyi.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;

import com.belraria.framework.ApplicationHolder;
import com.belraria.framework.util.DensityUtil;
import com.quabetix.deyi.R;
import com.quabetix.deyi.activity.goodDetail.AllGoodsActivity;
import com.quabetix.deyi.adapter.BannerAdapter;
import com.quabetix.deyi.component.AutoPlayScrollView;
import com.quabetix.deyi.component.Custom_MallClickBtn;
import com.quabetix.deyi.gallery.GoodsImageAdapter;
import com.quabetix.deyi.model.MallModel.MallModel;
import com.quabetix.deyi.protocol.GOODS_FILTER;
import com.quabetix.deyi.protocol.MALL;
import com.quabetix.deyi.protocol.MALL_HEADER;

import java.util.ArrayList;

public class MallHeaderHolder implements View.OnClickListener{
	public LayoutInflater inflater;
	public View headerView;
	public Fragment fragment;
	private AutoPlayScrollView autoPlayView;
	private BannerAdapter bannerAdapter;
	private Custom_MallClickBtn allGoodsButton;
	
	private MallHotSectionHolder hotSectionHolder;
	private MallNewGoodsHolder newGoodsHolder;
	private MallPromoteHolder promoteHolder;
	private MallModel mallModel = new MallModel();
	
	public View getHeaderView(){
		return headerView;
	}
	
	public MallHeaderHolder(Fragment fragment){
		this.fragment = fragment;
		// Runs in the constructor, which MallFragment calls while it builds its content view.
		inflater = fragment.getLayoutInflater(null);
		headerView = inflater.inflate(R.layout.home_header, null);
		
		initViews();
	}
	
	public void showMall(MALL mall){
		showBanner(mall.list_goods_img);
		// The all-goods button is styled from the header entry stored under MALL.HEADER_ALL.
		allGoodsButton.setBtnView((MALL_HEADER)mall.headerMap.get(MALL.HEADER_ALL));
		hotSectionHolder.showHotGoods(mall);
		promoteHolder.bindMall(mall);
		newGoodsHolder.bindMall(mall);
	}

	/**
	 * Each call builds a new GoodsImageAdapter and BannerAdapter from the banner list and sets
	 * them on the auto-play view, with goods_nomal passed as the default drawable.
	 */
	public void showBanner(ArrayList banners) {
		 GoodsImageAdapter mBannerAdapter = new GoodsImageAdapter(fragment.getActivity(), banners);
		 bannerAdapter = new BannerAdapter();
	     bannerAdapter.setData(mBannerAdapter.createViews(),mBannerAdapter.createFirstView(), mBannerAdapter.createLastView(), R.drawable.goods_nomal);

		 autoPlayView.setAdapter(bannerAdapter);
	}
	
	public void initViews(){
		autoPlayView = (AutoPlayScrollView) headerView.findViewById(R.id.auto_view);
		// The indicator's bottom margin is 20 dp converted to pixels for the screen density.
		int width = DensityUtil.dip2px(ApplicationHolder.getApplication(), 20.0F);
		autoPlayView.setIndicatorMarginBottom(width);
		
		allGoodsButton = (Custom_MallClickBtn) headerView.findViewById(R.id.index_all_hotgoods_Button);
		allGoodsButton.setOnClickListener(this);
		
		View hotLeyout = headerView.findViewById(R.id.home_hotgoods_leyout);
		hotSectionHolder = new MallHotSectionHolder(hotLeyout, fragment.getActivity());
		
		View leyout_promotes = headerView.findViewById(R.id.home_mall_promotes_leyout);
		promoteHolder = new MallPromoteHolder(leyout_promotes, fragment.getActivity());
        View newLayout = headerView.findViewById(R.id.home_newGoods_leyout);
        newGoodsHolder = new MallNewGoodsHolder(newLayout, fragment.getActivity());
	}
	
	
	/**
	 * Pauses the banner; MallFragment calls this from onPause.
	 */
	public void startAutoPlay() {
		autoPlayView.pauseAutoPlay();
	}

	/**
	 * Resumes the banner; MallFragment calls this from onResume.
	 */
	public void stopAutoPlay() {
		autoPlayView.resumeAutoPlay();
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		// Opens the full goods list with the "all" filter.
		case R.id.index_all_hotgoods_Button:
			intent=new Intent(fragment.getActivity(),AllGoodsActivity.class);
			intent.putExtra("goods_type", new GOODS_FILTER("all"));
			fragment.startActivity(intent);
			break;
		default:
			break;
		}
		
	}
}
