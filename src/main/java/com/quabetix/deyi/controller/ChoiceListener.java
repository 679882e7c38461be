/*
 * Callback for ChoiceDialogView's two options, with one method per option.
 */
package com.quabetix.deyi.controller;

public interface ChoiceListener {
	
	public void onFirstChoice();
	
	public void onSecondChoice();
	
}
