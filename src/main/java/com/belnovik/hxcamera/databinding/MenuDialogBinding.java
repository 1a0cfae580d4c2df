/*
 * Gives typed access to the menu_dialog layout, whose top LinearLayout also serves as dialogLl and
 * which holds the RecyclerView rvMode. inflate passes the built tree to bind, which checks for
 * that one child before it creates the binding.
 */
package com.belnovik.hxcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnovik.hxcamera.R;

public final class MenuDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout dialogLl;

  @NonNull
  public final RecyclerView rvMode;

  private MenuDialogBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout dialogLl,
      @NonNull RecyclerView rvMode) {
    this.rootView = rootView;
    this.dialogLl = dialogLl;
    this.rvMode = rvMode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.menu_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuDialogBinding bind(@NonNull View rootView) {
    // dialogLl is the root itself, so dialogLl and getRoot() return the same LinearLayout object
    // and need no ID lookup.
    LinearLayout dialogLl = (LinearLayout) rootView;

    int id;
    missingId: {
      // rv_mode is the only view looked up by ID, so it is the only name the exception below can
      // report.
      id = R.id.rv_mode;
      RecyclerView rvMode = ViewBindings.findChildViewById(rootView, id);
      if (rvMode == null) {
        break missingId;
      }

      return new MenuDialogBinding((LinearLayout) rootView, dialogLl, rvMode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
