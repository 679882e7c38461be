/*
 * Callback through which WeightModel delivers the list of parsed body records after a successful
 * response.
 */
package com.quabetix.deyi.model.WeightModel;

import com.belraria.framework.injection.ResponseCallback;
import com.quabetix.deyi.protocol.BODY_PARAM;

import java.util.ArrayList;

/**
 * 类描述：身体称重接口回调
 */
public interface IWeightModelDelegate extends ResponseCallback {

    void net4WeightSuccess(ArrayList<BODY_PARAM> recordList);

}
