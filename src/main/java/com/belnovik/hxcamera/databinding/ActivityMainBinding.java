/*
 * bind checks twenty-one child views by id, in alphabetical order of their field names, and either
 * returns a binding holding all of them or throws a NullPointerException naming the first id not
 * found; it never returns a partial binding. Each lookup result is cast to the field's type on
 * assignment. inflate always inflates the layout unattached, adds it to parent only when asked,
 * and then runs the same bind.
 */
package com.belnovik.hxcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnovik.hxcamera.R;
import com.belnovik.hxcamera.ui.view.DelayInvisibleTextView;

/**
 * Binds R.layout.activity_main: the video area (flContent holding displayViewContent), the top
 * and control buttons, and the bottomNavigation RadioGroup whose five RadioButtons are ivMode,
 * ivColor, ivLight, ivCompare and ivSharp.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * Root of the layout, kept as a ConstraintLayout; bind casts the view it receives to this type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioGroup bottomNavigation;

  @NonNull
  public final FrameLayout displayViewContent;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final RadioButton ivColor;

  @NonNull
  public final RadioButton ivCompare;

  @NonNull
  public final ImageView ivFocusBig;

  @NonNull
  public final ImageView ivFocusSmall;

  @NonNull
  public final ImageView ivFunc;

  @NonNull
  public final RadioButton ivLight;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final RadioButton ivMode;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivPhotoEnter;

  @NonNull
  public final ImageView ivResetting;

  @NonNull
  public final ImageView ivSet;

  @NonNull
  public final RadioButton ivSharp;

  @NonNull
  public final ImageView ivTakePhoto;

  @NonNull
  public final ImageView ivTakeVideo;

  @NonNull
  public final TextView recordTimeTextView;

  @NonNull
  public final DelayInvisibleTextView selectTextView;

  @NonNull
  public final TextView tvDeviceName;

  /**
   * Private, so instances come only from bind after every view has been found, and no public field
   * is ever null.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioGroup bottomNavigation, @NonNull FrameLayout displayViewContent,
      @NonNull FrameLayout flContent, @NonNull RadioButton ivColor, @NonNull RadioButton ivCompare,
      @NonNull ImageView ivFocusBig, @NonNull ImageView ivFocusSmall, @NonNull ImageView ivFunc,
      @NonNull RadioButton ivLight, @NonNull ImageView ivLock, @NonNull RadioButton ivMode,
      @NonNull ImageView ivMore, @NonNull ImageView ivPhotoEnter, @NonNull ImageView ivResetting,
      @NonNull ImageView ivSet, @NonNull RadioButton ivSharp, @NonNull ImageView ivTakePhoto,
      @NonNull ImageView ivTakeVideo, @NonNull TextView recordTimeTextView,
      @NonNull DelayInvisibleTextView selectTextView, @NonNull TextView tvDeviceName) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.displayViewContent = displayViewContent;
    this.flContent = flContent;
    this.ivColor = ivColor;
    this.ivCompare = ivCompare;
    this.ivFocusBig = ivFocusBig;
    this.ivFocusSmall = ivFocusSmall;
    this.ivFunc = ivFunc;
    this.ivLight = ivLight;
    this.ivLock = ivLock;
    this.ivMode = ivMode;
    this.ivMore = ivMore;
    this.ivPhotoEnter = ivPhotoEnter;
    this.ivResetting = ivResetting;
    this.ivSet = ivSet;
    this.ivSharp = ivSharp;
    this.ivTakePhoto = ivTakePhoto;
    this.ivTakeVideo = ivTakeVideo;
    this.recordTimeTextView = recordTimeTextView;
    this.selectTextView = selectTextView;
    this.tvDeviceName = tvDeviceName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root's XML layout parameters are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; with attachToParent true the parent must be non-null.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      // The root is added before bind runs, so a bind failure leaves it attached to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // id is set before each lookup and read only after a break, so it always holds the id that
    // failed.
    int id;
    // The first missing view breaks out with its id still in id.
    missingId: {
      // Looked up first, so when several views are missing the error names this one.
      id = R.id.bottomNavigation;
      // The result is cast to RadioGroup on assignment, so a view of another class under this id
      // throws ClassCastException, not the missing-view error.
      RadioGroup bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      // Looked up from the root by its own id, not through flContent, even though it sits inside
      // it.
      id = R.id.displayViewContent;
      FrameLayout displayViewContent = ViewBindings.findChildViewById(rootView, id);
      if (displayViewContent == null) {
        break missingId;
      }

      id = R.id.flContent;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.ivColor;
      RadioButton ivColor = ViewBindings.findChildViewById(rootView, id);
      if (ivColor == null) {
        break missingId;
      }

      id = R.id.ivCompare;
      RadioButton ivCompare = ViewBindings.findChildViewById(rootView, id);
      if (ivCompare == null) {
        break missingId;
      }

      id = R.id.ivFocusBig;
      ImageView ivFocusBig = ViewBindings.findChildViewById(rootView, id);
      if (ivFocusBig == null) {
        break missingId;
      }

      id = R.id.ivFocusSmall;
      ImageView ivFocusSmall = ViewBindings.findChildViewById(rootView, id);
      if (ivFocusSmall == null) {
        break missingId;
      }

      id = R.id.ivFunc;
      ImageView ivFunc = ViewBindings.findChildViewById(rootView, id);
      if (ivFunc == null) {
        break missingId;
      }

      id = R.id.ivLight;
      RadioButton ivLight = ViewBindings.findChildViewById(rootView, id);
      if (ivLight == null) {
        break missingId;
      }

      id = R.id.ivLock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.ivMode;
      RadioButton ivMode = ViewBindings.findChildViewById(rootView, id);
      if (ivMode == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.ivPhotoEnter;
      ImageView ivPhotoEnter = ViewBindings.findChildViewById(rootView, id);
      if (ivPhotoEnter == null) {
        break missingId;
      }

      id = R.id.ivResetting;
      ImageView ivResetting = ViewBindings.findChildViewById(rootView, id);
      if (ivResetting == null) {
        break missingId;
      }

      id = R.id.ivSet;
      ImageView ivSet = ViewBindings.findChildViewById(rootView, id);
      if (ivSet == null) {
        break missingId;
      }

      id = R.id.ivSharp;
      RadioButton ivSharp = ViewBindings.findChildViewById(rootView, id);
      if (ivSharp == null) {
        break missingId;
      }

      id = R.id.ivTakePhoto;
      ImageView ivTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivTakePhoto == null) {
        break missingId;
      }

      id = R.id.ivTakeVideo;
      ImageView ivTakeVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivTakeVideo == null) {
        break missingId;
      }

      id = R.id.recordTimeTextView;
      TextView recordTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (recordTimeTextView == null) {
        break missingId;
      }

      // The cast here is to DelayInvisibleTextView, so a plain TextView with this id throws
      // ClassCastException.
      id = R.id.selectTextView;
      DelayInvisibleTextView selectTextView = ViewBindings.findChildViewById(rootView, id);
      if (selectTextView == null) {
        break missingId;
      }

      // Last lookup; getting past it means all twenty-one views were found.
      id = R.id.tvDeviceName;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      // The root itself is never searched for, only cast, so a root that is not a ConstraintLayout
      // throws ClassCastException here after every child was found.
      return new ActivityMainBinding((ConstraintLayout) rootView, bottomNavigation,
          displayViewContent, flContent, ivColor, ivCompare, ivFocusBig, ivFocusSmall, ivFunc,
          ivLight, ivLock, ivMode, ivMore, ivPhotoEnter, ivResetting, ivSet, ivSharp, ivTakePhoto,
          ivTakeVideo, recordTimeTextView, selectTextView, tvDeviceName);
    }
    // Runs only after a break; getResourceName turns the id into a name of the form
    // package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view shows up as a NullPointerException at bind time, not later when the field is
    // used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
