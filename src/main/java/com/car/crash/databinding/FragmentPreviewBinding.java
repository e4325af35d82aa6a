/*
 * Binds the fragment_preview layout, with a ConstraintLayout root and twenty required children: an
 * app bar, a back button, a title, a ViewPager with a SpringDotsIndicator, four FrameLayout
 * buttons and their LinearLayoutCompat, reward and premium icons, a ScrollView, description text
 * views and banner views. The inflate overloads load the layout and defer to bind. bind searches
 * below the root for each child by id and either returns a fully populated binding or throws,
 * naming the first child it could not find. Fields are public and final, so the binding stays
 * fixed to the views found at bind time.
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
import androidx.viewpager.widget.ViewPager;

import com.car.crash.R;
import com.google.android.gms.ads.AdView;
import com.google.android.material.appbar.AppBarLayout;
import com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator;
import com.yandex.mobile.ads.banner.BannerAdView;

/**
 * Immutable holder: every reference is set once by the constructor, and none can be null after
 * bind returns.
 */
public final class FragmentPreviewBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns the ConstraintLayout type instead of plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final FrameLayout bannerView;

  @NonNull
  public final AppCompatImageView btnBackPreview;

  /**
   * btnDownload, btnInstall, btnShare and btnWall are typed as FrameLayout, so callers get
   * container views rather than Button widgets.
   */
  @NonNull
  public final FrameLayout btnDownload;

  @NonNull
  public final FrameLayout btnInstall;

  @NonNull
  public final FrameLayout btnShare;

  @NonNull
  public final FrameLayout btnWall;

  @NonNull
  public final LinearLayoutCompat btnsLayout;

  @NonNull
  public final AppCompatTextView carTitle;

  @NonNull
  public final AdView googleBanner;

  @NonNull
  public final AppCompatImageView icPremium;

  @NonNull
  public final AppCompatImageView icRewardDownload;

  @NonNull
  public final AppCompatImageView icRewardInstall;

  /**
   * Third-party indicator type; whatever view the layout declares under page_dots must be this
   * class or a subclass.
   */
  @NonNull
  public final SpringDotsIndicator pageDots;

  @NonNull
  public final FrameLayout previewTop;

  /**
   * scrollView, like every other child, is located by id anywhere below the root, not only among
   * its direct children.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final AppCompatTextView textDescription;

  @NonNull
  public final AppCompatTextView textShow;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final BannerAdView yandexBanner;

  /**
   * Private and fed only by bind. The twenty-one arguments are positional and many share a type,
   * so swapping two FrameLayout or AppCompatTextView arguments in the call would compile and bind
   * the wrong view.
   */
  private FragmentPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull FrameLayout bannerView,
      @NonNull AppCompatImageView btnBackPreview, @NonNull FrameLayout btnDownload,
      @NonNull FrameLayout btnInstall, @NonNull FrameLayout btnShare,
      @NonNull FrameLayout btnWall, @NonNull LinearLayoutCompat btnsLayout,
      @NonNull AppCompatTextView carTitle, @NonNull AdView googleBanner,
      @NonNull AppCompatImageView icPremium, @NonNull AppCompatImageView icRewardDownload,
      @NonNull AppCompatImageView icRewardInstall, @NonNull SpringDotsIndicator pageDots,
      @NonNull FrameLayout previewTop, @NonNull ScrollView scrollView,
      @NonNull AppCompatTextView textDescription, @NonNull AppCompatTextView textShow,
      @NonNull ViewPager viewPager, @NonNull BannerAdView yandexBanner) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.bannerView = bannerView;
    this.btnBackPreview = btnBackPreview;
    this.btnDownload = btnDownload;
    this.btnInstall = btnInstall;
    this.btnShare = btnShare;
    this.btnWall = btnWall;
    this.btnsLayout = btnsLayout;
    this.carTitle = carTitle;
    this.googleBanner = googleBanner;
    this.icPremium = icPremium;
    this.icRewardDownload = icRewardDownload;
    this.icRewardInstall = icRewardInstall;
    this.pageDots = pageDots;
    this.previewTop = previewTop;
    this.scrollView = scrollView;
    this.textDescription = textDescription;
    this.textShow = textShow;
    this.viewPager = viewPager;
    this.yandexBanner = yandexBanner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root keeps no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached; when attachToParent is true the view is added afterwards, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPreviewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its resource id left in `id`.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path, with id
    // identifying the child. The twenty lookups run in alphabetical order, so a layout missing
    // both text_show and view_pager reports text_show.
    missingId: {
      id = R.id.appbar_layout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.banner_view;
      FrameLayout bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.btn_back_preview;
      AppCompatImageView btnBackPreview = ViewBindings.findChildViewById(rootView, id);
      if (btnBackPreview == null) {
        break missingId;
      }

      id = R.id.btn_download;
      FrameLayout btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.btn_install;
      FrameLayout btnInstall = ViewBindings.findChildViewById(rootView, id);
      if (btnInstall == null) {
        break missingId;
      }

      id = R.id.btn_share;
      FrameLayout btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.btn_wall;
      FrameLayout btnWall = ViewBindings.findChildViewById(rootView, id);
      if (btnWall == null) {
        break missingId;
      }

      id = R.id.btns_layout;
      LinearLayoutCompat btnsLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnsLayout == null) {
        break missingId;
      }

      id = R.id.car_title;
      AppCompatTextView carTitle = ViewBindings.findChildViewById(rootView, id);
      if (carTitle == null) {
        break missingId;
      }

      id = R.id.google_banner;
      AdView googleBanner = ViewBindings.findChildViewById(rootView, id);
      if (googleBanner == null) {
        break missingId;
      }

      id = R.id.ic_premium;
      AppCompatImageView icPremium = ViewBindings.findChildViewById(rootView, id);
      if (icPremium == null) {
        break missingId;
      }

      id = R.id.ic_reward_download;
      AppCompatImageView icRewardDownload = ViewBindings.findChildViewById(rootView, id);
      if (icRewardDownload == null) {
        break missingId;
      }

      id = R.id.ic_reward_install;
      AppCompatImageView icRewardInstall = ViewBindings.findChildViewById(rootView, id);
      if (icRewardInstall == null) {
        break missingId;
      }

      // findChildViewById is generic, so the cast to SpringDotsIndicator happens on assignment. A
      // null result passes the cast and is caught by the check below.
      id = R.id.page_dots;
      SpringDotsIndicator pageDots = ViewBindings.findChildViewById(rootView, id);
      if (pageDots == null) {
        break missingId;
      }

      id = R.id.preview_top;
      FrameLayout previewTop = ViewBindings.findChildViewById(rootView, id);
      if (previewTop == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.text_description;
      AppCompatTextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.text_show;
      AppCompatTextView textShow = ViewBindings.findChildViewById(rootView, id);
      if (textShow == null) {
        break missingId;
      }

      // This is the androidx.viewpager ViewPager class, not ViewPager2; the layout must declare
      // that class for the assignment to succeed.
      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.yandex_banner;
      BannerAdView yandexBanner = ViewBindings.findChildViewById(rootView, id);
      if (yandexBanner == null) {
        break missingId;
      }

      // Only reached when all twenty children were found. The root is cast last, so a ViewGroup
      // root of another type throws ClassCastException here.
      return new FragmentPreviewBinding((ConstraintLayout) rootView, appbarLayout, bannerView,
          btnBackPreview, btnDownload, btnInstall, btnShare, btnWall, btnsLayout, carTitle,
          googleBanner, icPremium, icRewardDownload, icRewardInstall, pageDots, previewTop,
          scrollView, textDescription, textShow, viewPager, yandexBanner);
    }
    // The id of the first missing child becomes a resource name in package:id/entry form, so the
    // exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
