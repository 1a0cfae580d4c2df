/*
 * Wraps the dialog_apkupdate_newest layout and exposes only its btnConfirm button and
 * tvVersionLable text view. bind checks those two ids in turn and constructs the binding when both
 * exist. inflate builds the tree from the layout and then calls bind.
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

import com.belnovik.hxcamera.R;

public final class DialogApkupdateNewestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final TextView tvVersionLable;

  private DialogApkupdateNewestBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnConfirm, @NonNull TextView tvVersionLable) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.tvVersionLable = tvVersionLable;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind received, so showing it displays exactly the views
    // held in the fields.
    return rootView;
  }

  @NonNull
  public static DialogApkupdateNewestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogApkupdateNewestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the inflater build layout params for the parent;
    // addView below then attaches the root exactly once.
    View root = inflater.inflate(R.layout.dialog_apkupdate_newest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogApkupdateNewestBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id still in "id".
    int id;
    missingId: {
      id = R.id.btnConfirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.tvVersionLable;
      TextView tvVersionLable = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionLable == null) {
        break missingId;
      }

      // Both lookups found their views; a root that is not a LinearLayout fails this cast.
      return new DialogApkupdateNewestBinding((LinearLayout) rootView, btnConfirm, tvVersionLable);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Signals a layout mismatch as a NullPointerException rather than returning a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
