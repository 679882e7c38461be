/*
 * Callback InputPopup invokes with the field's text when confirm is tapped.
 */
package com.quabetix.deyi.controller;

/** 输入确认回调接口 */
public interface OnInputConfirmListener {
	
	public void onConfirm(String inputString);
}
