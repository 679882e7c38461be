/*
 * Fetches and changes refund data for order goods over HTTP and hands the results to an
 * IRefundModelDelegate. Each public method builds a ThrottledRequest with an anonymous callback,
 * fills a params map, names a shop/ endpoint and sends the request through aq. Every callback
 * first runs the inherited callback, then acts only when responStatus.code is 0. Responses that
 * carry image lists overwrite proofList, and the two list calls fill refundList and track page and
 * hasNext, so callers should read these fields once the matching success method fires.
 */
package com.quabetix.deyi.model.RefundModel;

import com.belraria.framework.injection.ThrottledRequest;
import com.belraria.framework.core.model.HttpClient;
import com.belraria.framework.http.ajax.callback.AjaxStatus;
import com.quabetix.deyi.protocol.GOODS;
import com.quabetix.deyi.protocol.ORDER_REFUNDIMG;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class RefundModel extends HttpClient{
	
	/**
	 * Page index of the last page of shop/refund_list loaded. getRefundList resets it to 0, and
	 * each getMoreRefundList asks for the next value: 1, then 2, and so on.
	 */
	private int page;
	/**
	 * Sent as ps on both list requests; it sets how many rows one page of shop/refund_list holds.
	 */
	private int pageSize=8;
	/**
	 * Recomputed only on a successful list response, as refundList.size() compared with the
	 * server's count; callers read it to decide whether getMoreRefundList is worth calling.
	 */
	public boolean hasNext; 
	
	/**
	 * Holds ORDER_REFUNDIMG entries and is replaced whole by the responses of commitRefundProof,
	 * delRefundProof and getRefundDetails.
	 */
	public ArrayList proofList=new ArrayList();//退货凭证
	/**
	 * Holds GOODS rows; getRefundList clears and refills it, while getMoreRefundList appends to
	 * it.
	 */
	public ArrayList refundList=new ArrayList();//退货商品
	
	//取消退款审核(撤销)
	public void cancelRefundAudit(int order_goods_id,final IRefundModelDelegate delegate){
		 ThrottledRequest r= new ThrottledRequest() {

			@Override
			public void callback(String url, JSONObject jo,
					AjaxStatus responseStatus) {
				// The inherited callback runs before responStatus and dataJson are read here; with
				// any code other than 0, no success method is called on the delegate.
				RefundModel.this.callback(url, jo, delegate);
				if (responStatus.code == 0) {
					// The whole data object is parsed as GOODS here, unlike getRefundGoodsDetails
					// and getRefundDetails, which read a nested object.
					GOODS good=GOODS.fromJson(dataJson);
					delegate.net4cancelRefundAuditSuccess(good);
				}
			}
		};
           HashMap<String, Object>	params = new HashMap<String, Object>();
            params.put("order_goods_id", order_goods_id);
        r.url("shop/undo_refund").type(JSONObject.class)
		.params(params).method(1); // 请求类型
		aq.ajax(r);
	}
 
	//提交退款审核
	public void commitRefundAudit(int order_goods_id,String refund_amount,String cause,int order_goods_type,final IRefundModelDelegate delegate){
		 ThrottledRequest r= new ThrottledRequest() {

			@Override
			public void callback(String url, JSONObject jo,
					AjaxStatus responseStatus) {
				RefundModel.this.callback(url, jo, delegate);
				if (responStatus.code == 0) {
					GOODS good=GOODS.fromJson(dataJson);
					delegate.net4commitRefundAuditSuccess(good);
				}
			}
		};
          HashMap<String, Object>	params = new HashMap<String, Object>();
          params.put("order_goods_id", order_goods_id);
          // refund_amount is left out of the request when null, but cause and order_goods_type are
          // always sent, even when cause is null.
          if (refund_amount!=null) {
        	  params.put("refund_amount", refund_amount);
		}
          params.put("cause", cause);
          params.put("order_goods_type", order_goods_type);
          r.url("shop/refund_audit")
		.type(JSONObject.class).params(params).method(1); // 请求类型
		aq.ajax(r);
	}
	//提交退款凭证
	public void commitRefundProof(int order_goods_id,String img_path,final IRefundModelDelegate delegate){
		 ThrottledRequest r= new ThrottledRequest() {

			@Override
			public void callback(String url, JSONObject jo,
					AjaxStatus responseStatus) {
				RefundModel.this.callback(url, jo, delegate);
				if (responStatus.code == 0) {
					// Clearing first means proofList ends up holding exactly the list the server
					// returned after the upload, and it is filled before the delegate is told.
					proofList.clear();
					JSONArray inlist=dataJson.optJSONArray("order_goods_img_list");
					for (int i = 0; i < inlist.length(); i++) {
						ORDER_REFUNDIMG refundimg=ORDER_REFUNDIMG.fromJosn(inlist.optJSONObject(i));
						proofList.add(refundimg);
					}
					
					delegate.net4commitRefundProofSuccess();
					
				}
			}
		};
          HashMap<String, Object>	params = new HashMap<String, Object>();
          params.put("order_goods_id", order_goods_id);
          // The path is wrapped in a File and sent under order_goods_img; this method does not
          // check that the file exists.
          File imgFile=new File(img_path);
          params.put("order_goods_img", imgFile);
          r.url("shop/refund_img")
		.type(JSONObject.class).params(params).method(1); // 请求类型
		aq.ajax(r);
	}
	//删除所有的退款凭证
	public void delAllRefundProof(int order_goods_id,final IRefundModelDelegate delegate){
		 ThrottledRequest r= new ThrottledRequest() {

			@Override
			public void callback(String url, JSONObject jo,
					AjaxStatus responseStatus) {
				RefundModel.this.callback(url, jo, delegate);
				// On success nothing more happens here: proofList is left as it was and no success
				// method is called on the delegate.
				if (responStatus.code == 0) {
				}
			}
		};
          HashMap<String, Object>	params = new HashMap<String, Object>();
          params.put("order_goods_id", order_goods_id);
          r.url("shop/del_all_order_goods_img")
		.type(JSONObject.class).params(params).method(1); // 请求类型
		aq.ajax(r);
	}
	//删除退款凭证
	public void delRefundProof(int order_goods_id,String order_goods_img_id,final IRefundModelDelegate delegate){
		 ThrottledRequest r= new ThrottledRequest() {

			@Override
			public void callback(String url, JSONObject jo,AjaxStatus responseStatus) {
				RefundModel.this.callback(url, jo, delegate);
				if (responStatus.code == 0) {
					proofList.clear();
					JSONArray inlist=dataJson.optJSONArray("order_goods_img_list");
					for (int i = 0; i < inlist.length(); i++) {
						ORDER_REFUNDIMG refundimg=ORDER_REFUNDIMG.fromJosn(inlist.optJSONObject(i));
						proofList.add(refundimg);
					}
					delegate.net4delRefundProofSuccess();
				}
			}
		};
          HashMap<String, Object>	params = new HashMap<String, Object>();
          // Both ids are sent, and the server's list of the images that remain then replaces
          // proofList.
          params.put("order_goods_img_id", order_goods_img_id);
          params.put("order_goods_id", order_goods_id);
          r.url("shop/del_order_goods_img")
		.type(JSONObject.class).params(params).method(1); // 请求类型
		aq.ajax(r);
	}
	//获取申请退款的商品详情
	public void getRefundGoodsDetails(int order_goods_id,final IRefundModelDelegate delegate){
		 ThrottledRequest r= new ThrottledRequest() {

			@Override
			public void callback(String url, JSONObject jo,AjaxStatus responseStatus) {
				RefundModel.this.callback(url, jo, delegate);
				if (responStatus.code==0) {
					// Reports through the same delegate method as getRefundDetails, so the
					// delegate gets a GOODS either way and cannot tell which request produced it.
					GOODS good=GOODS.fromJson(dataJson.optJSONObject("order_goods"));
					delegate.net4getRefundDetailsSuccess(good);
				}
				
			}
		};
          HashMap<String, Object>	params = new HashMap<String, Object>();
          params.put("order_goods_id", order_goods_id);
         
          r.url("shop/refund").type(JSONObject.class)
		.params(params).method(1); // 请求类型
		aq.ajax(r);
	}
	//获取退货详情
	public void getRefundDetails(int order_goods_id,final IRefundModelDelegate delegate){
		 ThrottledRequest r= new ThrottledRequest() {

			@Override
			public void callback(String url, JSONObject jo,AjaxStatus responseStatus) {
				RefundModel.this.callback(url, jo, delegate);
				if (responStatus.code == 0) {
					proofList.clear();
					
					GOODS good=GOODS.fromJson(dataJson.optJSONObject("goods"));
					
					// Here the image array is read from order_goods_img, whereas the upload and
					// delete responses put it under order_goods_img_list.
					JSONArray inlist=dataJson.optJSONArray("order_goods_img");
					for (int i = 0; i < inlist.length(); i++) {
						ORDER_REFUNDIMG refundimg=ORDER_REFUNDIMG.fromJosn(inlist.optJSONObject(i));
						proofList.add(refundimg);
					}
					
					// proofList is already refilled at this point, so the delegate can read the
					// images together with the goods it receives.
					delegate.net4getRefundDetailsSuccess(good);
				}
			}
		};
          HashMap<String, Object>	params = new HashMap<String, Object>();
          params.put("order_goods_id", order_goods_id);
         
          r.url("shop/refund_details").type(JSONObject.class)
		.params(params).method(1); // 请求类型
		aq.ajax(r);
	}
	//获取退货商品列表(加载更多)
	public void getMoreRefundList(final IRefundModelDelegate delegate){
		// Kept as a final local so the callback records the page it asked for, and page itself
		// changes only once that page has arrived.
		final int requestPage = page + 1;
		 ThrottledRequest r= new ThrottledRequest() {

			@Override
			public void callback(String url, JSONObject jo,AjaxStatus responseStatus) {
				RefundModel.this.callback(url, jo, delegate);
				if (responStatus.code == 0) {
					
					JSONArray results = dataJson.optJSONArray("refund_list");
					for (int i = 0; i < results.length(); i++) {
						
						GOODS good =GOODS.fromJson(results.optJSONObject(i));
						
						// Rows are appended without checking for duplicates, so asking for the
						// same page twice would add its rows twice.
						refundList.add(good);
					}
					
					int count=dataJson.optInt("count");
					page = requestPage;
					// Example with count 20 and pageSize 8: the first load holds 8 (true), p=1
					// brings 16 (true), and p=2 brings 20, which is not less than 20, so hasNext
					// becomes false.
					hasNext = refundList.size()<count?true:false; 

					delegate.net4getRefundListSuccess();
				}
			}
		};
           HashMap<String, Object>	params = new HashMap<String, Object>();
          // The page advances only when the request succeeds, so a failed page is asked for
          // again.
          params.put("p", requestPage);
          params.put("ps", pageSize);
          r.url("shop/refund_list").type(JSONObject.class)
		.params(params).method(0); // 请求类型
		aq.ajax(r);
	}
	//获取退货商品列表
	public void getRefundList(final IRefundModelDelegate delegate){
		 ThrottledRequest r= new ThrottledRequest() {

			@Override
			public void callback(String url, JSONObject jo,AjaxStatus responseStatus) {
				RefundModel.this.callback(url, jo, delegate);
				if (responStatus.code == 0) {
					// The list is cleared only once a successful response arrives, so a failed
					// refresh keeps the rows already shown.
					refundList.clear();
					JSONArray results = dataJson.optJSONArray("refund_list");
					for (int i = 0; i < results.length(); i++) {
						
						GOODS good =GOODS.fromJson(results.optJSONObject(i));
						
						refundList.add(good);
					}
					
					int count=dataJson.optInt("count");
					hasNext = refundList.size()<count?true:false; 

					delegate.net4getRefundListSuccess();
				}
			}
		};
		// The page is reset when the call is made, not when it succeeds, so the next
		// getMoreRefundList asks for p=1.
		page =0;
         HashMap<String, Object>	params = new HashMap<String, Object>();
          params.put("p", page);
          params.put("ps", pageSize);
          r.url("shop/refund_list").type(JSONObject.class)
		.params(params).method(0); // 请求类型
		aq.ajax(r);
	}
}
