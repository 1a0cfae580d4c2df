/*
 * Wraps the update-prompt dialog layout, giving typed access to its btnUpdate button, llTitle
 * container and two version text views. Inflating goes through R.layout.dialog_apkupdate and ends
 * in bind. bind resolves all four views by id and builds the instance only if each one exists;
 * otherwise it throws, naming the missing id.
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

public final class DialogApkupdateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnUpdate;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final TextView tvVersionLable;

  private DialogApkupdateBinding(@NonNull LinearLayout rootView, @NonNull Button btnUpdate,
      @NonNull LinearLayout llTitle, @NonNull TextView tvVersion,
      @NonNull TextView tvVersionLable) {
    this.rootView = rootView;
    this.btnUpdate = btnUpdate;
    this.llTitle = llTitle;
    this.tvVersion = tvVersion;
    this.tvVersionLable = tvVersionLable;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogApkupdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogApkupdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned View is the layout root that bind expects;
    // attaching, when requested, is done by hand below.
    View root = inflater.inflate(R.layout.dialog_apkupdate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogApkupdateBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id still in "id".
    int id;
    // Lookups run in the order btnUpdate, llTitle, tvVersion, tvVersionLable, and that order
    // decides which id is reported when several views are absent.
    missingId: {
      id = R.id.btnUpdate;
      Button btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.llTitle;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.tvVersionLable;
      TextView tvVersionLable = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionLable == null) {
        break missingId;
      }

      // rootView must be a LinearLayout here, matching the type getRoot returns.
      return new DialogApkupdateBinding((LinearLayout) rootView, btnUpdate, llTitle, tvVersion,
          tvVersionLable);
    }
    // getResourceName turns the numeric id into its full resource name for the message, and itself
    // throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
