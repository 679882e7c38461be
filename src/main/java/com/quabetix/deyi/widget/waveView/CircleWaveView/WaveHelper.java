package com.quabetix.deyi.widget.waveView.CircleWaveView;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

/**
 * Raises (or lowers) the water of a CircleWaveView from one level to another while its wave moves.
 */
public class WaveHelper {

	private final CircleWaveView view;
	private float from;
	private float to;

	public WaveHelper(CircleWaveView view) {
		this.view = view;
	}

	public void setWaterLevel(float from, float to) {
		this.from = from;
		this.to = to;
	}

	public void startAnimation() {
		ObjectAnimator level = ObjectAnimator.ofFloat(view, "waterLevelRatio", from, to);
		level.setDuration(1000);
		level.start();
		ObjectAnimator shift = ObjectAnimator.ofFloat(view, "waveShiftRatio", 0f, 1f);
		shift.setRepeatCount(ValueAnimator.INFINITE);
		shift.setDuration(1000);
		shift.setInterpolator(new LinearInterpolator());
		shift.start();
	}
}
