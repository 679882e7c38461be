/*
 * Callback for MeasureConfirmView's accept and reject buttons.
 */
package com.quabetix.deyi.controller;

public interface MeasureConfirmListener {
	
	public void onAccept();
	
	public void onReject();
	
}
