package com.quabetix.deyi.widget.waveView.CircleWaveView;

import android.animation.ObjectAnimator;

/**
 * Raises (or lowers) the water of a CircleWaveView from one level to another while its wave moves.
 */
public class WaveHelper {

	private final CircleWaveView view;
	private final CircleWaveHelper wave;
	private float from;
	private float to;

	public WaveHelper(CircleWaveView view) {
		this.view = view;
		this.wave = new CircleWaveHelper(view);
	}

	public void setWaterLevel(float from, float to) {
		this.from = from;
		this.to = to;
	}

	public void startAnimation() {
		ObjectAnimator level = ObjectAnimator.ofFloat(view, "waterLevelRatio", from, to);
		level.setDuration(1000);
		level.start();
		wave.stop();
		wave.start();
	}

	public void cancel() {
		wave.stop();
	}
}
