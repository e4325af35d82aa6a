/*
 * Stand-in for the RoundedProgressBar library, which is not served here: a rounded bar filled to
 * its percentage, with the percentage written on it; setProgressPercentage can animate the fill
 * over animationLength milliseconds.
 */
package com.mackhartley.roundedprogressbar;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class RoundedProgressBar extends View {
  private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final RectF rect = new RectF();
  private double percentage;
  private long animationLength = 500;
  private boolean showProgressText;
  private ValueAnimator animator;

  /**
   * Colors are fixed here and the layout's custom attributes are not read, unlike the library,
   * which styles the bar from them.
   */
  public RoundedProgressBar(Context context, AttributeSet attrs) {
    super(context, attrs);
    backgroundPaint.setColor(Color.DKGRAY);
    progressPaint.setColor(Color.rgb(0x4C, 0xAF, 0x50));
    textPaint.setColor(Color.WHITE);
    textPaint.setTextAlign(Paint.Align.CENTER);
  }

  public long getAnimationLength() {
    return animationLength;
  }

  public void setAnimationLength(long animationLength) {
    this.animationLength = animationLength;
  }

  public int getProgress() {
    return (int) percentage;
  }

  public void setProgress(int progress) {
    setProgressPercentage(progress, false);
  }

  public void setProgressPercentage(double target, boolean shouldAnimate) {
    if (animator != null) {
      animator.cancel();
    }
    double clamped = Math.max(0, Math.min(100, target));
    if (!shouldAnimate) {
      percentage = clamped;
      invalidate();
      return;
    }
    animator = ValueAnimator.ofFloat((float) percentage, (float) clamped);
    animator.setDuration(animationLength);
    animator.addUpdateListener(animation -> {
      percentage = (float) animation.getAnimatedValue();
      invalidate();
    });
    animator.start();
  }

  public void showProgressText(boolean show) {
    showProgressText = show;
    invalidate();
  }

  public void setProgressColor(int color) {
    progressPaint.setColor(color);
    invalidate();
  }

  public void setTextColor(int color) {
    textPaint.setColor(color);
    invalidate();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    float radius = getHeight() / 2f;
    rect.set(0, 0, getWidth(), getHeight());
    canvas.drawRoundRect(rect, radius, radius, backgroundPaint);
    rect.right = (float) (getWidth() * percentage / 100);
    canvas.drawRoundRect(rect, radius, radius, progressPaint);
    if (showProgressText) {
      textPaint.setTextSize(getHeight() * 0.6f);
      float baseline = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2f;
      canvas.drawText((int) percentage + "%", getWidth() / 2f, baseline, textPaint);
    }
  }
}
