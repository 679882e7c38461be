package com.belraria.framework.http.ajax.callback;

/**
 * 请求状态: a code and its message.
 */
public class AjaxStatus {
  public int    code;
  public String message;

  public AjaxStatus() {
  }

  public AjaxStatus(int code, String message) {
    this.code = code;
    this.message = message;
  }
}
