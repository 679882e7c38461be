package com.belraria.framework.net.query.util;

/**
 * Upload progress receiver handed to a request's progress(); it only marks the type.
 */
public interface ProgressListener {
}
