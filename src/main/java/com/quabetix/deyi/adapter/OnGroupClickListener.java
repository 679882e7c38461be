/*
 * Receives the position of the comment group whose reply area was tapped.
 */
package com.quabetix.deyi.adapter;

public interface OnGroupClickListener {

	public void onGroupClick(int position);
}
