package com.quabetix.deyi.model.BpRecordModel;

import com.belraria.framework.injection.ResponseCallback;

import java.util.ArrayList;

/**
 * Callbacks from BpRecordModel: the accumulated record list after each page, add success or
 * failure, and delete success.
 */
public interface IBpRecordModelDelegate extends ResponseCallback {

    void net4BpRecordSuccess(ArrayList list);
    void net4AddBpRecordSuccess();
    void net4AddBpRecordFail();
    void net4DelBpRecordSuccess();
}
