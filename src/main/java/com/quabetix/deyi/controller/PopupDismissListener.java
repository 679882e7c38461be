/*
 * Click handler on CategoryPopupView's root view that dismisses the popup on any tap there.
 */
package com.quabetix.deyi.controller;

import android.view.View;

class PopupDismissListener implements View.OnClickListener {
	
	final CategoryPopupView owner;
	
	PopupDismissListener(CategoryPopupView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		this.owner.dismiss();
	}
}
