/*
 * Callback contract used to report a successful update together with its version.
 */
package com.quabetix.deyi.model.UpLoadModel;

public interface IUpdateDelegate{
	void updateSuccess(int version);
}
