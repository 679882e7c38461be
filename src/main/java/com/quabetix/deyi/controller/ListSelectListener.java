/*
 * Callback for SelectableListView: either a tapped row's index or cancel.
 */
package com.quabetix.deyi.controller;

public interface ListSelectListener {
	
	public void onItemSelected(int index);
	
	public void onCancel();
}
