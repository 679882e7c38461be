/*
 * Callback that FeedBackModel invokes after a feedback reply with status code 0.
 */
package com.quabetix.deyi.model.FeedBackModel;

import com.belraria.framework.injection.ResponseCallback;

public interface IFeedBackModelDelegate extends ResponseCallback {
	/**
	 * 提交意见反馈成功
	 */
	abstract public void net4CommitSuccess();
}
