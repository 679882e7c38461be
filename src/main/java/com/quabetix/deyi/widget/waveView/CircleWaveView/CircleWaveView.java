/*
 * Draws a circle outline and, while showWave is on, translucent water clipped to that circle.
 * Animators set the level and shift ratios through their setters, and each setter redraws.
 */
package com.quabetix.deyi.widget.waveView.CircleWaveView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A circle filled with water up to the water level ratio (0..1), its surface a sine wave moved
 * sideways by the wave shift ratio.
 */
public class CircleWaveView extends View {

	private boolean showWave;
	private float waterLevelRatio = 0.5f;
	private float waveShiftRatio;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Path water = new Path();
	private final Path circle = new Path();

	public CircleWaveView(Context context) {
		super(context);
	}

	public CircleWaveView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setShowWave(boolean showWave) {
		this.showWave = showWave;
		invalidate();
	}

	public float getWaterLevelRatio() {
		return waterLevelRatio;
	}

	public void setWaterLevelRatio(float ratio) {
		waterLevelRatio = ratio;
		invalidate();
	}

	public void setWaveShiftRatio(float ratio) {
		waveShiftRatio = ratio;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float w = getWidth();
		float h = getHeight();
		float r = Math.min(w, h) / 2;
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(0xFF28A0E6);
		canvas.drawCircle(w / 2, h / 2, r - 1, paint);
		if (!showWave) {
			return;
		}
		circle.reset();
		circle.addCircle(w / 2, h / 2, r - 1, Path.Direction.CW);
		// A ratio of 0 puts the surface at the bottom and 1 at the top: in a 200 px tall view, 0.5
		// gives y = 100.
		float level = h * (1 - waterLevelRatio);
		float amplitude = h * 0.05f;
		water.reset();
		water.moveTo(0, h);
		// The points are 4 px apart. When the width is not a multiple of 4, the last point falls
		// short of w and lineTo(w, h) closes the shape.
		for (int x = 0; x <= w; x += 4) {
			// One sine period spans the full width, and the shift ratio moves it sideways by that
			// fraction of the width.
			double angle = 2 * Math.PI * (x / w + waveShiftRatio);
			water.lineTo(x, level + (float) (amplitude * Math.sin(angle)));
		}
		water.lineTo(w, h);
		water.close();
		canvas.save();
		// Clipping to the circle keeps the rectangular water shape inside the outline.
		canvas.clipPath(circle);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(0x8828A0E6);
		canvas.drawPath(water, paint);
		canvas.restore();
	}
}
