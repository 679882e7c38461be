/*
 * InteractModel passes its shared, growing follow list here after each code-0 reply.
 */
package com.quabetix.deyi.model.InteractModel;

import com.belraria.framework.injection.ResponseCallback;

import java.util.ArrayList;

public interface IFollowModelDelegate extends ResponseCallback {
	

	
	void net4FolowListSuccess(ArrayList follomanlist);

	
}
