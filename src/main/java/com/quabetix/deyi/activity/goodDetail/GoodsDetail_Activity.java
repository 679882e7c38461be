/*
 * Goods detail screen. It reads goods_id from the intent and asks GoodsModel for the detail. The
 * reply fills the name, prices, integral, banner and both web views, and hands the goods to the
 * spec popup. The add-cart and buy buttons both open that popup, and its onBuy callback sends the
 * cart request. The cart badge rises on a successful add and falls on EventUpdateCartNum events
 * from the EventBus, which is registered in onCreate and unregistered in onDestroy.
 */
package com.quabetix.deyi.activity.goodDetail;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import com.quabetix.BeeFramework.activity.BaseActivity;
import com.quabetix.deyi.R;
import com.quabetix.deyi.activity.shoppingCart.MyCartActivity;
import com.quabetix.deyi.adapter.BannerAdapter;
import com.quabetix.deyi.broadcastEvent.EventUpdateCartNum;
import com.quabetix.deyi.component.AutoPlayCallback;
import com.quabetix.deyi.component.AutoPlayScrollView;
import com.quabetix.deyi.component.NavigationBar;
import com.quabetix.deyi.controller.GoodsSpecPopup;
import com.quabetix.deyi.controller.OnGoodsBuyListener;
import com.quabetix.deyi.gallery.ImageAdapter;
import com.quabetix.deyi.model.GoodsModel.GoodsModel;
import com.quabetix.deyi.model.GoodsModel.IGoodsModelDelegate;
import com.quabetix.deyi.protocol.GOODS;
import com.quabetix.deyi.util.format.PriceFormatter;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;

