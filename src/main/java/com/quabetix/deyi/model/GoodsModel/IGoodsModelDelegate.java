/*
 * Receiver for GoodsModel replies; each method here is called only after a reply with status code
 * 0.
 */
package com.quabetix.deyi.model.GoodsModel;

import com.belraria.framework.injection.ResponseCallback;
import com.quabetix.deyi.protocol.GOODS;

import java.util.ArrayList;

/**
 * net4getGoodsSuccess receives GoodsModel's own goodsList, which getGoods refills and getMoreGoods
 * extends.
 */
public abstract interface IGoodsModelDelegate extends ResponseCallback {
	/**
	 * 获取商品品牌成功
	 */
	abstract public void net4getBrandsSuccess(ArrayList brands);

	/**
	 * 获取商品详情成功
	 */
	abstract public void net4getGoodsDetailSuccess(GOODS goods);

	/**
	 * 获取商品列表成功
	 */
	abstract public void net4getGoodsSuccess(ArrayList goodslist);

	/**
	 * 获取商品目录成功
	 */
	abstract public void net4getGoodsCategorySuccess(ArrayList categories);

	/**
	 * 添加商品到购物车成功
	 */
	abstract public void net4add2CartSuccess();

}
