/*
 * Handles clicks on the empty layer's reload view by switching the fragment to loading and then
 * asking it to load again.
 */
package com.quabetix.deyi.fragment;

import android.view.View;

class ErrorReloadListener implements View.OnClickListener {

	final BasePageFragment owner;

	ErrorReloadListener(BasePageFragment paramBasePageFragment) {
		this.owner = paramBasePageFragment;
	}

	@Override
	public void onClick(View paramView) {
		this.owner.showState(2);
		this.owner.loadData();
	}
}