public class GoodsDetail_Activity extends BaseActivity implements
		View.OnClickListener, OnGoodsBuyListener, AutoPlayCallback,
		IGoodsModelDelegate {

	private NavigationBar navigationBar;
	private TextView shopPriceText;
	private TextView marketPriceText;
	private TextView nameText;
	private TextView integralText;
	private RadioButton descTab;
	private RadioButton specTab;
	private WebView descWebView;
	private WebView specWebView;
	private TextView cartBadge;
	private View cartButton;
	private Button addCartButton;
	private Button buyButton;
	private AutoPlayScrollView bannerScroll;
	private BannerAdapter bannerAdapter;

	/**
	 * Quantity from the last onBuy, kept until the cart request succeeds so it can be added to the
	 * badge.
	 */
	private int pendingCartNum;
	/**
	 * Is 0 when the intent has no goods_id extra, and that 0 is still sent to getGoodsDetail.
	 */
	private int goodsId;
	private GoodsSpecPopup cartController;

	private GoodsModel goodsModel;

	/**
	 * A count of 0 or less only hides the badge and leaves its text unchanged; INVISIBLE keeps its
	 * layout space.
	 */
	private void setCartBadge(int badge) {
		if (badge > 0) {
			cartBadge.setVisibility(View.VISIBLE);
			cartBadge.setText(badge + "");
		} else {
			cartBadge.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Highlights the chosen tab and shows only its web view; any other id changes nothing.
	 */
	private void switchTab(int tabId) {
		switch (tabId) {
		case R.id.tab_desc:
			descTab.setTextColor(getResources().getColor(R.color.yellow));
			specTab.setTextColor(getResources().getColor(R.color.gray));
			descWebView.setVisibility(View.VISIBLE);
			specWebView.setVisibility(View.GONE);
			break;
		case R.id.tab_spec:
			descTab.setTextColor(getResources().getColor(R.color.gray));
			specTab.setTextColor(getResources().getColor(R.color.yellow));
			descWebView.setVisibility(View.GONE);
			specWebView.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}

	/**
	 * goods_desc and goods_spec are loaded as URLs into the two web views.
	 */
	private void showGoodsDetail(GOODS m) {
		descWebView.loadUrl(m.goods_desc);
		specWebView.loadUrl(m.goods_spec);
		showBanner(m.imgList);

		if (m != null) {
			nameText.setText(m.goods_name);
			shopPriceText.setText(PriceFormatter.format(m.shop_price));
			marketPriceText.setText(PriceFormatter.format(m.market_price));
			integralText.setText("或" + m.goods_integral + "积分");
		}

	}

	/**
	 * onBuy and net4getGoodsDetailSuccess use the model instance created here.
	 */
	private void loadGoodsDetail() {
		goodsModel = new GoodsModel();
		goodsModel.getGoodsDetail(this, goodsId);
	}

	private void initWebViews() {
		descWebView.getSettings().setJavaScriptEnabled(true);
		descWebView.setWebViewClient(new GoodsDetailWebViewClient(this));

		specWebView.getSettings().setJavaScriptEnabled(true);
		specWebView.setWebViewClient(new GoodsDetailLinkWebViewClient(this));
	}

	private void initViews() {
		shopPriceText = (TextView) findViewById(R.id.shop_price);
		marketPriceText = (TextView) findViewById(R.id.market_price);
		// ORs the strike-through flag into the existing paint flags so the market price shows
		// crossed out.
		marketPriceText.getPaint().setFlags(marketPriceText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		nameText = (TextView) findViewById(R.id.goods_name);
		integralText = (TextView) findViewById(R.id.goods_integral);
		descTab = (RadioButton) findViewById(R.id.tab_desc);
		specTab = (RadioButton) findViewById(R.id.tab_spec);

		descWebView = (WebView) findViewById(R.id.goods_desc);
		specWebView = (WebView) findViewById(R.id.goods_spec);
		cartBadge = (TextView) findViewById(R.id.cart_badge);
		cartButton = findViewById(R.id.btn_cart);
		addCartButton = (Button) findViewById(R.id.btn_add_cart);
		buyButton = (Button) findViewById(R.id.btn_buy);

		descTab.setOnClickListener(this);
		specTab.setOnClickListener(this);
		cartButton.setOnClickListener(this);
		addCartButton.setOnClickListener(this);
		buyButton.setOnClickListener(this);

		descTab.setChecked(true);

		bannerScroll = (AutoPlayScrollView) findViewById(R.id.banner_slider_view);
		int height = com.belraria.framework.util.DensityUtil.dip2px(this, 20.0F);
		bannerScroll.setIndicatorMarginBottom(height);
	}

	private void initCartHelper() {
		cartController = new GoodsSpecPopup(this);
		cartController.setOnGoodsBuyListener(this);
	}

	private void initNavigation() {
		navigationBar = (NavigationBar) findViewById(R.id.include_navi);
		navigationBar.setNavigationBarListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.goods_detail_activity);

		goodsId = getIntent().getIntExtra("goods_id", 0);

		initNavigation();
		initViews();
		// net4getGoodsDetailSuccess uses cartController and the web views, which the next two
		// calls set up.
		loadGoodsDetail();
		initWebViews();
		initCartHelper();

		// Lets onEventMainThread receive cart-count updates until onDestroy unregisters the
		// screen.
		EventBus.getDefault().register(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		descWebView.removeAllViews();
		descWebView.destroy();

		specWebView.removeAllViews();
		specWebView.destroy();

		EventBus.getDefault().unregister(this);
	}

	@Override
	public void onTick() {
		finish();
	}

	@Override
	public void onRightClick() {
	}

	@Override
	public void onBuy(GOODS g) {
		// The quantity is stored before the request so net4add2CartSuccess can add it to the
		// badge.
		pendingCartNum = 0;
		pendingCartNum = g.buy_goods_number;

		goodsModel.addGoodsToCart(this, g.add2Cart());
	}

	/**
	 * Adds the pending quantity to the number in the badge text. For example, "3" plus 2 bought
	 * shows 5. An empty badge starts from the quantity alone.
	 */
	@Override
	public void net4add2CartSuccess() {
		cartController.dismiss();

		int badge = pendingCartNum;

		String oldBadge = cartBadge.getText().toString().trim();
		if (!"".equals(oldBadge)) {
			badge = Integer.parseInt(oldBadge) + pendingCartNum;
		}

		cartBadge.setVisibility(View.VISIBLE);
		cartBadge.setText(badge + "");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tab_desc:
			switchTab(v.getId());
			break;
		case R.id.tab_spec:
			switchTab(v.getId());
			break;
		case R.id.btn_cart:

			Intent intent = new Intent(this, MyCartActivity.class);
			startActivity(intent);
			break;
		case R.id.btn_add_cart:
		// Both buttons open the same spec popup, and any purchase then goes through onBuy.
		case R.id.btn_buy:
			cartController.show2();
			break;
		default:
			break;
		}
	}

	/**
	 * Each call builds new adapters: the image adapter supplies the page views and the first and
	 * last views, and R.drawable.ic_default_ad is passed as the fourth argument.
	 */
	public void showBanner(ArrayList imgList) {
		ImageAdapter imgAdapter = new ImageAdapter(imgList);
		bannerAdapter = new BannerAdapter();

		bannerAdapter.setData(imgAdapter.createViews(),
				imgAdapter.createFirstView(), imgAdapter.createLastView(),
				R.drawable.ic_default_ad);
		bannerScroll.setAdapter(bannerAdapter);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Banner auto play runs only while the screen is resumed; onPause stops it again.
		bannerScroll.resumeAutoPlay();
	}

	@Override
	protected void onPause() {
		super.onPause();
		bannerScroll.pauseAutoPlay();
	}

	@Override
	public void net4getGoodsSuccess(ArrayList goods) {
	}

	@Override
	public void net4getGoodsDetailSuccess(GOODS goods) {
		// The popup gets the goods first; the badge then starts from the model's cart_goods_sum.
		cartController.setGoods(goods);
		showGoodsDetail(goods);
		setCartBadge(goodsModel.cart_goods_sum);
	}

	@Override
	public void net4getGoodsCategorySuccess(ArrayList categories) {
	}

	@Override
	public void net4getBrandsSuccess(ArrayList brands) {

	}

	/**
	 * Subtracts delete_num from the number in the badge. For example, "5" minus 2 shows 3, and a
	 * result of 0 or less hides the badge. An empty badge is left alone.
	 */
	@Subscribe
	public void onEventMainThread(EventUpdateCartNum num) {
		String num1 = cartBadge.getText().toString().trim();

		if (!TextUtils.isEmpty(num1)) {
			int oldNum = Integer.parseInt(num1)
					- num.delete_num;
			cartBadge.setText(oldNum + "");
			setCartBadge(oldNum);
		}
	}
}
