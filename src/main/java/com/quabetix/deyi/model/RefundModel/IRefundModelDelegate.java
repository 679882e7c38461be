/*
 * Success callbacks for RefundModel requests, on top of what ResponseCallback declares; the
 * methods pass the parsed GOODS, or nothing when the result lands in RefundModel's proofList or
 * refundList.
 */
package com.quabetix.deyi.model.RefundModel;

import com.belraria.framework.injection.ResponseCallback;
import com.quabetix.deyi.protocol.GOODS;

public interface IRefundModelDelegate extends ResponseCallback{
	
  
	//获取退货申请列表
	public void net4getRefundListSuccess();
	//获取退货详情
	public void net4getRefundDetailsSuccess(GOODS good);
	//取消退款审核(撤销)
	public void net4cancelRefundAuditSuccess(GOODS good);

	//提交退款审核
	public void net4commitRefundAuditSuccess(GOODS good);
	//提交退款凭证
	public void net4commitRefundProofSuccess();
	//删除退款凭证
	public void net4delRefundProofSuccess();

}
