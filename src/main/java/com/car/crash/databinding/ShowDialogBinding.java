/*
 * Binds the show_dialog layout: a ConstraintLayout root holding the ad offer panel with its close,
 * ok and watch buttons and its message.
 */
package com.car.crash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.car.crash.R;

/**
 * Typed holder for the five show_dialog views that callers use. The ConstraintLayout root is kept
 * apart from the inner ConstraintLayout field dialog.
 */
public final class ShowDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final AppCompatButton btnOk;

  @NonNull
  public final AppCompatButton btnWatch;

  /**
   * A nested ConstraintLayout found by R.id.dialog, distinct from the root that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout dialog;

  @NonNull
  public final AppCompatTextView textWatch;

  private ShowDialogBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView btnClose,
      @NonNull AppCompatButton btnOk, @NonNull AppCompatButton btnWatch,
      @NonNull ConstraintLayout dialog, @NonNull AppCompatTextView textWatch) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnOk = btnOk;
    this.btnWatch = btnWatch;
    this.dialog = dialog;
    this.textWatch = textWatch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and then added by hand, so a true attachToParent with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.show_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowDialogBinding bind(@NonNull View rootView) {
    int id;
    // The five views are looked up in a fixed order: close, ok, watch, dialog, text. The first one
    // missing ends the search, so if both btn_watch and text_watch are absent, the exception names
    // btn_watch and the later lookup never runs.
    missingId: {
      id = R.id.btn_close;
      AppCompatImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      AppCompatButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.btn_watch;
      AppCompatButton btnWatch = ViewBindings.findChildViewById(rootView, id);
      if (btnWatch == null) {
        break missingId;
      }

      id = R.id.dialog;
      ConstraintLayout dialog = ViewBindings.findChildViewById(rootView, id);
      if (dialog == null) {
        break missingId;
      }

      id = R.id.text_watch;
      AppCompatTextView textWatch = ViewBindings.findChildViewById(rootView, id);
      if (textWatch == null) {
        break missingId;
      }

      // Reached only when all five lookups found a view; the root cast assumes a ConstraintLayout
      // root.
      return new ShowDialogBinding((ConstraintLayout) rootView, btnClose, btnOk, btnWatch, dialog,
          textWatch);
    }
    // getResourceName turns the numeric ID held in id into a readable resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
