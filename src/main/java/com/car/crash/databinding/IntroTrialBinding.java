/*
 * Binds the intro_trial layout: a ConstraintLayout root with a FrameLayout btnNext, a ScrollView,
 * a LinearLayout and several text views. inflate builds R.layout.intro_trial and passes its root
 * to bind, which finds the seven children by id in order. It constructs the binding only when all
 * seven are present and otherwise throws naming the first absent id.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.car.crash.R;

public final class IntroTrialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A FrameLayout, not a Button. bind requires the view with id btn_next to be a FrameLayout, or
   * the assignment fails with ClassCastException.
   */
  @NonNull
  public final FrameLayout btnNext;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Uses its own id, settings_text_intro, while the other view ids here are also used by
   * FragmentTrialBinding.
   */
  @NonNull
  public final AppCompatTextView settingsTextIntro;

  @NonNull
  public final LinearLayout textLinear;

  @NonNull
  public final AppCompatTextView textSub;

  @NonNull
  public final AppCompatTextView txtPremium;

  @NonNull
  public final AppCompatTextView txtSubPremium;

  /**
   * Private and called only from bind, after each argument has been checked for null.
   */
  private IntroTrialBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout btnNext,
      @NonNull ScrollView scrollView, @NonNull AppCompatTextView settingsTextIntro,
      @NonNull LinearLayout textLinear, @NonNull AppCompatTextView textSub,
      @NonNull AppCompatTextView txtPremium, @NonNull AppCompatTextView txtSubPremium) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.scrollView = scrollView;
    this.settingsTextIntro = settingsTextIntro;
    this.textLinear = textLinear;
    this.textSub = textSub;
    this.txtPremium = txtPremium;
    this.txtSubPremium = txtSubPremium;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IntroTrialBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout_ attributes get no LayoutParams and the view is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntroTrialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the intro root itself. With attachToRoot true the
    // inflater would return the parent instead.
    View root = inflater.inflate(R.layout.intro_trial, parent, false);
    // parent must be non-null in this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntroTrialBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Checks run in declaration order. If btn_next and txt_premium are both missing, the error
    // names btn_next, since it is checked first.
    missingId: {
      id = R.id.btn_next;
      FrameLayout btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.settings_text_intro;
      AppCompatTextView settingsTextIntro = ViewBindings.findChildViewById(rootView, id);
      if (settingsTextIntro == null) {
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

      // Every lookup succeeded by here. The cast still requires a ConstraintLayout root and throws
      // ClassCastException otherwise.
      return new IntroTrialBinding((ConstraintLayout) rootView, btnNext, scrollView,
          settingsTextIntro, textLinear, textSub, txtPremium, txtSubPremium);
    }
    // Converts the failing id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
