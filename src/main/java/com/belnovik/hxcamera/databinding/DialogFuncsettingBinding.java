/*
 * Binds the dialog_funcsetting layout, whose root is a ConstraintLayout, to eleven typed fields:
 * three LinearLayout rows, three SwitchMaterial toggles and five TextViews. Either inflate
 * overload leads into bind, which resolves each child by id in declaration order. The binding is
 * built only once all eleven children are found. The first id that finds nothing stops the lookup
 * and is reported by resource name in a NullPointerException, so a partly bound instance is never
 * returned.
 */
package com.belnovik.hxcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.belnovik.hxcamera.R;

public final class DialogFuncsettingBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot already typed as ConstraintLayout to match the cast made in
   * bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llLineCalcute;

  @NonNull
  public final LinearLayout llLineColor;

  @NonNull
  public final LinearLayout llLineCursor;

  @NonNull
  public final SwitchMaterial swHot;

  @NonNull
  public final SwitchMaterial swImage;

  @NonNull
  public final SwitchMaterial swPiP;

  /**
   * The plain ids textView through textView4 are required just like the named views, so removing
   * any of them from the layout makes bind throw even if nothing reads the field.
   */
  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView tvToneColor;

  private DialogFuncsettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llLineCalcute, @NonNull LinearLayout llLineColor,
      @NonNull LinearLayout llLineCursor, @NonNull SwitchMaterial swHot,
      @NonNull SwitchMaterial swImage, @NonNull SwitchMaterial swPiP, @NonNull TextView textView,
      @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4,
      @NonNull TextView tvToneColor) {
    this.rootView = rootView;
    this.llLineCalcute = llLineCalcute;
    this.llLineColor = llLineColor;
    this.llLineCursor = llLineCursor;
    this.swHot = swHot;
    this.swImage = swImage;
    this.swPiP = swPiP;
    this.textView = textView;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.tvToneColor = tvToneColor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attachment, so the root's layout_ attributes are not turned into
   * LayoutParams.
   */
  @NonNull
  public static DialogFuncsettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFuncsettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so that inflate returns the ConstraintLayout itself;
    // attaching is done afterwards with addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_funcsetting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFuncsettingBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so on a break it still names the first missing view; if swHot
    // is absent, the three LinearLayout lookups succeed, id becomes R.id.swHot, and the break
    // skips the remaining five lookups.
    int id;
    missingId: {
      id = R.id.llLineCalcute;
      LinearLayout llLineCalcute = ViewBindings.findChildViewById(rootView, id);
      if (llLineCalcute == null) {
        break missingId;
      }

      id = R.id.llLineColor;
      LinearLayout llLineColor = ViewBindings.findChildViewById(rootView, id);
      if (llLineColor == null) {
        break missingId;
      }

      id = R.id.llLineCursor;
      LinearLayout llLineCursor = ViewBindings.findChildViewById(rootView, id);
      if (llLineCursor == null) {
        break missingId;
      }

      id = R.id.swHot;
      SwitchMaterial swHot = ViewBindings.findChildViewById(rootView, id);
      if (swHot == null) {
        break missingId;
      }

      id = R.id.swImage;
      SwitchMaterial swImage = ViewBindings.findChildViewById(rootView, id);
      if (swImage == null) {
        break missingId;
      }

      id = R.id.swPiP;
      SwitchMaterial swPiP = ViewBindings.findChildViewById(rootView, id);
      if (swPiP == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.tvToneColor;
      TextView tvToneColor = ViewBindings.findChildViewById(rootView, id);
      if (tvToneColor == null) {
        break missingId;
      }

      // Reached only with all eleven views non-null; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new DialogFuncsettingBinding((ConstraintLayout) rootView, llLineCalcute, llLineColor,
          llLineCursor, swHot, swImage, swPiP, textView, textView2, textView3, textView4,
          tvToneColor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
