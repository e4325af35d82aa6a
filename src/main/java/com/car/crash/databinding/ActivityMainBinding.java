/*
 * Holds the activity_main layout's root and four required child views in final fields, so callers
 * reach them without repeated lookups. Both inflate overloads load the layout and hand the result
 * to bind. bind can also be called directly on a view that was inflated elsewhere. It resolves
 * every child by resource id and builds the object only when all of them exist; otherwise it
 * throws. The root serves twice, as rootView and as constraint.
 */
package com.car.crash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.car.crash.R;
import com.google.android.gms.ads.AdView;
import com.yandex.mobile.ads.banner.BannerAdView;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Same instance as rootView: bind casts the root itself into this field instead of searching for
   * a child.
   */
  @NonNull
  public final LinearLayoutCompat constraint;

  @NonNull
  public final AdView googleBanner;

  @NonNull
  public final FragmentContainerView navHostFragment;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final BannerAdView yanBanner;

  private ActivityMainBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat constraint, @NonNull AdView googleBanner,
      @NonNull FragmentContainerView navHostFragment, @NonNull Toolbar toolbar,
      @NonNull BannerAdView yanBanner) {
    this.rootView = rootView;
    this.constraint = constraint;
    this.googleBanner = googleBanner;
    this.navHostFragment = navHostFragment;
    this.toolbar = toolbar;
    this.yanBanner = yanBanner;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the view can be bound before it is added. When attachToParent
    // is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its resource id left in `id`.
    int id;
    missingId: {
      // A root that is not a LinearLayoutCompat fails here with ClassCastException before any
      // child lookup.
      LinearLayoutCompat constraint = (LinearLayoutCompat) rootView;

      id = R.id.google_banner;
      AdView googleBanner = ViewBindings.findChildViewById(rootView, id);
      if (googleBanner == null) {
        break missingId;
      }

      id = R.id.nav_host_fragment;
      FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragment == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.yan_banner;
      BannerAdView yanBanner = ViewBindings.findChildViewById(rootView, id);
      if (yanBanner == null) {
        break missingId;
      }

      return new ActivityMainBinding((LinearLayoutCompat) rootView, constraint, googleBanner,
          navHostFragment, toolbar, yanBanner);
    }
    // id still holds the last id tried, so the message names the first child that was absent;
    // getResourceName gives it in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
