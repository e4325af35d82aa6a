/*
 * Stand-in for the SpinKit library, which is not served here: a ring with one gap, turned by the
 * indeterminate progress bar that holds it.
 */
package com.github.ybq.android.spinkit.style;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public class Circle extends Drawable {
  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

  public Circle() {
    paint.setColor(Color.WHITE);
    paint.setStyle(Paint.Style.STROKE);
  }

  @Override
  protected boolean onLevelChange(int level) {
    invalidateSelf();
    return true;
  }

  @Override
  public void draw(Canvas canvas) {
    RectF bounds = new RectF(getBounds());
    float stroke = Math.min(bounds.width(), bounds.height()) / 8f;
    paint.setStrokeWidth(stroke);
    bounds.inset(stroke, stroke);
    // The progress bar raises the level from 0 to 10000 while it spins: one turn per cycle.
    canvas.drawArc(bounds, getLevel() * 360f / 10000f, 300f, false, paint);
  }

  @Override
  public void setAlpha(int alpha) {
    paint.setAlpha(alpha);
  }

  @Override
  public void setColorFilter(ColorFilter colorFilter) {
    paint.setColorFilter(colorFilter);
  }

  @Override
  public int getOpacity() {
    return PixelFormat.TRANSLUCENT;
  }
}
