/*
 * Requests payment data for an order from the Alipay, WeChat and balance endpoints and reports the
 * result to an IPayModelDelegate. The Alipay and WeChat calls pass a progress dialog built on the
 * stored Context to aq. On success they store the parsed PAYINFO or WEIXINREQ in a public field
 * for the caller to read from its success callback. Failures on these paths are reported through
 * net4PayFailure.
 */
package com.quabetix.deyi.model.PayModel;

import android.app.ProgressDialog;
import android.content.Context;

import com.belraria.framework.injection.ThrottledRequest;
import com.belraria.framework.core.model.HttpClient;
import com.belraria.framework.http.ajax.callback.AjaxStatus;
import com.quabetix.deyi.protocol.PAYINFO;
import com.quabetix.deyi.protocol.WEIXINREQ;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PayModel extends HttpClient {

	/**
	 * Used to build the progress dialogs.
	 */
	public Context mContext;
	public PAYINFO payInfo;
	public WEIXINREQ weixinreq;

	public PayModel(Context context) {
		mContext = context;
	}
	
	//获取支付宝
	public void getSignedPayString(final IPayModelDelegate delegate, int orderId) {
		ThrottledRequest apiRequest = new ThrottledRequest() {

			@Override
			public void callback(String url, JSONObject jo,
					AjaxStatus ri) {
				// Runs before responStatus is read below.
				PayModel.this.callback(url, jo, delegate);
				// A null response, a nonzero code or a missing data object goes to net4PayFailure.
				try {
					JSONObject object = (jo != null && responStatus.code == 0) ? jo.optJSONObject("data") : null;
					if (object != null) {
						payInfo = PAYINFO.fromJson(object);
						delegate.net4AlipaySuccess();
					}
					else{
						delegate.net4PayFailure();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
		
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("order_id", orderId);
		
		apiRequest.url("alipay/req").type(JSONObject.class).params(params).method(0);
		ProgressDialog progressDialog = new ProgressDialog(mContext);
		progressDialog.setMessage("请稍后...");
		// Sent through progress(...).ajax rather than execute, unlike the balance request.
		aq.progress(progressDialog).ajax(apiRequest);
	}
	//微信支付
	public void getWeiXinPayString(final IPayModelDelegate delegate, int orderId) {
		ThrottledRequest apiRequest = new ThrottledRequest() {
			
			@Override
			public void callback(String url, JSONObject jo,
					AjaxStatus ri) {
				PayModel.this.callback(url, jo, delegate);
				if (jo != null  && responStatus.code == 0) {
					// Parses the whole response, not its data object.
					weixinreq = WEIXINREQ.formJson(jo);
					delegate.net4WXPaySuccess();
				}
				else{
					delegate.net4PayFailure();
				}
			}
		};
		
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("order_id", orderId);
		ProgressDialog progressDialog = new ProgressDialog(mContext);
		progressDialog.setMessage("请稍后...");
		apiRequest.url("weixin/req").type(JSONObject.class).method(0).params(params);
		aq.progress(progressDialog).ajax(apiRequest);
		
	}
	//-----------------使用余额  ----------------------
	public void useIntegralForGoods(final IPayModelDelegate delegate,
			double orderMoney, int orderId) {
		
		ThrottledRequest apiRequest = new ThrottledRequest() {
			
			@Override
			public void callback(String url, JSONObject jo,
					AjaxStatus ri) {
				PayModel.this.callback(url, jo, delegate);
				// Success depends only on responStatus.code here.
				if (responStatus.code == 0) {

					delegate.net4UseIntegralSuccess();
				}
				else{
					delegate.net4PayFailure();
				}
			}
		};

		HashMap<String, Object> params = new HashMap<String, Object>();
		// order_amount is sent as the double passed in.
		params.put("order_amount", orderMoney);
		params.put("order_id", orderId);
		apiRequest.url("shop/integral_pay").type(JSONObject.class)
				.params(params).method(1);
		// No progress dialog is attached to this request.
		aq.execute(apiRequest);

	}

}
