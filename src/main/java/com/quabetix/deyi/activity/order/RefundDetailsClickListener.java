/*
 * Click handler that, for any view it is attached to, shows the refund details activity's
 * confirmDialog through show2().
 */
package com.quabetix.deyi.activity.order;

import android.view.View;

class RefundDetailsClickListener implements View.OnClickListener {
	final RefundDetailsActivity activity;

	RefundDetailsClickListener(RefundDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.confirmDialog.show2();
	}
}
