/*
 * Callback that receives the CookSettings chosen in a configuration picker.
 */
package com.quabetix.deyi.controller;

import com.quabetix.ywmcooker.model.CookSettings;

/** 选择配置项后回调 */
public interface OnConfigSelectedListener {

	void onConfigSelected(CookSettings config);
}
