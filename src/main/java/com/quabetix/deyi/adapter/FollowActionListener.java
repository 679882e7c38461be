package com.quabetix.deyi.adapter;

/**
 * Callback from FollowAdapter rows, with the row position in the adapter's items.
 */
public interface FollowActionListener {
	public void cancelFollow(int position);
}
