/*
 * Shows the seconds left in a TextView while counting down, then restores the view's text from
 * construction time. ticking tells whether ticks are still arriving.
 */
package com.quabetix.deyi.util;

import android.os.CountDownTimer;
import android.widget.TextView;

public class ResendCountdown extends CountDownTimer {

	private String originalText; 
	public boolean ticking;
	private TextView textView;

	public ResendCountdown(long millisInFuture, long countDownInterval, TextView textView) {
		super(millisInFuture, countDownInterval);
		this.textView = textView;
		// The text is captured here, so the view's label must be set before the countdown is
		// built.
		originalText = this.textView.getText().toString();
	}

	@Override
	public void onFinish() {
		ticking = false;
		textView.setText(originalText);
	}

	@Override
	public void onTick(long millisUntilFinished) {
		ticking = true;
		// Integer division truncates: 59800 ms shows 59s.
		textView.setText("重新获取("+millisUntilFinished/1000 + "s)");	
	}
}
