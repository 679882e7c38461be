/*
 * Like and unlike results, called by InteractModel only after code-0 replies.
 */
package com.quabetix.deyi.model.InteractModel;

import com.belraria.framework.injection.ResponseCallback;

public interface ILikeModelDelegate extends ResponseCallback {
	
	
	//点赞
	void net4LikeSuccess();

	//取消点赞
	void net4UnlikeSuccess();
}
