/*
 * Binds the dialog_version_update_setting layout, a ConstraintLayout holding two SwitchMaterial
 * toggles and three plain TextViews, to final fields. inflate creates the view tree and hands its
 * root to bind. bind looks up the five IDs in a fixed order. It returns a binding only when all of
 * them resolve, and otherwise throws with the name of the first missing one.
 */
package com.belnovik.hxcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.belnovik.hxcamera.R;

/**
 * ViewBinding for R.layout.dialog_version_update_setting.
 */
public final class DialogVersionUpdateSettingBinding implements ViewBinding {
  /**
   * Returned by getRoot; its type must match the root element of the layout, because bind casts to
   * it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwitchMaterial swApp;

  @NonNull
  public final SwitchMaterial swHardware;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  /**
   * Private; bind is the only entry point, so no instance can carry a null view.
   */
  private DialogVersionUpdateSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchMaterial swApp, @NonNull SwitchMaterial swHardware,
      @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3) {
    this.rootView = rootView;
    this.swApp = swApp;
    this.swHardware = swHardware;
    this.textView = textView;
    this.textView2 = textView2;
    this.textView3 = textView3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVersionUpdateSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment; the returned root has no
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVersionUpdateSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the view afterwards keeps the return value the layout
    // root in both cases.
    View root = inflater.inflate(R.layout.dialog_version_update_setting, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVersionUpdateSettingBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Each failed check exits this block with id still set to the failing view's ID, which the
    // code after the block reports.
    missingId: {
      // With several IDs missing, the order of these checks decides which one the exception names;
      // swApp is checked first.
      id = R.id.swApp;
      SwitchMaterial swApp = ViewBindings.findChildViewById(rootView, id);
      if (swApp == null) {
        break missingId;
      }

      id = R.id.swHardware;
      SwitchMaterial swHardware = ViewBindings.findChildViewById(rootView, id);
      if (swHardware == null) {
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

      // Reached only when all five views exist; a root that is not a ConstraintLayout fails here
      // with ClassCastException.
      return new DialogVersionUpdateSettingBinding((ConstraintLayout) rootView, swApp, swHardware,
          textView, textView2, textView3);
    }
    // Example: if textView2 is absent, the first two switches and textView pass, id holds
    // R.id.textView2, and the message names that ID's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
