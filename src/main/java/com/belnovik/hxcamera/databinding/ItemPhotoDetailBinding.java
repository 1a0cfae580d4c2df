/*
 * Gives typed access to the key and value text views of one inflated detail row. Both inflate
 * overloads end in bind, which looks each required view up by id under the root and either builds
 * the binding or throws, naming the first id it could not find. The constructor is private, so
 * every instance comes from bind, and the root must be a LinearLayout for its cast to hold.
 */
package com.belnovik.hxcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnovik.hxcamera.R;

/**
 * Binds R.layout.item_photo_detail, one key and value row of the file details screen.
 */
public final class ItemPhotoDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvKey;

  @NonNull
  public final TextView tvValue;

  private ItemPhotoDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView tvKey,
      @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.tvKey = tvKey;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhotoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhotoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; with attachToParent true the parent must be non-null.
    View root = inflater.inflate(R.layout.item_photo_detail, parent, false);
    // Inflating with attach false and then adding by hand keeps root as the layout's own root
    // view, while passing parent still lets the inflater give it layout params from that parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhotoDetailBinding bind(@NonNull View rootView) {
    int id;
    // The first missing view breaks out with its id still in id.
    missingId: {
      id = R.id.tvKey;
      TextView tvKey = ViewBindings.findChildViewById(rootView, id);
      if (tvKey == null) {
        break missingId;
      }

      id = R.id.tvValue;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new ItemPhotoDetailBinding((LinearLayout) rootView, tvKey, tvValue);
    }
    // The full resource name, e.g. com.belnovik.hxcamera:id/tvValue when only the value view is
    // absent, tells which id the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
