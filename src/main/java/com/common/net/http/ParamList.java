package com.common.net.http;

import java.util.ArrayList;
import java.util.List;

/**
 * New mutable lists of form fields (NameValuePair) for HttpPoster.
 */
public final class ParamList {
	private ParamList() {
	}

	public static <T> List<T> create() {
		return new ArrayList<T>();
	}

	public static <T> List<T> newList() {
		return create();
	}
}
