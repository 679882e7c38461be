package com.quabetix.deyi.model.PayModel;

import com.belraria.framework.injection.ResponseCallback;

public interface IPayModelDelegate extends ResponseCallback {
	//获取支付宝回调
	void net4AlipaySuccess();
	
	void net4WXPaySuccess();
	//获取余额回调
	//网络成功
	void net4UseIntegralSuccess();
	
	/**
	 * Called by the Alipay, WeChat and balance requests on failure.
	 */
	void net4PayFailure();
}
