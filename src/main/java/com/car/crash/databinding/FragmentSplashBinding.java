/*
 * Binds the splash layout, a LinearLayoutCompat root holding an AppCompatImageView and a
 * RoundedProgressBar. inflate builds R.layout.fragment_splash and hands its root to bind. bind
 * builds the binding only when both children are found by id, and otherwise throws naming the
 * first one that is missing.
 */
package com.car.crash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.car.crash.R;
import com.mackhartley.roundedprogressbar.RoundedProgressBar;

public final class FragmentSplashBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView appTitle;

  @NonNull
  public final RoundedProgressBar progressBar;

  private FragmentSplashBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView appTitle, @NonNull RoundedProgressBar progressBar) {
    this.rootView = rootView;
    this.appTitle = appTitle;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached here, so the returned view is the inflated root and not the parent. The parent
    // only supplies LayoutParams.
    View root = inflater.inflate(R.layout.fragment_splash, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true, which requires parent to be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSplashBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // app_title is checked before progress_bar, so when both are absent the message names
    // app_title.
    missingId: {
      id = R.id.app_title;
      AppCompatImageView appTitle = ViewBindings.findChildViewById(rootView, id);
      if (appTitle == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      RoundedProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat. Any other type fails this cast, and only after both
      // lookups have succeeded.
      return new FragmentSplashBinding((LinearLayoutCompat) rootView, appTitle, progressBar);
    }
    // id holds whichever of the two lookups failed, and getResourceName gives its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
