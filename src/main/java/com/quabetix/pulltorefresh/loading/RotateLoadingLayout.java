/*
 * Loading indicator for a pull-to-refresh header that turns its image through a Matrix while the
 * user pulls and then spins it without end during refresh. The constructor reads a flag that picks
 * between rotation proportional to the pull and a clamped half turn, switches the image to matrix
 * scaling and builds the refresh animation. onDrawableChanged records the drawable centre that
 * onPull rotates around. onReset stops the spin and clears the matrix, so the next pull starts
 * from zero degrees.
 */
package com.quabetix.pulltorefresh.loading;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.quabetix.pulltorefresh.Mode;
import com.quabetix.pulltorefresh.Orientation;

public class RotateLoadingLayout extends LoadingLayout {

	private final boolean rotateWithPull;

	private final Matrix matrix;
	private final Animation rotateAnimation;

	private float pivotX, pivotY;

	/**
	 * 构造函数
	 * @param context
	 * @param mode
	 * @param orientation
	 * @param attrs
	 */
	public RotateLoadingLayout(Context context, Mode mode, Orientation orientation,TypedArray attrs) {
		super(context, mode, orientation, attrs);

		// styleable index 15: rotate the drawable while pulling
		rotateWithPull = attrs.getBoolean(15,true);
		imageView.setScaleType(ImageView.ScaleType.MATRIX);

		matrix = new Matrix();
		imageView.setImageMatrix(matrix);

		// Pivots are relative to the view (0.5, 0.5), so the refresh spin centres on the ImageView
		// and not on the drawable; it covers two full turns per 1200 ms cycle.
		rotateAnimation = new RotateAnimation(0, 720, Animation.RELATIVE_TO_SELF,0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		rotateAnimation.setInterpolator(ANIMATION_INTERPOLATOR);
		rotateAnimation.setDuration(1200);
		rotateAnimation.setRepeatCount(Animation.INFINITE);
		rotateAnimation.setRepeatMode(Animation.RESTART);
	}

	private void resetMatrix() {
		if (matrix != null) {
			matrix.reset();
			imageView.setImageMatrix(matrix);
		}
	}

	@Override
	protected void onPullStart()
	{

	}

	@Override
	protected void onPull(float scaleOfLayout)
	{
		float angle;
		if (rotateWithPull)
		{
			// Linear mode: a scale of 1.0 gives 90 degrees and 2.0 gives 180.
			angle = scaleOfLayout * 90f;
		}
		else
		{
			// Nothing turns until scale 0.5, then it reaches 180 at scale 1.0 and holds; e.g. 0.75
			// gives 270 - 180 = 90 degrees.
			angle = Math.max(0f,Math.min(180f, scaleOfLayout * 360f - 180f));
		}

		matrix.setRotate(angle, pivotX, pivotY);
		imageView.setImageMatrix(matrix);
	}

	@Override
	public void onDrawableChanged(Drawable drawable)
	{
		if (drawable != null)
		{
			// Until a non-null drawable arrives, both pivots stay 0, so pull rotation would turn
			// about the top-left corner.
			pivotX = Math.round(drawable.getIntrinsicWidth() / 2f);
			pivotY = Math.round(drawable.getIntrinsicHeight() / 2f);
		}
	}

	@Override
	protected void onRefreshing()
	{
		imageView.startAnimation(rotateAnimation);
	}

	@Override
	protected void onReleaseToRefresh()
	{

	}

	@Override
	protected void onReset()
	{
		imageView.clearAnimation();
		resetMatrix();
	}

	@Override
	protected int getDefaultDrawableResId()
	{
		return 2130837602;
	}

}
