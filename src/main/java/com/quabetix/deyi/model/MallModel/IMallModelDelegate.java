/*
 * Receives MallModel's results: the recommended list on success, a failure with no data, or the
 * parsed MALL.
 */
package com.quabetix.deyi.model.MallModel;

import com.belraria.framework.injection.ResponseCallback;
import com.quabetix.deyi.protocol.MALL;

import java.util.ArrayList;

public interface IMallModelDelegate extends ResponseCallback {
	public void net4getRecommandGoodsSuccess(ArrayList recommand_list);

	/**
	 * Also called by getMallGoods when its reply code is not 0.
	 */
	public void net4getRecommandGoodsFailure();

	public void net4getMallGoodsSuccess(MALL mall);
}
