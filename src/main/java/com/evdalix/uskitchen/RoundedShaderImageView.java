/*
 * Draws an image with rounded corners on top of the DeviceFeatures base. The border rectangle is
 * drawn with the second paint, and the image rectangle is drawn with the first paint through the
 * base's matrix. The corner radius comes from the ShaderImageView_siRadius attribute, and
 * updateShaderRect divides it by the scale so the image corners can be drawn in the matrix's
 * space.
 */
package com.evdalix.uskitchen;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

public final class RoundedShaderImageView extends DeviceFeatures {
  private final RectF borderRect = new RectF();
  private final RectF shaderRect = new RectF();
  private int radius = 0;
  private int scaledRadius;

  @Override
  public final void reset() {
    this.shaderRect.set(0.0f, 0.0f, 0.0f, 0.0f);
    this.scaledRadius = 0;
  }

  @Override
  public final void onSizeChanged(int i, int i2) {
    super.onSizeChanged(i, i2);
    // Edges sit borderWidth inside the view; width 100 with borderWidth 2 gives left 2 and right
    // 98.
    this.borderRect.set((float) this.borderWidth, (float) this.borderWidth, (float) (this.width - this.borderWidth), (float) (this.height - this.borderWidth));
  }

  @Override
  public final void updateShaderRect(int i, int i2, float f, float f2, float f3) {
    // Grows the image rectangle by f2 horizontally and f3 vertically on each side, and divides the
    // radius by scale f; radius 20 at scale 2 gives scaledRadius 10.
    this.shaderRect.set(-f2, -f3, ((float) i) + f2, ((float) i2) + f3);
    this.scaledRadius = Math.round(((float) this.radius) / f);
  }

  @Override
  public final void init(Context context, AttributeSet attributeSet, int i) {
    super.init(context, attributeSet, i);
    this.paint.setStrokeWidth((float) (this.borderWidth * 2));
    // Without attributes the radius stays 0, so the corners are square.
    if (attributeSet != null) {
      TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, MResource.getIdsByName(context, "styleable", "ShaderImageView"), i, 0);
      this.radius =  obtainStyledAttributes.getDimensionPixelSize(MResource.getIdByName(context, "styleable", "ShaderImageView_siRadius"), this.radius);
      obtainStyledAttributes.recycle();
    }
  }

  @Override
  public final void onDraw(Canvas canvas, Paint paint, Paint paint2) {
    canvas.drawRoundRect(this.borderRect, (float) this.radius, (float) this.radius, paint2);
    // save and restore confine the matrix to the image rectangle; the border drawn before it stays
    // in plain view coordinates.
    canvas.save();
    canvas.concat(this.matrix);
    canvas.drawRoundRect(this.shaderRect, (float) this.scaledRadius, (float) this.scaledRadius, paint);
    canvas.restore();
  }
}
