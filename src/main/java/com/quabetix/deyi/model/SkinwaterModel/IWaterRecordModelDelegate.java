/*
 * Callback contract for moisture record requests: a record list, the success or failure of adding
 * one record, and a detail result with a status value, on top of ResponseCallback.
 */
package com.quabetix.deyi.model.SkinwaterModel;

import com.belraria.framework.injection.ResponseCallback;
import com.quabetix.deyi.protocol.SKINWATER;
import com.quabetix.deyi.protocol.SKINWATERRECORD;

import java.util.ArrayList;

public interface IWaterRecordModelDelegate extends ResponseCallback{
	void net4WaterRecordSuccess(ArrayList list);
	//质保监测记录列表

	void net4AddWaterRecordSuccess(SKINWATER record);
	//添加一条监测记录成功返回
	void net4AddWaterRecordFail();
	//添加一条监测记录失败返回

	void net4WaterDetail(SKINWATERRECORD data, int status);
	//质保监测结果详情
}
