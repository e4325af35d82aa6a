/*
 * Holds typed references to the views of the settings screen, whose root is a ConstraintLayout.
 * Callers get an instance from inflate, which builds R.layout.fragment_settings and passes its
 * root to bind, or they call bind on a tree that already exists. bind finds all twelve child views
 * by id before the private constructor runs, so a returned binding never has a null field. The
 * first id it cannot find stops the lookup with a NullPointerException naming that id. Every field
 * is final, so a binding keeps the same views for its whole life.
 */
package com.car.crash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.car.crash.R;
import com.google.android.gms.ads.AdView;
import com.google.android.material.appbar.AppBarLayout;
import com.yandex.mobile.ads.banner.BannerAdView;

public final class FragmentSettingsBinding implements ViewBinding {
  /**
   * Top of the inflated tree, kept private and returned by getRoot, which narrows the ViewBinding
   * return type to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final FrameLayout bannerView;

  @NonNull
  public final AppCompatImageView btnBackSettings;

  @NonNull
  public final AppCompatTextView btnPrivacy;

  @NonNull
  public final AppCompatTextView btnSubscription;

  @NonNull
  public final AppCompatTextView btnTerms;

  @NonNull
  public final LinearLayoutCompat btnsLinear;

  @NonNull
  public final AdView googleBanner;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final AppCompatTextView settingsTitle;

  @NonNull
  public final AppCompatTextView textSettings;

  /**
   * bind requires yandexBanner, googleBanner and their bannerView container together, so a layout
   * lacking any one of them fails to bind.
   */
  @NonNull
  public final BannerAdView yandexBanner;

  /**
   * Private, so the only way to get an instance is through bind, which passes views it has already
   * checked for null.
   */
  private FragmentSettingsBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull FrameLayout bannerView, @NonNull AppCompatImageView btnBackSettings,
      @NonNull AppCompatTextView btnPrivacy, @NonNull AppCompatTextView btnSubscription,
      @NonNull AppCompatTextView btnTerms, @NonNull LinearLayoutCompat btnsLinear,
      @NonNull AdView googleBanner, @NonNull ScrollView scroll,
      @NonNull AppCompatTextView settingsTitle, @NonNull AppCompatTextView textSettings,
      @NonNull BannerAdView yandexBanner) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.bannerView = bannerView;
    this.btnBackSettings = btnBackSettings;
    this.btnPrivacy = btnPrivacy;
    this.btnSubscription = btnSubscription;
    this.btnTerms = btnTerms;
    this.btnsLinear = btnsLinear;
    this.googleBanner = googleBanner;
    this.scroll = scroll;
    this.settingsTitle = settingsTitle;
    this.textSettings = textSettings;
    this.yandexBanner = yandexBanner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build LayoutParams from, so the root's
    // layout_ attributes are dropped and the view stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true. The parent still supplies
    // LayoutParams, and the view is added by hand below. With true, LayoutInflater would return
    // the parent rather than the inflated root, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    // attachToParent set to true needs a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so if an id is missing the exception is thrown with the
    // root already added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups run in a fixed order and stop at the first miss, so only the earliest absent id is
    // reported. If both btn_privacy and btn_terms are missing, id still holds R.id.btn_privacy
    // when the break runs.
    missingId: {
      id = R.id.app_bar;
      // findChildViewById searches the views below rootView, not rootView itself. A view with a
      // matching id but another class makes the assignment throw ClassCastException, not the
      // NullPointerException below.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.banner_view;
      FrameLayout bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.btn_back_settings;
      AppCompatImageView btnBackSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnBackSettings == null) {
        break missingId;
      }

      id = R.id.btn_privacy;
      AppCompatTextView btnPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (btnPrivacy == null) {
        break missingId;
      }

      id = R.id.btn_subscription;
      AppCompatTextView btnSubscription = ViewBindings.findChildViewById(rootView, id);
      if (btnSubscription == null) {
        break missingId;
      }

      id = R.id.btn_terms;
      AppCompatTextView btnTerms = ViewBindings.findChildViewById(rootView, id);
      if (btnTerms == null) {
        break missingId;
      }

      id = R.id.btns_linear;
      LinearLayoutCompat btnsLinear = ViewBindings.findChildViewById(rootView, id);
      if (btnsLinear == null) {
        break missingId;
      }

      id = R.id.google_banner;
      AdView googleBanner = ViewBindings.findChildViewById(rootView, id);
      if (googleBanner == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.settings_title;
      AppCompatTextView settingsTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingsTitle == null) {
        break missingId;
      }

      id = R.id.text_settings;
      AppCompatTextView textSettings = ViewBindings.findChildViewById(rootView, id);
      if (textSettings == null) {
        break missingId;
      }

      id = R.id.yandex_banner;
      BannerAdView yandexBanner = ViewBindings.findChildViewById(rootView, id);
      if (yandexBanner == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null. The cast throws ClassCastException
      // if the root is not a ConstraintLayout, and it is checked only at this point.
      return new FragmentSettingsBinding((ConstraintLayout) rootView, appBar, bannerView,
          btnBackSettings, btnPrivacy, btnSubscription, btnTerms, btnsLinear, googleBanner, scroll,
          settingsTitle, textSettings, yandexBanner);
    }
    // id is always the one set just before the lookup that failed. getResourceName turns it into
    // the full package:type/entry name that ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
