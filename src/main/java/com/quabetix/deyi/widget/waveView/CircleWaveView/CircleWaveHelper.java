package com.quabetix.deyi.widget.waveView.CircleWaveView;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

/**
 * Keeps the wave of a CircleWaveView moving between start() and stop().
 */
public class CircleWaveHelper {

	private final ObjectAnimator shift;

	public CircleWaveHelper(CircleWaveView view) {
		// Runs the view's waveShiftRatio from 0 to 1 each second, forever, at even speed. A shift
		// of 1 draws the same curve as 0, so the loop has no visible jump.
		shift = ObjectAnimator.ofFloat(view, "waveShiftRatio", 0f, 1f);
		shift.setRepeatCount(ValueAnimator.INFINITE);
		shift.setDuration(1000);
		shift.setInterpolator(new LinearInterpolator());
	}

	public void start() {
		shift.start();
	}

	public void stop() {
		shift.cancel();
	}
}
