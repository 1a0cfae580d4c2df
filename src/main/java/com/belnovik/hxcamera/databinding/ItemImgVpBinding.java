/*
 * Binds one item_img_vp page: a FrameLayout root holding two ImageViews, ivPlay and the view with
 * id rx_scale_view. inflate produces the page and defers to bind. bind requires both ids and
 * otherwise throws a NullPointerException naming whichever was absent first.
 */
package com.belnovik.hxcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnovik.hxcamera.R;

/**
 * Binds R.layout.item_img_vp, one full-size page of the image viewer pager.
 */
public final class ItemImgVpBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivPlay;

  /**
   * The layout's view with this id must be an ImageView or a subclass of it, or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final ImageView rxScaleView;

  private ItemImgVpBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivPlay,
      @NonNull ImageView rxScaleView) {
    this.rootView = rootView;
    this.ivPlay = ivPlay;
    this.rxScaleView = rxScaleView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImgVpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImgVpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; with attachToParent true the parent must be non-null.
    View root = inflater.inflate(R.layout.item_img_vp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImgVpBinding bind(@NonNull View rootView) {
    int id;
    // The first missing view breaks out with its id still in id.
    missingId: {
      id = R.id.ivPlay;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      // rx_scale_view maps to the field rxScaleView. If both views were missing, only ivPlay,
      // which is looked up first, appears in the message.
      id = R.id.rx_scale_view;
      ImageView rxScaleView = ViewBindings.findChildViewById(rootView, id);
      if (rxScaleView == null) {
        break missingId;
      }

      // Cast to FrameLayout to match the narrowed return type of getRoot; any other root type
      // throws here.
      return new ItemImgVpBinding((FrameLayout) rootView, ivPlay, rxScaleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
