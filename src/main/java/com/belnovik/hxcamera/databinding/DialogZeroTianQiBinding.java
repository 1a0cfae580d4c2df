/*
 * Binds the dialog_zero_tian_qi layout to typed fields: a LinearLayout root with four EditTexts,
 * four unit TextViews, one SwitchMaterial and two text views. Compared with the dialog_tian_qi
 * binding, it adds etShiDuUnit and has no swEnableWeather. The inflate overloads create the tree
 * and pass it to bind. bind checks the eleven IDs in order before calling the private constructor.
 */
package com.belnovik.hxcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.belnovik.hxcamera.R;

/**
 * ViewBinding for R.layout.dialog_zero_tian_qi.
 */
public final class DialogZeroTianQiBinding implements ViewBinding {
  /**
   * Root of the layout; getRoot returns it as LinearLayout, which is the type bind casts to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etHaiBa;

  @NonNull
  public final TextView etHaiBaUnit;

  @NonNull
  public final EditText etQiYa;

  @NonNull
  public final TextView etQiYaUnit;

  @NonNull
  public final EditText etShiDu;

  @NonNull
  public final TextView etShiDuUnit;

  @NonNull
  public final EditText etWenDu;

  @NonNull
  public final TextView etWenDuUnit;

  @NonNull
  public final SwitchMaterial swCalcuQiYa;

  @NonNull
  public final TextView tvCancle;

  @NonNull
  public final TextView tvConfirm;

  /**
   * Private, so an instance can only come from bind after all eleven views have been found.
   */
  private DialogZeroTianQiBinding(@NonNull LinearLayout rootView, @NonNull EditText etHaiBa,
      @NonNull TextView etHaiBaUnit, @NonNull EditText etQiYa, @NonNull TextView etQiYaUnit,
      @NonNull EditText etShiDu, @NonNull TextView etShiDuUnit, @NonNull EditText etWenDu,
      @NonNull TextView etWenDuUnit, @NonNull SwitchMaterial swCalcuQiYa,
      @NonNull TextView tvCancle, @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.etHaiBa = etHaiBa;
    this.etHaiBaUnit = etHaiBaUnit;
    this.etQiYa = etQiYa;
    this.etQiYaUnit = etQiYaUnit;
    this.etShiDu = etShiDu;
    this.etShiDuUnit = etShiDuUnit;
    this.etWenDu = etWenDu;
    this.etWenDuUnit = etWenDuUnit;
    this.swCalcuQiYa = swCalcuQiYa;
    this.tvCancle = tvCancle;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogZeroTianQiBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached; attaching it to a window or container is up to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogZeroTianQiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params if present, but attach stays false so the layout root is
    // what gets bound.
    View root = inflater.inflate(R.layout.dialog_zero_tian_qi, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true and a null parent throws NullPointerException at this
      // line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogZeroTianQiBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // id always names the most recent lookup, so when a check breaks out of the block it
    // identifies the missing view.
    missingId: {
      id = R.id.etHaiBa;
      // findChildViewById searches only below rootView, looking through each child in turn, and
      // returns null when no descendant has the ID.
      EditText etHaiBa = ViewBindings.findChildViewById(rootView, id);
      if (etHaiBa == null) {
        break missingId;
      }

      id = R.id.etHaiBaUnit;
      TextView etHaiBaUnit = ViewBindings.findChildViewById(rootView, id);
      if (etHaiBaUnit == null) {
        break missingId;
      }

      id = R.id.etQiYa;
      EditText etQiYa = ViewBindings.findChildViewById(rootView, id);
      if (etQiYa == null) {
        break missingId;
      }

      id = R.id.etQiYaUnit;
      TextView etQiYaUnit = ViewBindings.findChildViewById(rootView, id);
      if (etQiYaUnit == null) {
        break missingId;
      }

      id = R.id.etShiDu;
      EditText etShiDu = ViewBindings.findChildViewById(rootView, id);
      if (etShiDu == null) {
        break missingId;
      }

      // etShiDuUnit is checked after etShiDu, so if both are missing the exception names etShiDu.
      id = R.id.etShiDuUnit;
      TextView etShiDuUnit = ViewBindings.findChildViewById(rootView, id);
      if (etShiDuUnit == null) {
        break missingId;
      }

      id = R.id.etWenDu;
      EditText etWenDu = ViewBindings.findChildViewById(rootView, id);
      if (etWenDu == null) {
        break missingId;
      }

      id = R.id.etWenDuUnit;
      TextView etWenDuUnit = ViewBindings.findChildViewById(rootView, id);
      if (etWenDuUnit == null) {
        break missingId;
      }

      // The view with this ID must be a SwitchMaterial or a subclass; any other class fails the
      // cast on assignment with ClassCastException.
      id = R.id.swCalcuQiYa;
      SwitchMaterial swCalcuQiYa = ViewBindings.findChildViewById(rootView, id);
      if (swCalcuQiYa == null) {
        break missingId;
      }

      id = R.id.tvCancle;
      TextView tvCancle = ViewBindings.findChildViewById(rootView, id);
      if (tvCancle == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // Reached only with all eleven views present; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new DialogZeroTianQiBinding((LinearLayout) rootView, etHaiBa, etHaiBaUnit, etQiYa,
          etQiYaUnit, etShiDu, etShiDuUnit, etWenDu, etWenDuUnit, swCalcuQiYa, tvCancle, tvConfirm);
    }
    // Example: if etWenDuUnit is the only missing view, the first seven checks pass, id is
    // R.id.etWenDuUnit, and its resource name completes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
