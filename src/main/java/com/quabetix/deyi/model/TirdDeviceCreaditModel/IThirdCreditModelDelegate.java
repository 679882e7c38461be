/*
 * Callback contract for learning that a third-party device credit was added.
 */
package com.quabetix.deyi.model.TirdDeviceCreaditModel;

import com.belraria.framework.injection.ResponseCallback;

public interface IThirdCreditModelDelegate extends ResponseCallback{
	//第三方设备积分成功通知
	void net4AddCreditSuccess();
}
