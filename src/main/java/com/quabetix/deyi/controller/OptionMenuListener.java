/*
 * Callback for OptionMenuView's first and second options.
 */
package com.quabetix.deyi.controller;

public interface OptionMenuListener {
	
	public void onFirstOption();
	
	public void onSecondOption();
	
}
