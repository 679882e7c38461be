/*
 * InteractModel reports dynamic list loads, deletions and posts here, only after code-0 replies.
 */
package com.quabetix.deyi.model.InteractModel;

import com.belraria.framework.injection.ResponseCallback;

import java.util.ArrayList;

public interface IInteractModelDelegate extends ResponseCallback {
	

	
    //交流列表
	void net4InterctListSuccess(ArrayList interactlist);
	
    //删除
	void net4DelInterctSuccess();
	
	//发表互动
	void net4SendInteractSuccess();

	
}
