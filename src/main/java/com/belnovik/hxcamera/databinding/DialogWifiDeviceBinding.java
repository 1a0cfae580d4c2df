/*
 * Maps the dialog_wifi_device layout to a binding object with its LinearLayout root, one ImageView
 * and four TextViews. The inflate overloads build the view tree and pass the root to bind. bind
 * checks the five IDs in order and builds the object only when each one resolves. A missing view
 * stops the process with an exception that names the ID's resource.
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

/**
 * ViewBinding for R.layout.dialog_wifi_device.
 */
public final class DialogWifiDeviceBinding implements ViewBinding {
  /**
   * The view a caller installs as dialog content; getRoot returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvDeviceInfo;

  @NonNull
  public final TextView tvOff;

  @NonNull
  public final TextView tvRegulation;

  @NonNull
  public final TextView tvVersionCheck;

  /**
   * Private constructor; bind has already rejected nulls, so the stored references are all usable.
   */
  private DialogWifiDeviceBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull TextView tvDeviceInfo, @NonNull TextView tvOff, @NonNull TextView tvRegulation,
      @NonNull TextView tvVersionCheck) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvDeviceInfo = tvDeviceInfo;
    this.tvOff = tvOff;
    this.tvRegulation = tvRegulation;
    this.tvVersionCheck = tvVersionCheck;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWifiDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree, so no layout params from a container are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWifiDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only for layout params at this step; attaching happens below
    // and only on request.
    View root = inflater.inflate(R.layout.dialog_wifi_device, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWifiDeviceBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Updating id before every lookup lets the error path after this block report exactly which
    // view was not found.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvDeviceInfo;
      TextView tvDeviceInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceInfo == null) {
        break missingId;
      }

      id = R.id.tvOff;
      TextView tvOff = ViewBindings.findChildViewById(rootView, id);
      if (tvOff == null) {
        break missingId;
      }

      // The field tvRegulation is looked up under R.id.tv_regulation.
      id = R.id.tv_regulation;
      TextView tvRegulation = ViewBindings.findChildViewById(rootView, id);
      if (tvRegulation == null) {
        break missingId;
      }

      id = R.id.tvVersionCheck;
      TextView tvVersionCheck = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionCheck == null) {
        break missingId;
      }

      // All five lookups succeeded; the cast fails with ClassCastException if the root is not a
      // LinearLayout.
      return new DialogWifiDeviceBinding((LinearLayout) rootView, ivClose, tvDeviceInfo, tvOff,
          tvRegulation, tvVersionCheck);
    }
    // Example: if only tvOff is missing, ivClose and tvDeviceInfo pass, id equals R.id.tvOff, and
    // that ID's resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
