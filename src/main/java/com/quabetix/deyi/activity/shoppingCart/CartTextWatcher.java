package com.quabetix.deyi.activity.shoppingCart;

import android.text.Editable;
import android.text.TextWatcher;

import com.quabetix.deyi.util.format.PriceFormatter;

/**
 * 积分输入框：显示输入的积分可抵扣的金额（按购物车商品的积分价折算）
 */
class CartTextWatcher implements TextWatcher {
	final MyCartActivity activity;

	CartTextWatcher(MyCartActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		int points = 0;
		try {
			points = Integer.parseInt(s.toString().trim());
		} catch (NumberFormatException e) {
		}
		int total = activity.cartModel == null ? 0 : activity.cartModel.getIntegralOfTotal();
		double amount = total > 0 ? points * activity.cartModel.getPriceOfTotal() / total : 0;
		activity.maxIntegralText.setText("可抵扣" + PriceFormatter.format(amount));
	}
}
