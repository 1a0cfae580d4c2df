/*
 * Gives typed access to the views of the item_wifi layout. inflate builds the view tree from that
 * layout and passes its top view to bind. bind finds the name text, three image views and the
 * inner LinearLayout by ID and stores them, with the root, in one immutable object. Callers then
 * use the public final fields, and getRoot returns the top LinearLayout to serve as the item's
 * view.
 */
package com.belnovik.hxcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnovik.hxcamera.R;

public final class ItemWifiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final ImageView ivIsLink;

  @NonNull
  public final ImageView ivOprate;

  @NonNull
  public final ImageView ivPwaOprate;

  @NonNull
  public final LinearLayout layWifi;

  private ItemWifiBinding(@NonNull LinearLayout rootView, @NonNull TextView itemName,
      @NonNull ImageView ivIsLink, @NonNull ImageView ivOprate, @NonNull ImageView ivPwaOprate,
      @NonNull LinearLayout layWifi) {
    this.rootView = rootView;
    this.itemName = itemName;
    this.ivIsLink = ivIsLink;
    this.ivOprate = ivOprate;
    this.ivPwaOprate = ivPwaOprate;
    this.layWifi = layWifi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWifiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the parent supply layout params while inflate
    // still returns the layout's own top view, which bind needs; attaching here would return the
    // parent instead.
    View root = inflater.inflate(R.layout.item_wifi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWifiBinding bind(@NonNull View rootView) {
    int id;
    // id is set just before each lookup, so when a lookup returns null and breaks out of this
    // block, id still holds the first missing view and the remaining views go unchecked.
    missingId: {
      id = R.id.item_name;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.ivIsLink;
      ImageView ivIsLink = ViewBindings.findChildViewById(rootView, id);
      if (ivIsLink == null) {
        break missingId;
      }

      id = R.id.iv_oprate;
      ImageView ivOprate = ViewBindings.findChildViewById(rootView, id);
      if (ivOprate == null) {
        break missingId;
      }

      id = R.id.iv_pwa_oprate;
      ImageView ivPwaOprate = ViewBindings.findChildViewById(rootView, id);
      if (ivPwaOprate == null) {
        break missingId;
      }

      id = R.id.lay_wifi;
      LinearLayout layWifi = ViewBindings.findChildViewById(rootView, id);
      if (layWifi == null) {
        break missingId;
      }

      return new ItemWifiBinding((LinearLayout) rootView, itemName, ivIsLink, ivOprate,
          ivPwaOprate, layWifi);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the exception says
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
