/*
 * Stand-in for the SpinKit library, which is not served here: a plain indeterminate progress bar
 * drawn with the Circle drawable.
 */
package com.github.ybq.android.spinkit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.github.ybq.android.spinkit.style.Circle;

public class SpinKitView extends ProgressBar {
  public SpinKitView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setIndeterminateDrawable(new Circle());
  }
}
