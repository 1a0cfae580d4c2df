/*
 * Binds the activity_device_file layout. inflate builds the view tree, and bind looks up each
 * required child by id and keeps it in a final field, so callers skip repeated lookups. The title
 * child is wrapped in its own TitleBinding. If any required view is absent, bind throws a
 * NullPointerException naming the missing resource, so a layout edit that drops or renames one of
 * these ids fails at bind time.
 */
package com.belnovik.hxcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnovik.hxcamera.R;

/**
 * Every field is non-null once constructed, because bind builds an instance only after all seven
 * views are found.
 */
public final class ActivityDeviceFileBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout bottomNavigation;

  @NonNull
  public final ImageView ivDel;

  @NonNull
  public final ImageView ivSave;

  @NonNull
  public final ImageView ivSelectAll;

  @NonNull
  public final RecyclerView rvFile;

  @NonNull
  public final TitleBinding title;

  @NonNull
  public final TextView tvLoadMore;

  private ActivityDeviceFileBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout bottomNavigation, @NonNull ImageView ivDel, @NonNull ImageView ivSave,
      @NonNull ImageView ivSelectAll, @NonNull RecyclerView rvFile, @NonNull TitleBinding title,
      @NonNull TextView tvLoadMore) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.ivDel = ivDel;
    this.ivSave = ivSave;
    this.ivSelectAll = ivSelectAll;
    this.rvFile = rvFile;
    this.title = title;
    this.tvLoadMore = tvLoadMore;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false and adds the view itself only when asked. So
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_device_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceFileBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each lookup sets id before trying it. On break, id still holds the one that
    // failed, and the code after the block can name it.
    missingId: {
      id = R.id.bottomNavigation;
      LinearLayout bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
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

      id = R.id.ivSelectAll;
      ImageView ivSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectAll == null) {
        break missingId;
      }

      id = R.id.rvFile;
      RecyclerView rvFile = ViewBindings.findChildViewById(rootView, id);
      if (rvFile == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // The title view holds a nested layout, so it is stored as a TitleBinding rather than a bare
      // View.
      TitleBinding binding_title = TitleBinding.bind(title);

      id = R.id.tvLoadMore;
      TextView tvLoadMore = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadMore == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other root type raises
      // ClassCastException here.
      return new ActivityDeviceFileBinding((FrameLayout) rootView, bottomNavigation, ivDel, ivSave,
          ivSelectAll, rvFile, binding_title, tvLoadMore);
    }
    // getResourceName turns the numeric id into its resource name, so a missing tvLoadMore is
    // reported by name rather than by its integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
