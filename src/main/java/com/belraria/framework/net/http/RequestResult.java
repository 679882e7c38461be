package com.belraria.framework.net.http;

/**
 * 请求执行器的基类: what execute() hands back, so calls can go on from it.
 */
public abstract class RequestResult {
}
