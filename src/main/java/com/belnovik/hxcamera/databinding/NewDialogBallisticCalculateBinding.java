/*
 * Gives typed access to the new_dialog_ballistic_calculate layout: four EditText inputs, one
 * SwitchMaterial and eight TextViews under a LinearLayout root. inflate builds the tree and hands
 * it to bind, which finds all thirteen views by ID in a fixed order and creates the binding only
 * when every one is present. The object holds no state beyond these final references, so a single
 * binding serves one inflated dialog tree and never changes it.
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

public final class NewDialogBallisticCalculateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etDegrees;

  @NonNull
  public final EditText etDis;

  @NonNull
  public final EditText etFengSu;

  @NonNull
  public final EditText etFengXiang;

  /**
   * Because the lookup result is assigned to this type, the element with ID swXuanZhuan must be a
   * SwitchMaterial or a subclass; otherwise bind fails with ClassCastException.
   */
  @NonNull
  public final SwitchMaterial swXuanZhuan;

  @NonNull
  public final TextView tvBuQiang;

  @NonNull
  public final TextView tvCancle;

  @NonNull
  public final TextView tvColor;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvDanYao;

  @NonNull
  public final TextView tvDisUnit;

  @NonNull
  public final TextView tvFengSuUnit;

  @NonNull
  public final TextView tvTianQi;

  private NewDialogBallisticCalculateBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etDegrees, @NonNull EditText etDis, @NonNull EditText etFengSu,
      @NonNull EditText etFengXiang, @NonNull SwitchMaterial swXuanZhuan,
      @NonNull TextView tvBuQiang, @NonNull TextView tvCancle, @NonNull TextView tvColor,
      @NonNull TextView tvConfirm, @NonNull TextView tvDanYao, @NonNull TextView tvDisUnit,
      @NonNull TextView tvFengSuUnit, @NonNull TextView tvTianQi) {
    this.rootView = rootView;
    this.etDegrees = etDegrees;
    this.etDis = etDis;
    this.etFengSu = etFengSu;
    this.etFengXiang = etFengXiang;
    this.swXuanZhuan = swXuanZhuan;
    this.tvBuQiang = tvBuQiang;
    this.tvCancle = tvCancle;
    this.tvColor = tvColor;
    this.tvConfirm = tvConfirm;
    this.tvDanYao = tvDanYao;
    this.tvDisUnit = tvDisUnit;
    this.tvFengSuUnit = tvFengSuUnit;
    this.tvTianQi = tvTianQi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewDialogBallisticCalculateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewDialogBallisticCalculateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent still supplies layout params with attach set to false, and the inflated top view,
    // not the parent, goes to bind; any attaching is done explicitly below.
    View root = inflater.inflate(R.layout.new_dialog_ballistic_calculate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewDialogBallisticCalculateBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, so a break carries the first missing view out of the
    // block. For example, if etDis and tvTianQi are both missing, the lookup stops at etDis after
    // etDegrees succeeds, the exception names etDis, and tvTianQi is never searched.
    missingId: {
      id = R.id.etDegrees;
      EditText etDegrees = ViewBindings.findChildViewById(rootView, id);
      if (etDegrees == null) {
        break missingId;
      }

      id = R.id.etDis;
      EditText etDis = ViewBindings.findChildViewById(rootView, id);
      if (etDis == null) {
        break missingId;
      }

      id = R.id.etFengSu;
      EditText etFengSu = ViewBindings.findChildViewById(rootView, id);
      if (etFengSu == null) {
        break missingId;
      }

      id = R.id.etFengXiang;
      EditText etFengXiang = ViewBindings.findChildViewById(rootView, id);
      if (etFengXiang == null) {
        break missingId;
      }

      id = R.id.swXuanZhuan;
      SwitchMaterial swXuanZhuan = ViewBindings.findChildViewById(rootView, id);
      if (swXuanZhuan == null) {
        break missingId;
      }

      id = R.id.tvBuQiang;
      TextView tvBuQiang = ViewBindings.findChildViewById(rootView, id);
      if (tvBuQiang == null) {
        break missingId;
      }

      id = R.id.tvCancle;
      TextView tvCancle = ViewBindings.findChildViewById(rootView, id);
      if (tvCancle == null) {
        break missingId;
      }

      id = R.id.tvColor;
      TextView tvColor = ViewBindings.findChildViewById(rootView, id);
      if (tvColor == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvDanYao;
      TextView tvDanYao = ViewBindings.findChildViewById(rootView, id);
      if (tvDanYao == null) {
        break missingId;
      }

      id = R.id.tvDisUnit;
      TextView tvDisUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvDisUnit == null) {
        break missingId;
      }

      id = R.id.tvFengSuUnit;
      TextView tvFengSuUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvFengSuUnit == null) {
        break missingId;
      }

      id = R.id.tvTianQi;
      TextView tvTianQi = ViewBindings.findChildViewById(rootView, id);
      if (tvTianQi == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a LinearLayout; by this point all thirteen
      // children have been found.
      return new NewDialogBallisticCalculateBinding((LinearLayout) rootView, etDegrees, etDis,
          etFengSu, etFengXiang, swXuanZhuan, tvBuQiang, tvCancle, tvColor, tvConfirm, tvDanYao,
          tvDisUnit, tvFengSuUnit, tvTianQi);
    }
    // getResourceName converts the stored numeric ID into a readable resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
