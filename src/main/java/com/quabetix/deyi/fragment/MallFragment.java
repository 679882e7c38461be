/*
 * Mall home page: a pull-to-refresh list whose header, built by MallHeaderHolder, shows banners
 * and goods sections, and whose rows are recommended goods. A refresh sends two MallModel
 * requests: net4getMallGoodsSuccess fills the header and net4getRecommandGoodsSuccess fills the
 * grid. Load-more asks for further recommended goods and stays enabled only while
 * mallModel.hasNext is true. MallScrollListener feeds scroll positions to updateHeaderAlpha, which
 * fades the top bar in.
 */
package com.quabetix.deyi.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belraria.framework.ui.view.listview.IXListViewListener;
import com.belraria.framework.ui.view.listview.XListView;
import com.quabetix.deyi.R;
import com.quabetix.deyi.activity.goodDetail.AllGoodsActivity;
import com.quabetix.deyi.activity.goodDetail.SearchGoodsActivity;
import com.quabetix.deyi.adapter.GoodsGridAdapter;
import com.quabetix.deyi.model.MallModel.IMallModelDelegate;
import com.quabetix.deyi.model.MallModel.MallModel;
import com.quabetix.deyi.protocol.GOODS_FILTER;
import com.quabetix.deyi.protocol.MALL;

import java.util.ArrayList;

public class MallFragment extends BasePageFragment implements View.OnClickListener,IXListViewListener,IMallModelDelegate{
	
	private MallModel mallModel;
	private GoodsGridAdapter goodsAdapter;
	private XListView listView;
	/**
	 * Scroll value at which the top bar reaches its full alpha of 200; MallScrollListener passes
	 * 100 per row, so this is eight rows.
	 */
	private int scrollThreshold = 800;
	
	private MallHeaderHolder headerHolder;
	
	private View headerBar;
	
	
	
	private void initViews(View view){
		
		headerBar = view.findViewById(R.id.head_topbg_layout);
		// The bar starts fully transparent until the list is scrolled.
		headerBar.getBackground().setAlpha(0);
		headerBar.setOnClickListener(this);
		
		listView = (XListView) view.findViewById(R.id.listview);
		listView.setOnScrollListener(new MallScrollListener(this));
		
		headerHolder = new MallHeaderHolder(this);
		// The header is added before showRecommendGoods calls setAdapter, as ListView required
		// before API 19.
		listView.addHeaderView(headerHolder.getHeaderView());

		listView.setXListViewListener(this, 0);
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(true);
		
	}
	
	/**
	 * Both list indicators stop on every reply. Once an attached adapter exists, the goods
	 * argument is not passed on and the adapter is only told to redraw.
	 */
	private void showRecommendGoods(ArrayList goods) {
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setPullLoadEnable(mallModel.hasNext);
		if (null != goodsAdapter && listView.getAdapter() != null) {
			goodsAdapter.notifyDataSetChanged();
		} else {
			goodsAdapter = new GoodsGridAdapter(this.getActivity(),goods
					);
			goodsAdapter.setListener(new MallGoodsClickListener(this));
			listView.setAdapter(goodsAdapter);
		}
	}
	
	private void initData(){
		// The model must exist before onRefresh, which calls it.
		mallModel=new MallModel();
		onRefresh(0);
	}

	
	@Override
	protected View createContentView(LayoutInflater inflater,ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.mall_ui,null);
		initViews(view);
		initData();
		return view;
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		GOODS_FILTER type;
		
		switch (v.getId()) {
		// Tapping the top bar opens search.
		case R.id.head_topbg_layout:
			Intent intent2=new Intent(getActivity(),SearchGoodsActivity.class);
			startActivity(intent2);
			break;
		// Each section button opens AllGoodsActivity with a GOODS_FILTER whose param names the
		// section: all, is_hot, is_new or is_promote.
		case R.id.index_all_hotgoods_Button:
             intent=new Intent(getActivity(),AllGoodsActivity.class);
            type=new GOODS_FILTER();
            type.param="all";
			intent.putExtra("goods_type", type);
			startActivity(intent);
			break;
		case R.id.index_hotTitle_Button:
			intent=new Intent(getActivity(),AllGoodsActivity.class);
			type=new GOODS_FILTER();
            type.param="is_hot";
			intent.putExtra("goods_type", type);
			startActivity(intent);
			break;
		case R.id.index_newTitle_Button:
			intent=new Intent(getActivity(),AllGoodsActivity.class);
			type=new GOODS_FILTER();
            type.param="is_new";
			intent.putExtra("goods_type", type);
			startActivity(intent);
			break;
		case R.id.index_promateTitle_Button:
			intent=new Intent(getActivity(),AllGoodsActivity.class);
			type=new GOODS_FILTER();
            type.param="is_promote";
			intent.putExtra("goods_type", type);
			startActivity(intent);
			break;
		default:
			break;
		}
		
	}

	@Override
	public void onRefresh(int id) {
		// The two requests reply separately, one to the header and one to the list.
		mallModel.getMallGoods(this);
		mallModel.getReommandGoods(this);
	}

	@Override
	public void onLoadMore(int id) {
		mallModel.getMoreRecommandGoods(this);
	}

	@Override
	public void onMessage(String key, String message, int code) {
		super.onMessage(key, message, code);
	}

	@Override
	protected void loadData() {
		// Page-load hook of BasePageFragment; it does the same as a pull refresh.
		onRefresh(0);
	}
	

	/**
	 * Zero hides the bar. Up to scrollThreshold the alpha rises linearly to 200, so 400 gives 400
	 * / 800 * 200 = 100; beyond the threshold it stays at 200.
	 */
	public void updateHeaderAlpha(int yMoved){
		if(yMoved == 0){
			headerBar.setVisibility(View.INVISIBLE);
		}else{
			headerBar.setVisibility(View.VISIBLE);
		}
		if(yMoved<=scrollThreshold){
			Float f=   new Float(yMoved) / new Float(scrollThreshold)*200.0f;
			int alpha =(int) f.floatValue();
			headerBar.getBackground().setAlpha(alpha );
		}else{
			headerBar.getBackground().setAlpha(200 );
		}
	}

	@Override
	public void net4getMallGoodsSuccess(MALL mall) {
		headerHolder.showMall(mall);
	}

	@Override
	public void net4getRecommandGoodsSuccess(ArrayList goods) {
		showRecommendGoods(goods);
	}

	@Override
	public void net4getRecommandGoodsFailure() {
		// Only stops the indicators; the list keeps what it already showed.
		listView.stopRefresh();
		listView.stopLoadMore();
		
	}

	@Override
	public void onPause() {
		super.onPause();
		// startAutoPlay pauses the banner (see MallHeaderHolder), so the banner stops while the
		// page is paused and runs again through stopAutoPlay in onResume.
		headerHolder.startAutoPlay();
	}

	@Override
	public void onResume() {
		super.onResume();
		headerHolder.stopAutoPlay();
	}
}
