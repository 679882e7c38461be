/*
 * Switches the refund form between refund-only and exchange. The refund radio shows the amount row
 * and sets the goods' order_goods_type to 1, while the exchange radio hides it and sets 2; any
 * other id changes nothing.
 */
package com.quabetix.deyi.activity.order;

import android.view.View;
import android.widget.RadioGroup;

import com.quabetix.deyi.R;

class RefundTypeListener
	  implements RadioGroup.OnCheckedChangeListener{
	
	  final ApplyRefundActivity activity;

	  RefundTypeListener(ApplyRefundActivity activity) {
	    this.activity = activity;
	  }
	  @Override
	  public void onCheckedChanged(RadioGroup group, int checkedId) {
		  
	    switch (checkedId) {
	    
	      case (R.id.apply_refund_radio_refund_51):
	    	  
	        this.activity.amountLayout.setVisibility(View.VISIBLE);
	        this.activity.goods.order_goods_type = 1;
	        break;
	        
	      case (R.id.apply_refund_radio_exchange_15):
	    	  
	        this.activity.amountLayout.setVisibility(View.GONE);
	        this.activity.goods.order_goods_type = 2;
	        break;
	       
	    }
	  }
	}
