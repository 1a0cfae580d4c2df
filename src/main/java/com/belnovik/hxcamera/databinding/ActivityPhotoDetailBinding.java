/*
 * Wraps the inflated activity_photo_detail tree in a typed object: inflate turns the layout into
 * views, bind finds each required child by id, and the private constructor stores them in final
 * fields. Both inflate overloads end in bind, so a binding obtained either way has passed the same
 * checks. The four rows are kept as nested ItemPhotoDetailBinding objects built from the found
 * views, not as raw views. A view missing at bind time ends in an exception naming it, never in a
 * binding with a null field.
 */
package com.belnovik.hxcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnovik.hxcamera.R;

/**
 * Binds R.layout.activity_photo_detail: the back button and four included item_photo_detail
 * rows, each with its own binding.
 */
public final class ActivityPhotoDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding rather than a view, so the row's own children are reached through this
   * object.
   */
  @NonNull
  public final ItemPhotoDetailBinding fileDate;

  @NonNull
  public final ItemPhotoDetailBinding fileName;

  @NonNull
  public final ItemPhotoDetailBinding filePx;

  @NonNull
  public final ItemPhotoDetailBinding fileSize;

  @NonNull
  public final ImageView ivBack;

  private ActivityPhotoDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ItemPhotoDetailBinding fileDate, @NonNull ItemPhotoDetailBinding fileName,
      @NonNull ItemPhotoDetailBinding filePx, @NonNull ItemPhotoDetailBinding fileSize,
      @NonNull ImageView ivBack) {
    this.rootView = rootView;
    this.fileDate = fileDate;
    this.fileName = fileName;
    this.filePx = filePx;
    this.fileSize = fileSize;
    this.ivBack = ivBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToParent false, the root comes back unattached and the caller
    // must add it to a window or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; with attachToParent true the parent must be non-null.
    View root = inflater.inflate(R.layout.activity_photo_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoDetailBinding bind(@NonNull View rootView) {
    int id;
    // The first missing view breaks out with its id still in id.
    missingId: {
      // Lookups run in field order, so if fileName and ivBack were both missing, id would hold
      // R.id.fileName when the block breaks and only that view is reported.
      id = R.id.fileDate;
      // The search covers the root's descendants, not the root itself, so a root carrying this id
      // would not count.
      View fileDate = ViewBindings.findChildViewById(rootView, id);
      if (fileDate == null) {
        break missingId;
      }
      // The found view is handed to ItemPhotoDetailBinding.bind, and the nested binding it returns
      // is what gets stored.
      ItemPhotoDetailBinding binding_fileDate = ItemPhotoDetailBinding.bind(fileDate);

      id = R.id.fileName;
      View fileName = ViewBindings.findChildViewById(rootView, id);
      if (fileName == null) {
        break missingId;
      }
      ItemPhotoDetailBinding binding_fileName = ItemPhotoDetailBinding.bind(fileName);

      id = R.id.filePx;
      View filePx = ViewBindings.findChildViewById(rootView, id);
      if (filePx == null) {
        break missingId;
      }
      ItemPhotoDetailBinding binding_filePx = ItemPhotoDetailBinding.bind(filePx);

      id = R.id.fileSize;
      View fileSize = ViewBindings.findChildViewById(rootView, id);
      if (fileSize == null) {
        break missingId;
      }
      ItemPhotoDetailBinding binding_fileSize = ItemPhotoDetailBinding.bind(fileSize);

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here, after every lookup has succeeded.
      return new ActivityPhotoDetailBinding((LinearLayout) rootView, binding_fileDate,
          binding_fileName, binding_filePx, binding_fileSize, ivBack);
    }
    // getResourceName turns the int id into its full name, for example
    // com.belnovik.hxcamera:id/ivBack, so the message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
