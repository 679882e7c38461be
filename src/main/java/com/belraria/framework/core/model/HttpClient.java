package com.belraria.framework.core.model;

import com.belraria.framework.ApplicationHolder;
import com.belraria.framework.http.ajax.callback.AjaxStatus;
import com.belraria.framework.injection.ApiManager;
import com.belraria.framework.injection.ResponseCallback;
import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * 模型基类: every model sends through aq; callback() reads the reply envelope
 * {"code":0,"msg":"","data":{...}} into responStatus and dataJson and tells the delegate.
 */
public class HttpClient {

  protected ApiManager aq;
  public AjaxStatus    responStatus = new AjaxStatus();
  public JSONObject    dataJson;
  protected Gson       mGson        = new Gson();

  public HttpClient() {
    aq = new ApiManager(ApplicationHolder.getApplication());
  }

  public void callback(String url, JSONObject jo, ResponseCallback delegate) {
    if (jo == null) {
      responStatus = new AjaxStatus(-1, "网络错误");
      dataJson = null;
    } else {
      responStatus = new AjaxStatus(jo.optInt("code", -1), jo.optString("msg"));
      dataJson = jo.optJSONObject("data");
    }
    if (delegate == null) {
      return;
    }
    if (responStatus.code == 0) {
      delegate.onJsonResponse(url, jo);
    } else {
      delegate.onTextResponse(url, responStatus.message, responStatus.code);
    }
  }
}
