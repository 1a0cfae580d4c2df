/*
 * Wraps the dialog_apkupdate_newer layout with typed references to its btnCancle and btnConfirm
 * buttons and its tvVersionLable text view. The inflate overloads create the view tree and
 * delegate to bind. The binding rules are therefore the same whether the caller inflates here or
 * binds a view that is already inflated.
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

public final class DialogApkupdateNewerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancle;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final TextView tvVersionLable;

  private DialogApkupdateNewerBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancle,
      @NonNull Button btnConfirm, @NonNull TextView tvVersionLable) {
    this.rootView = rootView;
    this.btnCancle = btnCancle;
    this.btnConfirm = btnConfirm;
    this.tvVersionLable = tvVersionLable;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogApkupdateNewerBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and attachToParent false; the result is detached,
    // and the caller must add it to a window or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogApkupdateNewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_apkupdate_newer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogApkupdateNewerBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id still in "id".
    int id;
    missingId: {
      id = R.id.btnCancle;
      Button btnCancle = ViewBindings.findChildViewById(rootView, id);
      if (btnCancle == null) {
        break missingId;
      }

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

      // Reached only when all three lookups succeed, so every value passed on is non-null, as the
      // @NonNull fields require.
      return new DialogApkupdateNewerBinding((LinearLayout) rootView, btnCancle, btnConfirm,
          tvVersionLable);
    }
    // For a layout lacking btnConfirm, id equals R.id.btnConfirm at the break, and the exception
    // text ends with that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
