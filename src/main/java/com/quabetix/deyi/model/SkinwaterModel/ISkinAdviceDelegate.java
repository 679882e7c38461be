/*
 * Callback contract through which a parsed SKINADVICE moisture advice result is delivered.
 */
package com.quabetix.deyi.model.SkinwaterModel;

import com.belraria.framework.injection.ResponseCallback;
import com.quabetix.deyi.protocol.SKINADVICE;

public interface ISkinAdviceDelegate extends ResponseCallback{
	void net4WaterAdvice(SKINADVICE advice);
}
