/*
 * Wraps the dialog_danyao layout so callers reach its five EditText inputs and nine TextView
 * labels through typed final fields instead of repeated lookups. Both inflate overloads pass the
 * inflated tree to bind, which resolves each child by resource id in a fixed order. It calls the
 * private constructor only after that, so an instance exists only when all fourteen views were
 * found. A missing view ends binding with a NullPointerException naming that view's resource, and
 * the root must be a LinearLayout for the final cast to work.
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

public final class DialogDanyaoBinding implements ViewBinding {
  /**
   * The layout root is private and reached only through getRoot, which returns it already typed as
   * a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etChangDu;

  @NonNull
  public final EditText etSuDu;

  @NonNull
  public final EditText etXiShu;

  @NonNull
  public final EditText etZhiJing;

  @NonNull
  public final EditText etZhongLiang;

  @NonNull
  public final TextView tvCancle;

  @NonNull
  public final TextView tvChangDuUnit;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvDanYao;

  @NonNull
  public final TextView tvDanYaoKu;

  @NonNull
  public final TextView tvSuDuUnit;

  @NonNull
  public final TextView tvZhiJingUnit;

  @NonNull
  public final TextView tvZhongLiangUnit;

  @NonNull
  public final TextView tvZuLi;

  /**
   * Private, so the only way to get a binding is through bind, which has already checked each
   * argument against null.
   */
  private DialogDanyaoBinding(@NonNull LinearLayout rootView, @NonNull EditText etChangDu,
      @NonNull EditText etSuDu, @NonNull EditText etXiShu, @NonNull EditText etZhiJing,
      @NonNull EditText etZhongLiang, @NonNull TextView tvCancle, @NonNull TextView tvChangDuUnit,
      @NonNull TextView tvConfirm, @NonNull TextView tvDanYao, @NonNull TextView tvDanYaoKu,
      @NonNull TextView tvSuDuUnit, @NonNull TextView tvZhiJingUnit,
      @NonNull TextView tvZhongLiangUnit, @NonNull TextView tvZuLi) {
    this.rootView = rootView;
    this.etChangDu = etChangDu;
    this.etSuDu = etSuDu;
    this.etXiShu = etXiShu;
    this.etZhiJing = etZhiJing;
    this.etZhongLiang = etZhongLiang;
    this.tvCancle = tvCancle;
    this.tvChangDuUnit = tvChangDuUnit;
    this.tvConfirm = tvConfirm;
    this.tvDanYao = tvDanYao;
    this.tvDanYaoKu = tvDanYaoKu;
    this.tvSuDuUnit = tvSuDuUnit;
    this.tvZhiJingUnit = tvZhiJingUnit;
    this.tvZhongLiangUnit = tvZhongLiangUnit;
    this.tvZuLi = tvZuLi;
  }

  /**
   * Narrows the ViewBinding return type from View to LinearLayout and returns the same root view
   * that was passed to bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout_ attributes on the layout's root element get no parent to
   * build LayoutParams from; use the three-argument overload when they matter.
   */
  @NonNull
  public static DialogDanyaoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDanyaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here so that inflate returns the layout root rather than the
    // parent; parent still supplies LayoutParams, and attaching happens separately below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_danyao, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDanyaoBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block and reassigned before each lookup, so after a break it
    // still holds the id of the view that was not found.
    int id;
    // Lookups run in field order, and the first null result breaks out and skips the rest; if
    // etChangDu and etSuDu are found but etXiShu is not, id equals R.id.etXiShu when control
    // reaches the throw below.
    missingId: {
      id = R.id.etChangDu;
      EditText etChangDu = ViewBindings.findChildViewById(rootView, id);
      if (etChangDu == null) {
        break missingId;
      }

      id = R.id.etSuDu;
      EditText etSuDu = ViewBindings.findChildViewById(rootView, id);
      if (etSuDu == null) {
        break missingId;
      }

      id = R.id.etXiShu;
      EditText etXiShu = ViewBindings.findChildViewById(rootView, id);
      if (etXiShu == null) {
        break missingId;
      }

      id = R.id.etZhiJing;
      EditText etZhiJing = ViewBindings.findChildViewById(rootView, id);
      if (etZhiJing == null) {
        break missingId;
      }

      id = R.id.etZhongLiang;
      EditText etZhongLiang = ViewBindings.findChildViewById(rootView, id);
      if (etZhongLiang == null) {
        break missingId;
      }

      id = R.id.tvCancle;
      TextView tvCancle = ViewBindings.findChildViewById(rootView, id);
      if (tvCancle == null) {
        break missingId;
      }

      id = R.id.tvChangDuUnit;
      TextView tvChangDuUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvChangDuUnit == null) {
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

      id = R.id.tvDanYaoKu;
      TextView tvDanYaoKu = ViewBindings.findChildViewById(rootView, id);
      if (tvDanYaoKu == null) {
        break missingId;
      }

      id = R.id.tvSuDuUnit;
      TextView tvSuDuUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvSuDuUnit == null) {
        break missingId;
      }

      id = R.id.tvZhiJingUnit;
      TextView tvZhiJingUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvZhiJingUnit == null) {
        break missingId;
      }

      id = R.id.tvZhongLiangUnit;
      TextView tvZhongLiangUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvZhongLiangUnit == null) {
        break missingId;
      }

      id = R.id.tvZuLi;
      TextView tvZuLi = ViewBindings.findChildViewById(rootView, id);
      if (tvZuLi == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; the cast throws ClassCastException if
      // the root view is not a LinearLayout.
      return new DialogDanyaoBinding((LinearLayout) rootView, etChangDu, etSuDu, etXiShu, etZhiJing,
          etZhongLiang, tvCancle, tvChangDuUnit, tvConfirm, tvDanYao, tvDanYaoKu, tvSuDuUnit,
          tvZhiJingUnit, tvZhongLiangUnit, tvZuLi);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // missing view instead of giving a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
