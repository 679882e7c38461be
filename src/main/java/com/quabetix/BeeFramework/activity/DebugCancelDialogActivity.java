/*
 * Confirmation dialog shown on a long press of the floating debug button. The title view is
 * hidden, the message comes from debug_confirm_close, and cancel and confirm each get a listener
 * class holding this activity.
 */
package com.quabetix.BeeFramework.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.quabetix.BeeFramework.R;

public class DebugCancelDialogActivity extends Activity {

	/**
	 * Set by DebugLongClickListener to the application's FloatViewHandler right before launch,
	 * giving the button listeners a path back to the application; it stays null until then.
	 */
	public static Handler messageHandler;

	private TextView hintView;
	private TextView messageView;
	private TextView cancelButton;
	private TextView confirmButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.debug_notify_activity);

		hintView = (TextView) this.findViewById(R.id.notify_title);
		messageView = (TextView) this.findViewById(R.id.notify_detail);

		hintView.setVisibility(View.GONE);

		String message = getBaseContext().getResources().getString(R.string.debug_confirm_close);

		messageView.setText(message);

		cancelButton = (TextView) this.findViewById(R.id.cancel_button);
		confirmButton = (TextView) this.findViewById(R.id.confirm_button);

		cancelButton.setOnClickListener(new CancelClickListener(this));

		confirmButton.setOnClickListener(new ConfirmClickListener(this));

	}
	
}
