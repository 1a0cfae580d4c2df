/*
 * Wraps the dialog_buqiang layout and holds typed references to its three EditText inputs and five
 * text views, including tvBaseLineUnit, tvZeroUnit, tvCancle and tvConfirm. An instance comes from
 * inflate, which loads the layout and calls bind, or from bind applied directly to an inflated
 * tree. bind checks all eight ids and returns a binding only when each one is found. The instance
 * keeps no state beyond these final references and the root.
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

import com.belnovik.hxcamera.R;

public final class DialogBuqiangBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etBaseLine;

  @NonNull
  public final EditText etChanJu;

  @NonNull
  public final EditText etZero;

  /**
   * These views are bound independently of etBaseLine and etZero; nothing here links an input
   * field to its unit view.
   */
  @NonNull
  public final TextView tvBaseLineUnit;

  @NonNull
  public final TextView tvCancle;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTangXian;

  @NonNull
  public final TextView tvZeroUnit;

  private DialogBuqiangBinding(@NonNull LinearLayout rootView, @NonNull EditText etBaseLine,
      @NonNull EditText etChanJu, @NonNull EditText etZero, @NonNull TextView tvBaseLineUnit,
      @NonNull TextView tvCancle, @NonNull TextView tvConfirm, @NonNull TextView tvTangXian,
      @NonNull TextView tvZeroUnit) {
    this.rootView = rootView;
    this.etBaseLine = etBaseLine;
    this.etChanJu = etChanJu;
    this.etZero = etZero;
    this.tvBaseLineUnit = tvBaseLineUnit;
    this.tvCancle = tvCancle;
    this.tvConfirm = tvConfirm;
    this.tvTangXian = tvTangXian;
    this.tvZeroUnit = tvZeroUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBuqiangBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, which gives a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBuqiangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the inflater hands back the layout root; that root, not the
    // parent, is what bind must receive.
    View root = inflater.inflate(R.layout.dialog_buqiang, parent, false);
    if (attachToParent) {
      // parent is @Nullable in general but must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBuqiangBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id still in "id".
    int id;
    missingId: {
      id = R.id.etBaseLine;
      EditText etBaseLine = ViewBindings.findChildViewById(rootView, id);
      if (etBaseLine == null) {
        break missingId;
      }

      id = R.id.etChanJu;
      EditText etChanJu = ViewBindings.findChildViewById(rootView, id);
      if (etChanJu == null) {
        break missingId;
      }

      id = R.id.etZero;
      EditText etZero = ViewBindings.findChildViewById(rootView, id);
      if (etZero == null) {
        break missingId;
      }

      id = R.id.tvBaseLineUnit;
      TextView tvBaseLineUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvBaseLineUnit == null) {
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

      id = R.id.tvTangXian;
      TextView tvTangXian = ViewBindings.findChildViewById(rootView, id);
      if (tvTangXian == null) {
        break missingId;
      }

      id = R.id.tvZeroUnit;
      TextView tvZeroUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvZeroUnit == null) {
        break missingId;
      }

      // All eight lookups succeeded; the cast assumes the layout root is a LinearLayout.
      return new DialogBuqiangBinding((LinearLayout) rootView, etBaseLine, etChanJu, etZero,
          tvBaseLineUnit, tvCancle, tvConfirm, tvTangXian, tvZeroUnit);
    }
    // Example: if tvTangXian is missing, id holds R.id.tvTangXian at the break and the message
    // carries its full resource name, while the six views found before it are discarded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
