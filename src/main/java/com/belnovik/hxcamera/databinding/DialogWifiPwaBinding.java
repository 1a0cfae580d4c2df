/*
 * Provides typed handles to the dialog_wifi_pwa layout: a ConstraintLayout root with two Buttons,
 * an EditText, an ImageView, two LinearLayouts and two TextViews. The inflate overloads create the
 * view tree and delegate to bind. bind resolves the eight IDs one by one and calls the private
 * constructor only after all of them are found. If any ID is missing, no binding is created and a
 * NullPointerException names the first missing ID.
 */
package com.belnovik.hxcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnovik.hxcamera.R;

/**
 * ViewBinding for R.layout.dialog_wifi_pwa.
 */
public final class DialogWifiPwaBinding implements ViewBinding {
  /**
   * Returned unchanged by getRoot; bind casts the incoming view to ConstraintLayout, so it must be
   * the layout's root element.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancle;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final EditText etPwa;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final LinearLayout llPwa;

  @NonNull
  public final TextView tvLable;

  @NonNull
  public final TextView tvWifiName;

  /**
   * Only reachable from bind, which guarantees that none of the eight views passed in is null.
   */
  private DialogWifiPwaBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCancle,
      @NonNull Button btnConfirm, @NonNull EditText etPwa, @NonNull ImageView ivClose,
      @NonNull LinearLayout llName, @NonNull LinearLayout llPwa, @NonNull TextView tvLable,
      @NonNull TextView tvWifiName) {
    this.rootView = rootView;
    this.btnCancle = btnCancle;
    this.btnConfirm = btnConfirm;
    this.etPwa = etPwa;
    this.ivClose = ivClose;
    this.llName = llName;
    this.llPwa = llPwa;
    this.tvLable = tvLable;
    this.tvWifiName = tvWifiName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWifiPwaBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, which is the usual call when the caller installs
    // the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWifiPwaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false here so the method always returns the layout root and can pass
    // that root straight to bind.
    View root = inflater.inflate(R.layout.dialog_wifi_pwa, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null when attachToParent is true, otherwise addView is
      // called on null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWifiPwaBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Every lookup assigns id first, so a break leaves the failing view's ID in id for the report
    // below.
    missingId: {
      id = R.id.btnCancle;
      // Buttons are checked first; if both btnCancle and btnConfirm are missing, only btnCancle is
      // reported.
      Button btnCancle = ViewBindings.findChildViewById(rootView, id);
      if (btnCancle == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.etPwa;
      EditText etPwa = ViewBindings.findChildViewById(rootView, id);
      if (etPwa == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // The two LinearLayouts are bound as views in their own right; their children are separate
      // IDs such as etPwa and tvWifiName.
      id = R.id.llName;
      LinearLayout llName = ViewBindings.findChildViewById(rootView, id);
      if (llName == null) {
        break missingId;
      }

      id = R.id.llPwa;
      LinearLayout llPwa = ViewBindings.findChildViewById(rootView, id);
      if (llPwa == null) {
        break missingId;
      }

      id = R.id.tvLable;
      TextView tvLable = ViewBindings.findChildViewById(rootView, id);
      if (tvLable == null) {
        break missingId;
      }

      id = R.id.tvWifiName;
      TextView tvWifiName = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiName == null) {
        break missingId;
      }

      // Every view resolved; the root cast throws ClassCastException for a view that is not a
      // ConstraintLayout.
      return new DialogWifiPwaBinding((ConstraintLayout) rootView, btnCancle, btnConfirm, etPwa,
          ivClose, llName, llPwa, tvLable, tvWifiName);
    }
    // Example: if etPwa is absent, id holds R.id.etPwa after the two buttons pass, so the message
    // names etPwa and the later views are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
