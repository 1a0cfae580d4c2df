/*
 * Binds the dialog_loading_spinkit layout to a TextView and a ProgressBar under a LinearLayout
 * root. bind looks up both children by id, in that order, and throws a NullPointerException naming
 * the first one absent. The inflate overloads only create the view tree and pass it to bind.
 */
package com.belnovik.hxcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnovik.hxcamera.R;

public final class DialogLoadingSpinkitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView name;

  /**
   * The field name differs from its resource id, and bind resolves it through R.id.spin_kit.
   */
  @NonNull
  public final ProgressBar spinKit;

  private DialogLoadingSpinkitBinding(@NonNull LinearLayout rootView, @NonNull TextView name,
      @NonNull ProgressBar spinKit) {
    this.rootView = rootView;
    this.name = name;
    this.spinKit = spinKit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoadingSpinkitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoadingSpinkitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the root itself is returned; when attachToParent is true, addView
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_loading_spinkit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoadingSpinkitBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.spin_kit;
      ProgressBar spinKit = ViewBindings.findChildViewById(rootView, id);
      if (spinKit == null) {
        break missingId;
      }

      // Both lookups succeeded by this point; the root must be a LinearLayout for the cast to
      // work.
      return new DialogLoadingSpinkitBinding((LinearLayout) rootView, name, spinKit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
