/*
 * Binds the progress_download_dialog layout: a FrameLayout root holding one RoundedProgressBar.
 */
package com.car.crash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.car.crash.R;
import com.mackhartley.roundedprogressbar.RoundedProgressBar;

/**
 * Typed holder for the progress_download_dialog views, whose one child is the library's
 * RoundedProgressBar rather than a platform ProgressBar.
 */
public final class ProgressDownloadDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoundedProgressBar progressBar;

  private ProgressDownloadDialogBinding(@NonNull FrameLayout rootView,
      @NonNull RoundedProgressBar progressBar) {
    this.rootView = rootView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressDownloadDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressDownloadDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled here rather than by inflate, so the inflater uses parent only to
    // build layout params; parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.progress_download_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressDownloadDialogBinding bind(@NonNull View rootView) {
    int id;
    // findChildViewById searches below the root. A null result breaks out with id still set to
    // progress_bar, which the thrown message then names.
    missingId: {
      id = R.id.progress_bar;
      RoundedProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // A root of any type other than FrameLayout fails this cast.
      return new ProgressDownloadDialogBinding((FrameLayout) rootView, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
