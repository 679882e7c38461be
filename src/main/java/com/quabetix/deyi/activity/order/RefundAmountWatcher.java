package com.quabetix.deyi.activity.order;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * Caps the typed refund amount at unit price times quantity.
 */
class RefundAmountWatcher implements TextWatcher{
	
	   private final ApplyRefundActivity activity;
	   RefundAmountWatcher(ApplyRefundActivity activity){
	    this.activity = activity;
	   }
	   @Override
	   public void afterTextChanged(Editable s) {

	   }
	   @Override
	   public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	   }
	   @Override
	   public void onTextChanged(CharSequence s, int start, int before, int count){
		   
		   if (!TextUtils.isEmpty(s)) {
		        double amount;
		        try {
		          amount = Double.parseDouble(s.toString());
		        } catch (NumberFormatException ex) {
		          // partial input such as "." is not a number yet
		          return;
		        }
		        // For example, a price of 12.5 with 3 bought gives a max of 37.5, so typing 40
		        // resets the text to "37.50".
		        double max = activity.goods.custom_goods_price * activity.goods.buy_goods_number;
		        
		        if (amount > max && !String.format("%.2f", max).contentEquals(s)) {
		          activity.showToast("请输入有效的退款金额");
		          // setText runs this watcher again, and it stops because the text already
		          // equals the capped value.
		          activity.amountInput.setText(String.format("%.2f", max));
		        }
	      }
	   }
	}
