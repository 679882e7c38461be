/*
 * IntegralModel hands its shared list of INTEGRAL entries to this callback after each code-0
 * reply.
 */
package com.quabetix.deyi.model.IntegralModel;

import com.belraria.framework.injection.ResponseCallback;

import java.util.ArrayList;

public interface IIntegralModelDelegate extends ResponseCallback {
	
	     void net4getIntegralDetailSuccess(ArrayList arrIntegral);	 
}
