/*
 * A view that draws a rounded-rectangle outline with centered text and a dot that travels
 * clockwise around the outline, one step per frame. onDraw converts progressStep into a distance
 * along the perimeter, computePosition maps that distance to a side and a coordinate on it, and
 * onDraw then clamps the dot so it stops at the corners. Each onDraw advances progressStep, wraps
 * it after progressPeriod and calls invalidate, so drawing repeats as long as the view is drawn.
 * onLayout stores the bounds that the outline is measured from, and setColorStyle recolors all
 * three paints together.
 */
package com.quabetix.deyi.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.belraria.framework.util.DensityUtil;

public class ProgressButton extends View {
	 private float radius;
	    private float cornerRadius;

	    /**
	     * Dot size in px; the constructors derive radius from it.
	     */
	    private int diameter = 22;

	    private Paint fillPaint;
	    private Paint strokePaint;
	    private Paint textPaint;

	    private int left;
	    private int top;
	    private int right;
	    private int bottom;

	    /**
	     * Added to the distance in the RIGHT branch and the final TOP branch of computePosition.
	     */
	    private float progressOffset = 0;
	    private String btnText = "测量中...";
	    /**
	     * Frame counter from 0 to progressPeriod inclusive; it sets how far around the outline the
	     * dot is.
	     */
	    private int progressStep = 1;
	    /**
	     * Number of frames in one lap around the outline.
	     */
	    private int progressPeriod = 500;
	    private Context context;

	    public ProgressButton(Context context) {
	        super(context);
	        // 22 / 2 is integer division giving 11, which is then stored as a float.
	        radius = diameter / 2;
	        cornerRadius = 10;
	        initPaints(context);
	    }

	    public ProgressButton(Context context, AttributeSet attrs) {
	        super(context, attrs);
	        radius = diameter / 2;
	        cornerRadius = 10;
	        initPaints(context);
	    }

	    public ProgressButton(Context context, AttributeSet attrs, int defStyle) {
	        super(context, attrs, defStyle);
	        radius = diameter / 2;
	        cornerRadius = 10;
	        initPaints(context);
	    }

	    private void initPaints(final Context context) {
	        this.context = context;
	        strokePaint = new Paint();
	        // All three paints start from the same color resource.
	        strokePaint.setColor(context.getResources().getColor(2131427459));
	        strokePaint.setAntiAlias(true);
	        strokePaint.setStyle(Paint.Style.STROKE);

	        fillPaint = new Paint();
	        fillPaint.setColor(context.getResources().getColor(2131427459));
	        fillPaint.setAntiAlias(true);
	        fillPaint.setStyle(Paint.Style.FILL);

	        textPaint = new Paint();
	        textPaint.setColor(context.getResources().getColor(2131427459));
	        textPaint.setTextAlign(Paint.Align.CENTER);
	        textPaint.setAntiAlias(true);
	        // The 16 dp text size is converted to pixels for the current density.
	        textPaint.setTextSize(DensityUtil.dpToPx(getContext(), 16));
	        // STROKE on a text paint draws outlined glyphs rather than filled ones.
	        textPaint.setStyle(Paint.Style.STROKE);
	    }

	    /**
	     * Walks a perimeter distance clockwise from the top center: the right half of the top
	     * edge, then the right, bottom and left edges, then the top again from its left end. The
	     * returned distance is an x coordinate on the top and bottom edges and a y coordinate on
	     * the left and right edges. For a 200x60 canvas, half is 100: progress 150 gives RIGHT at
	     * 50, and progress 300 gives 140 past the right edge, so BOTTOM at 200 - 140 = 60.
	     */
	    public ButtonPosition computePosition(final float progress, final Canvas canvas) {
	        final ButtonPosition position = new ButtonPosition(this);

	        // Integer division happens before the float conversion, so a width of 201 gives 100.
	        final float distance = canvas.getWidth() / 2;

	        if (progress > distance) {
	            if (progress - distance > canvas.getHeight()) {
	                if ((progress - distance - canvas.getHeight()) > canvas.getWidth()) {
	                    if ((progress - distance - canvas.getHeight() - canvas.getWidth()) > canvas.getHeight()) {
	                        // Exactly one full lap brings the dot back to the top center, at half
	                        // the width.
	                        if ((progress - distance - canvas.getHeight() - canvas.getWidth() - canvas.getHeight()) == distance) {
	                            position.side = Side.TOP;
	                            position.distance = distance;
	                        } else {
	                            position.side = Side.TOP;
	                            position.distance = progressOffset + (progress - distance - canvas.getHeight() - canvas.getWidth() - canvas.getHeight());
	                        }
	                    } else {
	                        position.side = Side.LEFT;
	                        // Left-edge y counts upward from the bottom, matching clockwise
	                        // travel.
	                        position.distance = canvas.getHeight() - (progress - distance - canvas.getHeight() - canvas.getWidth());
	                    }
	                } else {
	                    position.side = Side.BOTTOM;
	                    // Bottom-edge x counts from the right end, because the dot moves leftward
	                    // here.
	                    position.distance = canvas.getWidth() - (progress - distance - canvas.getHeight());
	                }
	            } else {
	                position.side = Side.RIGHT;
	                position.distance = progressOffset + (progress - distance);
	            }
	        } else {
	            position.side = Side.TOP;
	            // The first stretch starts at the top center, so x is offset by half the width.
	            position.distance = progress + distance;
	        }

	        return position;
	    }

