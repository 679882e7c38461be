/*
 * Callback run by TextConfirmDialog when its confirm button is pressed.
 */
package com.quabetix.deyi.controller;

public interface ConfirmListener {
	
	public void onConfirm();
	
}
