/*
 * Posted to the UI thread by DetailFetchThread when devices exist, and makes the activity's
 * menuSyncText panel visible.
 */
package com.evdalix.uskitchen;

import android.view.View;

final class ShowPanelRunnable implements Runnable {
	final DetailFetchThread DetailFetchThread;

	ShowPanelRunnable(DetailFetchThread DetailFetchThread) {
		this.DetailFetchThread = DetailFetchThread;
	}

	@Override
	public final void run() {
		this.DetailFetchThread.loadTask.activity.menuSyncText
				.setVisibility(View.VISIBLE);
	}

}
