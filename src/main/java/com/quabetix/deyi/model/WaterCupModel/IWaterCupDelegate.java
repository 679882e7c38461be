/*
 * Callbacks that WaterCupModel reports to: one month's parsed record, or a finished submission.
 */
package com.quabetix.deyi.model.WaterCupModel;

import com.belraria.framework.injection.ResponseCallback;
import com.quabetix.deyi.protocol.CUPRECORDOFMONTH;

/**
 * 类描述：饮水杯接口回调
 */
public interface IWaterCupDelegate extends ResponseCallback{
	public void net4getDataSuccess(CUPRECORDOFMONTH monthcup);
	public void net4postDataSuccess();
}
