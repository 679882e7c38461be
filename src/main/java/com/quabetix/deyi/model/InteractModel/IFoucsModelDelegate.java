/*
 * Gets follow and unfollow results; the fail methods run when the reply code is not 0.
 */
package com.quabetix.deyi.model.InteractModel;

import com.belraria.framework.injection.ResponseCallback;

public interface IFoucsModelDelegate extends ResponseCallback {
	
	
	//添加关注
	void net4FoucSuccess();
	void net4FoucFail();

	
	//取消关注
	void net4DelFoucSuccess();
	void net4DelFoucFail();
}
