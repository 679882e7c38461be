package com.quabetix.pulltorefresh;

/**
 * Which pulls a PullToRefreshBase answers (ptrMode in layouts: same order).
 */
public enum Mode {
	DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

	boolean permitsPullFromStart() {
		return this == PULL_FROM_START || this == BOTH;
	}

	boolean permitsPullFromEnd() {
		return this == PULL_FROM_END || this == BOTH;
	}
}
