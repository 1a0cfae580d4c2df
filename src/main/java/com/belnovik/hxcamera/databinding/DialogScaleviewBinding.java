/*
 * Inflates or wraps the dialog_scaleview layout and returns typed references to its seven named
 * child views plus the root ConstraintLayout. Both inflate overloads end in bind, which looks each
 * view up by ID in a fixed order. It either builds the binding or throws an exception naming the
 * first ID it could not find. All fields are final, so the references never change after
 * construction.
 */
package com.belnovik.hxcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.belnovik.hxcamera.R;

/**
 * ViewBinding for R.layout.dialog_scaleview.
 */
public final class DialogScaleviewBinding implements ViewBinding {
  /**
   * Top view of the inflated layout, returned by getRoot; bind stores the same view it was given,
   * so this is not a copy.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomNavigation;

  @NonNull
  public final ViewPager2 imgVp;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivDel;

  @NonNull
  public final ImageView ivSave;

  @NonNull
  public final ImageView tvDetail;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that only bind can create an instance, which means every field here refers to a
   * view that bind actually found.
   */
  private DialogScaleviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomNavigation, @NonNull ViewPager2 imgVp, @NonNull ImageView ivClose,
      @NonNull ImageView ivDel, @NonNull ImageView ivSave, @NonNull ImageView tvDetail,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.imgVp = imgVp;
    this.ivClose = ivClose;
    this.ivDel = ivDel;
    this.ivSave = ivSave;
    this.tvDetail = tvDetail;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogScaleviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not added
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogScaleviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attachment is always false: the inflater can build layout params
    // from the parent and still return the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_scaleview, parent, false);
    if (attachToParent) {
      // Precondition: attachToParent true needs a non-null parent, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogScaleviewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // id is reassigned before each lookup, so when a check breaks out of this labeled block it
    // still holds the ID that failed. If several views are missing, only the first in this order
    // is reported.
    missingId: {
      id = R.id.bottomNavigation;
      // findChildViewById searches each child of rootView and its subtree and returns the first
      // match in child order; the root itself is never matched.
      LinearLayout bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.imgVp;
      ViewPager2 imgVp = ViewBindings.findChildViewById(rootView, id);
      if (imgVp == null) {
        break missingId;
      }

      // The field ivClose is looked up under R.id.iv_close.
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivDel;
      ImageView ivDel = ViewBindings.findChildViewById(rootView, id);
      if (ivDel == null) {
        break missingId;
      }

      id = R.id.ivSave;
      ImageView ivSave = ViewBindings.findChildViewById(rootView, id);
      if (ivSave == null) {
        break missingId;
      }

      id = R.id.tvDetail;
      ImageView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new DialogScaleviewBinding((ConstraintLayout) rootView, bottomNavigation, imgVp,
          ivClose, ivDel, ivSave, tvDetail, tvTitle);
    }
    // Example: if imgVp is absent, id still holds R.id.imgVp, and the message ends with that ID's
    // full resource name in the form package:id/imgVp.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
