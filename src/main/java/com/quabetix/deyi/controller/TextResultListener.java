/*
 * Callback receiving the text of EditableFieldView's first or second field.
 */
package com.quabetix.deyi.controller;

public interface TextResultListener {

	public void onFirstTextSubmitted(String text);
	
	public void onSecondTextSubmitted(String text);
}
