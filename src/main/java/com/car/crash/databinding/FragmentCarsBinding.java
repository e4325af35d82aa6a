/*
 * Binds the fragment_cars layout, whose FrameLayout root holds an app bar, a title, two image
 * buttons, a RecyclerView and three banner-related views. Callers either inflate it or pass an
 * existing view to bind. bind looks up all eight children by id, in the order of the field list,
 * before calling the private constructor. Any missing child aborts the whole binding with an
 * exception naming that child, so code holding a FragmentCarsBinding can use every field without
 * null checks.
 */
package com.car.crash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.car.crash.R;
import com.google.android.gms.ads.AdView;
import com.google.android.material.appbar.AppBarLayout;
import com.yandex.mobile.ads.banner.BannerAdView;

public final class FragmentCarsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  /**
   * A plain FrameLayout required in addition to both ad views; bind fails if the layout drops it,
   * just as it does for googleBanner or yandexBanner.
   */
  @NonNull
  public final FrameLayout bannerView;

  @NonNull
  public final AppCompatImageView btnPremium;

  @NonNull
  public final AppCompatImageView btnSettings;

  @NonNull
  public final AdView googleBanner;

  @NonNull
  public final RecyclerView recyclerCars;

  @NonNull
  public final AppCompatTextView toolbarTitle;

  @NonNull
  public final BannerAdView yandexBanner;

  /**
   * Private, so instances come only from bind, which guarantees every argument is non-null. The
   * parameter order must match the call at the end of bind.
   */
  private FragmentCarsBinding(@NonNull FrameLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull FrameLayout bannerView, @NonNull AppCompatImageView btnPremium,
      @NonNull AppCompatImageView btnSettings, @NonNull AdView googleBanner,
      @NonNull RecyclerView recyclerCars, @NonNull AppCompatTextView toolbarTitle,
      @NonNull BannerAdView yandexBanner) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.bannerView = bannerView;
    this.btnPremium = btnPremium;
    this.btnSettings = btnSettings;
    this.googleBanner = googleBanner;
    this.recyclerCars = recyclerCars;
    this.toolbarTitle = toolbarTitle;
    this.yandexBanner = yandexBanner;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCarsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCarsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false, so inflation uses parent only for layout params; attaching is
    // done by addView below when asked.
    View root = inflater.inflate(R.layout.fragment_cars, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCarsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its resource id left in `id`.
    int id;
    // Each step records the id before searching, so the exit path after the block knows which
    // lookup failed, for example btn_settings when only that view is absent.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.banner_view;
      FrameLayout bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.btn_premium;
      AppCompatImageView btnPremium = ViewBindings.findChildViewById(rootView, id);
      if (btnPremium == null) {
        break missingId;
      }

      id = R.id.btn_settings;
      AppCompatImageView btnSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnSettings == null) {
        break missingId;
      }

      id = R.id.google_banner;
      AdView googleBanner = ViewBindings.findChildViewById(rootView, id);
      if (googleBanner == null) {
        break missingId;
      }

      id = R.id.recycler_cars;
      RecyclerView recyclerCars = ViewBindings.findChildViewById(rootView, id);
      if (recyclerCars == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      AppCompatTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.yandex_banner;
      BannerAdView yandexBanner = ViewBindings.findChildViewById(rootView, id);
      if (yandexBanner == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned views; the root cast fails if the root is a
      // ViewGroup other than FrameLayout.
      return new FragmentCarsBinding((FrameLayout) rootView, appbar, bannerView, btnPremium,
          btnSettings, googleBanner, recyclerCars, toolbarTitle, yandexBanner);
    }
    // Runs only after a break; getResourceName reports the failed id in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
