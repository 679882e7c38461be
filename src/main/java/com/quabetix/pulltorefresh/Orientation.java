package com.quabetix.pulltorefresh;

/**
 * Direction of the pull.
 */
public enum Orientation {
	VERTICAL, HORIZONTAL
}
