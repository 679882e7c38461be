/*
 * Click handler that dismisses its owning ChartView; it is attached to the chart popup's root
 * view.
 */
package com.quabetix.deyi.controller;

import android.view.View;

class ChartClickListener implements View.OnClickListener {
	
	final ChartView owner;
	
	ChartClickListener(ChartView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		this.owner.dismiss();
	}
}
