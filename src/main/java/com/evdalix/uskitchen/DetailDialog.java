/*
 * Message dialog whose confirm button, once the dialog is created, resends the detail screen's
 * current payload.
 */
package com.evdalix.uskitchen;

import android.content.Context;
import android.os.Bundle;

public final class DetailDialog extends MessageDialog {
	final DetailActivity activity;
	public DetailDialog(DetailActivity activity, Context context,
                        String title, String message) {
		super(context, title, message);
		this.activity = activity;
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set after super.onCreate, so it replaces any click listener that the base class setup
		// put on confirmButton.
		this.confirmButton.setOnClickListener(new DetailButtonClickListener(
				this.activity));
	}
}
