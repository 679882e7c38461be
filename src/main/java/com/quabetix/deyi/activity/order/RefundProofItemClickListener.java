/*
 * Item-click handler for the refund proof list in the apply-refund screen: a tap on the slot just
 * past the last proof opens the add-proof dialog, and a tap on any other position deletes that
 * proof through the refund model, with the activity as callback.
 */
package com.quabetix.deyi.activity.order;

import android.view.View;
import android.widget.AdapterView;

import com.quabetix.deyi.protocol.ORDER_REFUNDIMG;

/*
 * 退款凭证点击事件
 */
class RefundProofItemClickListener implements AdapterView.OnItemClickListener {
	final ApplyRefundActivity activity;

	RefundProofItemClickListener(ApplyRefundActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// With 3 proofs, positions 0 to 2 are existing proofs and position 3 equals the list size,
		// so it is the add entry.
		if (position == activity.refundModel.proofList.size()) {// 添加凭证
			activity.proofDialog.show2();
		} else {// 删除凭证
			activity.showLoading("拼命加载中...");
			activity.refundModel	.delRefundProof(
									activity.goods.order_goods_id,
									((ORDER_REFUNDIMG) activity.refundModel.proofList.get(position)).order_goods_img_id,
									activity);
		}
	}
}
