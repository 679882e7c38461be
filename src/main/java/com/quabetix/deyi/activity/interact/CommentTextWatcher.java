/*
 * Switches CommentListActivity's send button between an enabled style (stroke-on background, white
 * text) and a disabled one (stroke-off, gray) as the comment input changes, writing to the
 * activity's public sendButton field directly.
 */
package com.quabetix.deyi.activity.interact;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

import com.quabetix.deyi.R;

class CommentTextWatcher implements TextWatcher{
	final CommentListActivity activity;
	CommentTextWatcher(CommentListActivity activity){
		this.activity = activity;
	}
	@Override
	public void afterTextChanged(Editable editable) {
		
	}

	@Override
	public void beforeTextChanged(CharSequence text, int start, int count, int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence text, int start, int before, int count) {
		// Any character, spaces included, enables the button; the send handler trims the text and
		// ignores blanks.
		if (text.length() > 0) {
			activity.sendButton.setBackgroundResource(R.drawable.btn_send_stroke_on);
			activity.sendButton.setTextColor(Color.parseColor("#ffffff"));
			activity.sendButton.setEnabled(true);
		} else {
			activity.sendButton.setBackgroundResource(R.drawable.btn_send_stroke_off);
			activity.sendButton.setTextColor(activity.getResources().getColor(R.color.gray));
			activity.sendButton.setEnabled(false);
		}
	}

}
