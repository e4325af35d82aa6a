/*
 * Binds one page of the preview pager: a LinearLayout root holding the AppCompatImageView that the
 * image is loaded into.
 */
package com.car.crash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.car.crash.R;

/**
 * Typed holder for the preview_pager_item views. Instances come only from bind, so a built binding
 * always has both its root and its image view.
 */
public final class PreviewPagerItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView imageViewScreen;

  private PreviewPagerItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView imageViewScreen) {
    this.rootView = rootView;
    this.imageViewScreen = imageViewScreen;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreviewPagerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviewPagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for its layout params, and the view is attached by hand below, so
    // a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.preview_pager_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviewPagerItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before its check, so leaving the block early keeps the ID of the missing
    // view for the message. Finding every view returns from inside the block.
    missingId: {
      id = R.id.image_view_screen;
      AppCompatImageView imageViewScreen = ViewBindings.findChildViewById(rootView, id);
      if (imageViewScreen == null) {
        break missingId;
      }

      // Assumes the layout root is a LinearLayout; any other root type throws ClassCastException
      // here.
      return new PreviewPagerItemBinding((LinearLayout) rootView, imageViewScreen);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
