/*
 * Callback ConfirmPopup invokes when its confirm button is tapped, before dismissing.
 */
package com.quabetix.deyi.controller;

/** 确认回调接口 */
public interface OnConfirmListener {

	public void onConfirm();
}
