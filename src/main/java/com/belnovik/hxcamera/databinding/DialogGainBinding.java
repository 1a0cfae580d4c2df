/*
 * Binds the dialog_gain layout, rooted at a FrameLayout, giving callers a Slider, a LinearLayout
 * and three TextViews as final fields. Both inflate overloads inflate the layout and delegate to
 * bind. bind checks the five children in order and throws a NullPointerException naming the first
 * missing id rather than returning a partial binding.
 */
package com.belnovik.hxcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.slider.Slider;
import com.belnovik.hxcamera.R;

public final class DialogGainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Slider gainSlider;

  @NonNull
  public final LinearLayout llBtn;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final TextView tvVal;

  @NonNull
  public final TextView tvValue;

  private DialogGainBinding(@NonNull FrameLayout rootView, @NonNull Slider gainSlider,
      @NonNull LinearLayout llBtn, @NonNull TextView tvStart, @NonNull TextView tvVal,
      @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.gainSlider = gainSlider;
    this.llBtn = llBtn;
    this.tvStart = tvStart;
    this.tvVal = tvVal;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the FrameLayout root rather than the parent; when
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_gain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGainBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup; if tvVal is missing after gainSlider, llBtn and tvStart were
    // found, id equals R.id.tvVal at the throw and tvValue is never looked up.
    int id;
    missingId: {
      id = R.id.gainSlider;
      Slider gainSlider = ViewBindings.findChildViewById(rootView, id);
      if (gainSlider == null) {
        break missingId;
      }

      id = R.id.llBtn;
      LinearLayout llBtn = ViewBindings.findChildViewById(rootView, id);
      if (llBtn == null) {
        break missingId;
      }

      id = R.id.tvStart;
      TextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.tvVal;
      TextView tvVal = ViewBindings.findChildViewById(rootView, id);
      if (tvVal == null) {
        break missingId;
      }

      id = R.id.tvValue;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout.
      return new DialogGainBinding((FrameLayout) rootView, gainSlider, llBtn, tvStart, tvVal,
          tvValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
