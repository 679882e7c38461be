/*
 * Receives the three row actions of DynamicAdapter, each given its row position.
 */
package com.quabetix.deyi.adapter;

public interface DynamicActionListener {
	public void onCommentClick(int position);
	public void onFocusClick(int position);
	public void onPraiseClick(int position);
}
