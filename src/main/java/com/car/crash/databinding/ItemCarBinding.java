/*
 * Binds one car item: a FrameLayout root holding a title, a description, an image, an inner
 * FrameLayout and a SpinKitView progress indicator. inflate builds R.layout.item_car and passes
 * its root to bind. Unlike the other bindings, bind takes the root itself as itemCar and looks up
 * only the five views below it. Each inflated item gets its own binding with its own view
 * references.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.car.crash.R;
import com.github.ybq.android.spinkit.SpinKitView;

public final class ItemCarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same object as rootView, exposed publicly under its own name.
   */
  @NonNull
  public final FrameLayout itemCar;

  @NonNull
  public final AppCompatTextView itemDescription;

  @NonNull
  public final AppCompatImageView itemImage;

  @NonNull
  public final FrameLayout itemLayout;

  @NonNull
  public final AppCompatTextView itemTitle;

  @NonNull
  public final SpinKitView progress;

  private ItemCarBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout itemCar,
      @NonNull AppCompatTextView itemDescription, @NonNull AppCompatImageView itemImage,
      @NonNull FrameLayout itemLayout, @NonNull AppCompatTextView itemTitle,
      @NonNull SpinKitView progress) {
    this.rootView = rootView;
    this.itemCar = itemCar;
    this.itemDescription = itemDescription;
    this.itemImage = itemImage;
    this.itemLayout = itemLayout;
    this.itemTitle = itemTitle;
    this.progress = progress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCarBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are ignored and the item stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent while not attaching lets the root get LayoutParams built by that parent,
    // and the call returns the item rather than the parent.
    View root = inflater.inflate(R.layout.item_car, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCarBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // findChildViewById searches only below the root, so the root view is taken by cast instead.
      // This cast comes before any lookup, so a root that is not a FrameLayout throws
      // ClassCastException before any id is checked.
      FrameLayout itemCar = (FrameLayout) rootView;

      // From here the order decides which id a failure reports. With item_image and progress both
      // missing, item_image is reported.
      id = R.id.item_description;
      AppCompatTextView itemDescription = ViewBindings.findChildViewById(rootView, id);
      if (itemDescription == null) {
        break missingId;
      }

      id = R.id.item_image;
      AppCompatImageView itemImage = ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      id = R.id.item_layout;
      FrameLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.item_title;
      AppCompatTextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      id = R.id.progress;
      SpinKitView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // rootView is passed twice: once as the private root and once, already cast, as itemCar.
      return new ItemCarBinding((FrameLayout) rootView, itemCar, itemDescription, itemImage,
          itemLayout, itemTitle, progress);
    }
    // id holds the last id assigned, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