	    @Override
	    protected void onDraw(final Canvas canvas) {
	        // Layout bounds are in parent coordinates, so their differences give local size;
	        // insetting by radius keeps the whole dot inside the view, e.g. a width of 200 gives
	        // right = 189.
	        final float right = (this.right - this.left) - radius;
	        final float left = radius;
	        final float bottom = (this.bottom - this.top ) - radius;
	        final float top = radius;

	        // 外边框
	        final RectF rect = new RectF(left, top, right, bottom);
	        // The outline uses fixed 8 px corners.
	        canvas.drawRoundRect(rect, 8, 8, strokePaint);

	        // 外边框内部-文字
	        canvas.drawText(btnText, canvas.getWidth() / 2f,canvas.getHeight() / 2 + radius, textPaint);

	        // Perimeter times step over period; for example, a 200x60 canvas at step 250 of 500
	        // gives 520 * 250 / 500 = 260, which computePosition places at BOTTOM 100, the bottom
	        // center. The string round trip only converts the int step to a float.
	        final float progress = (float) (canvas.getWidth() + canvas.getHeight()) * 2 / (float) this.progressPeriod * Float.valueOf(String.valueOf(this.progressStep)).floatValue();

	        // 进度圆点
	        final ButtonPosition position = computePosition(progress, canvas);
	        // On each side, the distance is clamped to the range radius..right or radius..bottom,
	        // so the dot rests on a corner instead of leaving the inset outline.
	        if (position.side == Side.TOP) {
	            if (position.distance < radius) {
	                canvas.drawCircle(radius, radius, radius, fillPaint);
	            } else if (position.distance > right) {
	                canvas.drawCircle(right, radius, radius, fillPaint);
	            } else {
	                canvas.drawCircle(position.distance, radius, radius, fillPaint);
	            }
	        }
	        if (position.side == Side.RIGHT) {
	            if (position.distance < radius) {
	                canvas.drawCircle(right, radius, radius, fillPaint);
	            } else if (position.distance > bottom) {
	                canvas.drawCircle(right, bottom, radius, fillPaint);
	            } else {
	                canvas.drawCircle(right, position.distance, radius, fillPaint);
	            }
	        }
	        if (position.side == Side.BOTTOM) {
	            if (position.distance < radius) {
	                canvas.drawCircle(radius, bottom, radius, fillPaint);
	            } else if (position.distance > right) {
	                canvas.drawCircle(right, bottom, radius, fillPaint);
	            } else {
	                canvas.drawCircle(position.distance, bottom, radius, fillPaint);
	            }
	        }
	        if (position.side == Side.LEFT) {
	            if (position.distance < radius) {
	                canvas.drawCircle(radius, radius, radius, fillPaint);
	            } else if (position.distance > bottom) {
	                canvas.drawCircle(radius, bottom, radius, fillPaint);
	            } else {
	                canvas.drawCircle(radius, position.distance, radius, fillPaint);
	            }
	        }

	        // Wraps to 0 once the step passes 500, so one lap spans 501 frames.
	        progressStep++;
	        if (progressStep > progressPeriod) {
	            progressStep = 0;
	        }
	        // Requests the next frame right away, so the dot's speed depends on the frame rate.
	        invalidate();
	    }

	    @Override
	    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
	        super.onLayout(changed, left, top, right, bottom);
	        // Stored in parent coordinates; onDraw uses only their differences.
	        this.left = left;
	        this.top = top;
	        this.right = right;
	        this.bottom = bottom;
	    }

	    public void setBtnText(final String text) {
	        this.btnText = text;
	        invalidate();
	    }

	    /**
	     * Takes a color resource ID, not a color value, and applies it to the outline, the dot and
	     * the text.
	     */
	    public void setColorStyle(final int colorResId) {
	        this.strokePaint.setColor(context.getResources().getColor(colorResId));
	        this.fillPaint.setColor(context.getResources().getColor(colorResId));
	        this.textPaint.setColor(context.getResources().getColor(colorResId));
	        invalidate();
	    }
}
