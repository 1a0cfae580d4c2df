/*
 * Wraps the ballistic-calculation dialog layout and holds typed references to its eight EditText
 * inputs and four TextView controls. Inflating reads R.layout.dialog_ballistic_calculate and then
 * calls bind, which resolves the twelve views in declaration order and creates the binding only
 * when all are present. Callers read and write the view contents through the public final fields.
 * The class holds no other state and does no parsing of the entered values.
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

public final class DialogBallisticCalculateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * findChildViewById returns its generic type unchecked, so a view with this id but of an
   * unrelated type fails at the assignment in bind with ClassCastException.
   */
  @NonNull
  public final EditText etBaseLine;

  @NonNull
  public final EditText etDegrees;

  @NonNull
  public final EditText etDis;

  @NonNull
  public final EditText etElevation;

  @NonNull
  public final EditText etFactor;

  @NonNull
  public final EditText etSpeed;

  @NonNull
  public final EditText etTemp;

  @NonNull
  public final EditText etZero;

  /**
   * No listeners are attached here, so any click handling on these TextViews must be wired by the
   * code that holds the binding.
   */
  @NonNull
  public final TextView tvCancle;

  @NonNull
  public final TextView tvColor;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvType;

  private DialogBallisticCalculateBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etBaseLine, @NonNull EditText etDegrees, @NonNull EditText etDis,
      @NonNull EditText etElevation, @NonNull EditText etFactor, @NonNull EditText etSpeed,
      @NonNull EditText etTemp, @NonNull EditText etZero, @NonNull TextView tvCancle,
      @NonNull TextView tvColor, @NonNull TextView tvConfirm, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.etBaseLine = etBaseLine;
    this.etDegrees = etDegrees;
    this.etDis = etDis;
    this.etElevation = etElevation;
    this.etFactor = etFactor;
    this.etSpeed = etSpeed;
    this.etTemp = etTemp;
    this.etZero = etZero;
    this.tvCancle = tvCancle;
    this.tvColor = tvColor;
    this.tvConfirm = tvConfirm;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBallisticCalculateBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument form with a null parent and no attach, so the caller must place the
    // returned root somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBallisticCalculateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_ballistic_calculate, parent, false);
    // attachToParent only controls this manual addView; the inflater above never attaches.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBallisticCalculateBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id still in "id".
    int id;
    // Twelve lookups follow, and each assigns id before searching, so the labelled exit always
    // sees the id of the lookup that failed.
    missingId: {
      id = R.id.etBaseLine;
      EditText etBaseLine = ViewBindings.findChildViewById(rootView, id);
      if (etBaseLine == null) {
        break missingId;
      }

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

      id = R.id.etElevation;
      EditText etElevation = ViewBindings.findChildViewById(rootView, id);
      if (etElevation == null) {
        break missingId;
      }

      id = R.id.etFactor;
      EditText etFactor = ViewBindings.findChildViewById(rootView, id);
      if (etFactor == null) {
        break missingId;
      }

      id = R.id.etSpeed;
      EditText etSpeed = ViewBindings.findChildViewById(rootView, id);
      if (etSpeed == null) {
        break missingId;
      }

      id = R.id.etTemp;
      EditText etTemp = ViewBindings.findChildViewById(rootView, id);
      if (etTemp == null) {
        break missingId;
      }

      id = R.id.etZero;
      EditText etZero = ViewBindings.findChildViewById(rootView, id);
      if (etZero == null) {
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

      id = R.id.tvType;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order; since most arguments are
      // EditText or TextView, a swap would still compile and bind the wrong view to a field.
      return new DialogBallisticCalculateBinding((LinearLayout) rootView, etBaseLine, etDegrees,
          etDis, etElevation, etFactor, etSpeed, etTemp, etZero, tvCancle, tvColor, tvConfirm,
          tvType);
    }
    // With etDis absent, the first two lookups succeed and the third breaks, so the message
    // reports etDis even if later views are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
