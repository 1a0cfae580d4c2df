/*
 * Binds one item_mode_layout cell: a FrameLayout root with a single required ImageView. inflate
 * creates the cell and passes it to bind, which either returns the binding or throws a
 * NullPointerException naming menu_main_image.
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
 * Binds R.layout.item_mode_layout, one icon cell of the scene and colour mode menus.
 */
public final class ItemModeLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView menuMainImage;

  private ItemModeLayoutBinding(@NonNull FrameLayout rootView, @NonNull ImageView menuMainImage) {
    this.rootView = rootView;
    this.menuMainImage = menuMainImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemModeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemModeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; with attachToParent true the parent must be non-null.
    View root = inflater.inflate(R.layout.item_mode_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemModeLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The first missing view breaks out with its id still in id.
    missingId: {
      // With only one lookup the labelled block still applies: if it fails, id is
      // R.id.menu_main_image and the message names that view.
      id = R.id.menu_main_image;
      // The ImageView is searched for among the root's descendants, so a root that itself had this
      // id would not satisfy the lookup.
      ImageView menuMainImage = ViewBindings.findChildViewById(rootView, id);
      if (menuMainImage == null) {
        break missingId;
      }

      // The cast ties this binding to layouts whose root is a FrameLayout.
      return new ItemModeLayoutBinding((FrameLayout) rootView, menuMainImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
