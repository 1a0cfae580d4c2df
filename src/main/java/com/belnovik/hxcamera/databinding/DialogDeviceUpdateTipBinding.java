/*
 * Binds the dialog_device_update_tip layout and exposes its Button, MaterialCheckBox and TextView
 * as typed final fields under a LinearLayout root. The inflate overloads build the view tree and
 * hand it to bind. bind looks up the three children in order and builds the binding only if all
 * are present; otherwise it throws a NullPointerException naming the first missing id.
 */
package com.belnovik.hxcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.belnovik.hxcamera.R;

public final class DialogDeviceUpdateTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final MaterialCheckBox cb;

  @NonNull
  public final TextView tvVersionLable;

  private DialogDeviceUpdateTipBinding(@NonNull LinearLayout rootView, @NonNull Button btnConfirm,
      @NonNull MaterialCheckBox cb, @NonNull TextView tvVersionLable) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.cb = cb;
    this.tvVersionLable = tvVersionLable;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeviceUpdateTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeviceUpdateTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout root is returned; parent, when given, only supplies
    // LayoutParams until the explicit addView, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_device_update_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeviceUpdateTipBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so that after a break it still holds whichever of btnConfirm,
    // cb or tvVersionLable was not found.
    int id;
    missingId: {
      id = R.id.btnConfirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.cb;
      MaterialCheckBox cb = ViewBindings.findChildViewById(rootView, id);
      if (cb == null) {
        break missingId;
      }

      id = R.id.tvVersionLable;
      TextView tvVersionLable = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionLable == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, or this cast throws ClassCastException.
      return new DialogDeviceUpdateTipBinding((LinearLayout) rootView, btnConfirm, cb,
          tvVersionLable);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
