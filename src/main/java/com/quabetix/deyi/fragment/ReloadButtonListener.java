/*
 * Handles the error layer's retry button by showing loading first, so a reply that arrives inside
 * loadData is not hidden again.
 */
package com.quabetix.deyi.fragment;

import android.view.View;

class ReloadButtonListener implements View.OnClickListener {

	final BasePageFragment owner;

	ReloadButtonListener(BasePageFragment paramBasePageFragment) {
		this.owner = paramBasePageFragment;
	}

	@Override
	public void onClick(View paramView) {
		this.owner.showState(2);
		this.owner.loadData();
	}
}
