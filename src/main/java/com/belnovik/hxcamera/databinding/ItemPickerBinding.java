/*
 * Gives typed access to the radio button and text view of one inflated picker row. Every path to
 * an instance goes through bind, since the constructor is private. bind finds both views by id
 * under the root and builds the binding, or throws with the full resource name of the first id it
 * misses.
 */
package com.belnovik.hxcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnovik.hxcamera.R;

/**
 * Binds R.layout.item_picker, one choice of a picker dialog with its radio button.
 */
public final class ItemPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton rbMultiLanguage;

  @NonNull
  public final TextView tvMultiLanguage;

  private ItemPickerBinding(@NonNull LinearLayout rootView, @NonNull RadioButton rbMultiLanguage,
      @NonNull TextView tvMultiLanguage) {
    this.rootView = rootView;
    this.rbMultiLanguage = rbMultiLanguage;
    this.tvMultiLanguage = tvMultiLanguage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater builds no layout params, so the root's XML width and height are
    // not applied until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; with attachToParent true the parent must be non-null.
    View root = inflater.inflate(R.layout.item_picker, parent, false);
    // Adding by hand after a detached inflate keeps the returned view the layout root rather than
    // the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPickerBinding bind(@NonNull View rootView) {
    int id;
    // The first missing view breaks out with its id still in id.
    missingId: {
      id = R.id.rb_multi_language;
      RadioButton rbMultiLanguage = ViewBindings.findChildViewById(rootView, id);
      if (rbMultiLanguage == null) {
        break missingId;
      }

      id = R.id.tv_multi_language;
      TextView tvMultiLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvMultiLanguage == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, or this cast throws.
      return new ItemPickerBinding((LinearLayout) rootView, rbMultiLanguage, tvMultiLanguage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
