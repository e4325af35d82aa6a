/*
 * Holds typed references to the seventeen views of the trial screen: a ConstraintLayout root with
 * a CustomViewPager and a SpringDotsIndicator, close and subscription controls, three settings
 * text views, and premium text blocks. inflate builds R.layout.fragment_trial and passes its root
 * to bind, or bind takes an existing tree. bind checks every id in a fixed order before
 * constructing, so a returned binding has all seventeen fields set. The first missing id ends
 * binding with a NullPointerException that carries its resource name.
 */
package com.car.crash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.car.crash.R;
import com.car.crash.utils.CustomViewPager;
import com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator;

public final class FragmentTrialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final AppCompatTextView btnSettingPrivacy;

  @NonNull
  public final AppCompatTextView btnSettingSubscription;

  @NonNull
  public final AppCompatTextView btnSettingTerms;

  /**
   * The same R.id.btn_subscription resource names an AppCompatTextView in the settings layout but
   * a FrameLayout here, so code using this id must go through each binding's own field type.
   */
  @NonNull
  public final FrameLayout btnSubscription;

  @NonNull
  public final AppCompatImageView icPremium;

  @NonNull
  public final LinearLayout menuLinear;

  @NonNull
  public final SpringDotsIndicator pageDots;

  @NonNull
  public final FrameLayout previewTop;

  /**
   * scroll_view, text_linear, text_sub, txt_premium and txt_sub_premium are also required by
   * IntroTrialBinding, so these ids exist in both layouts.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final AppCompatTextView settingsText;

  @NonNull
  public final LinearLayout textLinear;

  @NonNull
  public final AppCompatTextView textSub;

  @NonNull
  public final AppCompatImageView trialImage;

  /**
   * Must be the project's CustomViewPager. A plain view with the trial_pager id fails the
   * assignment in bind with ClassCastException instead of being reported as missing.
   */
  @NonNull
  public final CustomViewPager trialPager;

  @NonNull
  public final AppCompatTextView txtPremium;

  @NonNull
  public final AppCompatTextView txtSubPremium;

  private FragmentTrialBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnClose, @NonNull AppCompatTextView btnSettingPrivacy,
      @NonNull AppCompatTextView btnSettingSubscription,
      @NonNull AppCompatTextView btnSettingTerms, @NonNull FrameLayout btnSubscription,
      @NonNull AppCompatImageView icPremium, @NonNull LinearLayout menuLinear,
      @NonNull SpringDotsIndicator pageDots, @NonNull FrameLayout previewTop,
      @NonNull ScrollView scrollView, @NonNull AppCompatTextView settingsText,
      @NonNull LinearLayout textLinear, @NonNull AppCompatTextView textSub,
      @NonNull AppCompatImageView trialImage, @NonNull CustomViewPager trialPager,
      @NonNull AppCompatTextView txtPremium, @NonNull AppCompatTextView txtSubPremium) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnSettingPrivacy = btnSettingPrivacy;
    this.btnSettingSubscription = btnSettingSubscription;
    this.btnSettingTerms = btnSettingTerms;
    this.btnSubscription = btnSubscription;
    this.icPremium = icPremium;
    this.menuLinear = menuLinear;
    this.pageDots = pageDots;
    this.previewTop = previewTop;
    this.scrollView = scrollView;
    this.settingsText = settingsText;
    this.textLinear = textLinear;
    this.textSub = textSub;
    this.trialImage = trialImage;
    this.trialPager = trialPager;
    this.txtPremium = txtPremium;
    this.txtSubPremium = txtSubPremium;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the call returns the inflated root rather than the parent.
    // Attaching, if wanted, is done below with addView.
    View root = inflater.inflate(R.layout.fragment_trial, parent, false);
    // Needs a non-null parent when true, because addView is called on it unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    // Called after any attaching, so a failed bind leaves the root already inside parent.
    return bind(root);
  }

  @NonNull
  public static FragmentTrialBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // The order of the checks decides which id a failure reports. If page_dots and trial_pager are
    // both absent, page_dots is checked first, so the message names it.
    missingId: {
      id = R.id.btn_close;
      // findChildViewById looks only below rootView, so an id placed on the root itself would
      // count as missing.
      AppCompatImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_setting_privacy;
      AppCompatTextView btnSettingPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (btnSettingPrivacy == null) {
        break missingId;
      }

      id = R.id.btn_setting_subscription;
      AppCompatTextView btnSettingSubscription = ViewBindings.findChildViewById(rootView, id);
      if (btnSettingSubscription == null) {
        break missingId;
      }

      id = R.id.btn_setting_terms;
      AppCompatTextView btnSettingTerms = ViewBindings.findChildViewById(rootView, id);
      if (btnSettingTerms == null) {
        break missingId;
      }

      id = R.id.btn_subscription;
      FrameLayout btnSubscription = ViewBindings.findChildViewById(rootView, id);
      if (btnSubscription == null) {
        break missingId;
      }

      id = R.id.ic_premium;
      AppCompatImageView icPremium = ViewBindings.findChildViewById(rootView, id);
      if (icPremium == null) {
        break missingId;
      }

      id = R.id.menu_linear;
      LinearLayout menuLinear = ViewBindings.findChildViewById(rootView, id);
      if (menuLinear == null) {
        break missingId;
      }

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

      id = R.id.settings_text;
      AppCompatTextView settingsText = ViewBindings.findChildViewById(rootView, id);
      if (settingsText == null) {
        break missingId;
      }

      id = R.id.text_linear;
      LinearLayout textLinear = ViewBindings.findChildViewById(rootView, id);
      if (textLinear == null) {
        break missingId;
      }

      id = R.id.text_sub;
      AppCompatTextView textSub = ViewBindings.findChildViewById(rootView, id);
      if (textSub == null) {
        break missingId;
      }

      id = R.id.trial_image;
      AppCompatImageView trialImage = ViewBindings.findChildViewById(rootView, id);
      if (trialImage == null) {
        break missingId;
      }

      id = R.id.trial_pager;
      CustomViewPager trialPager = ViewBindings.findChildViewById(rootView, id);
      if (trialPager == null) {
        break missingId;
      }

      id = R.id.txt_premium;
      AppCompatTextView txtPremium = ViewBindings.findChildViewById(rootView, id);
      if (txtPremium == null) {
        break missingId;
      }

      id = R.id.txt_sub_premium;
      AppCompatTextView txtSubPremium = ViewBindings.findChildViewById(rootView, id);
      if (txtSubPremium == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeed. The root must also be a ConstraintLayout,
      // or this cast throws.
      return new FragmentTrialBinding((ConstraintLayout) rootView, btnClose, btnSettingPrivacy,
          btnSettingSubscription, btnSettingTerms, btnSubscription, icPremium, menuLinear, pageDots,
          previewTop, scrollView, settingsText, textLinear, textSub, trialImage, trialPager,
          txtPremium, txtSubPremium);
    }
    // id still holds the value set just before the lookup that returned null, so the message names
    // exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
