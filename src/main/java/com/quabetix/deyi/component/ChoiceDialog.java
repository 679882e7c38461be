/*
 * Wraps an Android Dialog that shows a message with confirm and cancel buttons. showMessage sets
 * the text and shows the dialog. Either button reports its choice to the listener given to
 * setChoiceListener, then dismisses the dialog.
 */
package com.quabetix.deyi.component;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.quabetix.deyi.R;

public class ChoiceDialog implements View.OnClickListener {

	private ChoiceListener listener;

	private TextView messageView;
	private TextView confirmButton;
	private TextView cancelButton;

	private Context context;
	private Dialog dialog;

	public ChoiceDialog(Context context) {
		this.context = context;

		View view = LayoutInflater.from(context).inflate(R.layout.choice_dialog, null);

		dialog = new Dialog(context, R.style.popup_dialog_style);
		dialog.setContentView(view);

		messageView = (TextView) view.findViewById(R.id.descUp);
		confirmButton = (TextView) view.findViewById(R.id.confirm);
		cancelButton = (TextView) view.findViewById(R.id.cancel);

		confirmButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
	}

	public void hideDialog() {
		dialog.dismiss();
	}

	@Override
	public void onClick(View v) {
		// Confirm reports index 1 and cancel reports index 0. If no listener is set, the dialog
		// still closes.
		switch (v.getId()) {
		case R.id.confirm:
			if (null != listener) {
				listener.updateChoose(context, 1);
			}
			hideDialog();
			break;
		case R.id.cancel:
			if (null != listener) {
				listener.updateChoose(context, 0);
			}
			hideDialog();
			break;
		default:
			break;
		}
	}

	public void setChoiceListener(ChoiceListener listener) {
		this.listener = listener;
	}

	/**
	 * The text is replaced on each call, so one instance can be shown again with a new message.
	 */
	public void showMessage(String message) {
		messageView.setText(message);
		dialog.show();
	}
}
