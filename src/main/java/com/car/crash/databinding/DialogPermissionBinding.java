/*
 * Binds the dialog_permission layout: a ConstraintLayout root plus seven required children, among
 * them a button, two image views, three text views and a nested ConstraintLayout. inflate loads
 * the layout without attaching and passes it to bind, and bind can also take a view inflated
 * elsewhere. Each child is found by resource id in a fixed order. The object is built only after
 * every lookup succeeds, so a binding never holds a null field.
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

public final class DialogPermissionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final AppCompatButton btnDone;

  /**
   * A nested ConstraintLayout found by id below the root, distinct from rootView even though both
   * have the same type.
   */
  @NonNull
  public final ConstraintLayout dialog;

  @NonNull
  public final AppCompatTextView note;

  @NonNull
  public final AppCompatTextView noteTop;

  @NonNull
  public final AppCompatImageView screenShot;

  @NonNull
  public final AppCompatTextView title;

  private DialogPermissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnClose, @NonNull AppCompatButton btnDone,
      @NonNull ConstraintLayout dialog, @NonNull AppCompatTextView note,
      @NonNull AppCompatTextView noteTop, @NonNull AppCompatImageView screenShot,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnDone = btnDone;
    this.dialog = dialog;
    this.note = note;
    this.noteTop = noteTop;
    this.screenShot = screenShot;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root stays detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPermissionBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its resource id left in `id`.
    int id;
    // Lookups run alphabetically by field name and stop at the first miss. With both note and
    // title absent, the error names note, and title is never searched for.
    missingId: {
      id = R.id.btn_close;
      AppCompatImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_done;
      AppCompatButton btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.dialog;
      ConstraintLayout dialog = ViewBindings.findChildViewById(rootView, id);
      if (dialog == null) {
        break missingId;
      }

      id = R.id.note;
      AppCompatTextView note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      id = R.id.note_top;
      AppCompatTextView noteTop = ViewBindings.findChildViewById(rootView, id);
      if (noteTop == null) {
        break missingId;
      }

      id = R.id.screen_shot;
      AppCompatImageView screenShot = ViewBindings.findChildViewById(rootView, id);
      if (screenShot == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is only cast at this point, after all children were found, so a ViewGroup root of
      // another type surfaces as ClassCastException rather than as a missing-view error.
      return new DialogPermissionBinding((ConstraintLayout) rootView, btnClose, btnDone, dialog,
          note, noteTop, screenShot, title);
    }
    // Converts the id of the first missing child into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
