/*
 * Wraps the dialog_cursor layout with typed references to one EditText, the llZeroWeather
 * container and seven text views. The inflate overloads load R.layout.dialog_cursor and pass the
 * tree to bind. bind looks up all nine ids in a fixed order and either constructs the binding or
 * throws a NullPointerException naming the first missing id. The references never change after
 * construction, so a binding stays tied to one inflated tree.
 */
package com.belnovik.hxcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnovik.hxcamera.R;

public final class DialogCursorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etDis;

  /**
   * Typed as LinearLayout, so the view with this id must be a LinearLayout or a subclass, or
   * binding fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout llZeroWeather;

  @NonNull
  public final TextView tvCancle;

  @NonNull
  public final TextView tvColor;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvShape;

  @NonNull
  public final TextView tvTable;

  @NonNull
  public final TextView tvTianQi;

  @NonNull
  public final TextView tvUser;

  private DialogCursorBinding(@NonNull LinearLayout rootView, @NonNull EditText etDis,
      @NonNull LinearLayout llZeroWeather, @NonNull TextView tvCancle, @NonNull TextView tvColor,
      @NonNull TextView tvConfirm, @NonNull TextView tvShape, @NonNull TextView tvTable,
      @NonNull TextView tvTianQi, @NonNull TextView tvUser) {
    this.rootView = rootView;
    this.etDis = etDis;
    this.llZeroWeather = llZeroWeather;
    this.tvCancle = tvCancle;
    this.tvColor = tvColor;
    this.tvConfirm = tvConfirm;
    this.tvShape = tvShape;
    this.tvTable = tvTable;
    this.tvTianQi = tvTianQi;
    this.tvUser = tvUser;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Typed as LinearLayout rather than View because bind casts the root to that type.
    return rootView;
  }

  @NonNull
  public static DialogCursorBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCursorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_cursor, parent, false);
    if (attachToParent) {
      // Adding after inflation gives the parent one more child, while the binding still points at
      // the layout root.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCursorBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id still in "id".
    int id;
    // The lookup order is etDis, llZeroWeather, tvCancle, tvColor, tvConfirm, tvShape, tvTable,
    // tvTianQi, tvUser.
    missingId: {
      id = R.id.etDis;
      EditText etDis = ViewBindings.findChildViewById(rootView, id);
      if (etDis == null) {
        break missingId;
      }

      id = R.id.llZeroWeather;
      LinearLayout llZeroWeather = ViewBindings.findChildViewById(rootView, id);
      if (llZeroWeather == null) {
        break missingId;
      }

      id = R.id.tvCancle;
      TextView tvCancle = ViewBindings.findChildViewById(rootView, id);
      if (tvCancle == null) {
        break missingId;
      }

      id = R.id.tvColor;
      TextView tvColor = ViewBindings.findChildViewById(rootView, id);
      if (tvColor == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvShape;
      TextView tvShape = ViewBindings.findChildViewById(rootView, id);
      if (tvShape == null) {
        break missingId;
      }

      id = R.id.tvTable;
      TextView tvTable = ViewBindings.findChildViewById(rootView, id);
      if (tvTable == null) {
        break missingId;
      }

      id = R.id.tvTianQi;
      TextView tvTianQi = ViewBindings.findChildViewById(rootView, id);
      if (tvTianQi == null) {
        break missingId;
      }

      id = R.id.tvUser;
      TextView tvUser = ViewBindings.findChildViewById(rootView, id);
      if (tvUser == null) {
        break missingId;
      }

      // Reached only when all nine views are non-null; the argument order mirrors the constructor
      // parameters, and a swap between two TextViews would not be flagged at compile time.
      return new DialogCursorBinding((LinearLayout) rootView, etDis, llZeroWeather, tvCancle, tvColor,
          tvConfirm, tvShape, tvTable, tvTianQi, tvUser);
    }
    // If only tvUser is missing, the first eight lookups succeed, id is R.id.tvUser, and the
    // exception names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
