/*
 * Binds the activity_device_info layout, whose root is a ConstraintLayout, to thirteen typed
 * fields. inflate creates the views and hands the root to bind. bind fetches each child by id in
 * field order and wraps the title child in a TitleBinding. If a lookup finds nothing, bind stops
 * there and throws a NullPointerException with that view's resource name. A binding is therefore
 * either complete or never created.
 */
package com.belnovik.hxcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnovik.hxcamera.R;

/**
 * All thirteen fields are final and fixed at construction. A caller reads them directly, and the
 * binding never looks a view up again.
 */
public final class ActivityDeviceInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so the lookup accepts whatever view class the layout declares under this
   * id.
   */
  @NonNull
  public final View div;

  @NonNull
  public final TitleBinding title;

  /**
   * Names ending in Title pair with the field of the same stem, as tvFPGA with tvFPGATitle. Both
   * members of each pair are required.
   */
  @NonNull
  public final TextView tvFPGA;

  @NonNull
  public final TextView tvFPGATitle;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeTitle;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final TextView tvVersionTitle;

  @NonNull
  public final TextView tvXh;

  @NonNull
  public final TextView tvXhTitle;

  @NonNull
  public final TextView tvXlh;

  @NonNull
  public final TextView tvXlhTitle;

  @NonNull
  public final TextView tvsubTitle;

  private ActivityDeviceInfoBinding(@NonNull ConstraintLayout rootView, @NonNull View div,
      @NonNull TitleBinding title, @NonNull TextView tvFPGA, @NonNull TextView tvFPGATitle,
      @NonNull TextView tvTime, @NonNull TextView tvTimeTitle, @NonNull TextView tvVersion,
      @NonNull TextView tvVersionTitle, @NonNull TextView tvXh, @NonNull TextView tvXhTitle,
      @NonNull TextView tvXlh, @NonNull TextView tvXlhTitle, @NonNull TextView tvsubTitle) {
    this.rootView = rootView;
    this.div = div;
    this.title = title;
    this.tvFPGA = tvFPGA;
    this.tvFPGATitle = tvFPGATitle;
    this.tvTime = tvTime;
    this.tvTimeTitle = tvTimeTitle;
    this.tvVersion = tvVersion;
    this.tvVersionTitle = tvVersionTitle;
    this.tvXh = tvXh;
    this.tvXhTitle = tvXhTitle;
    this.tvXlh = tvXlh;
    this.tvXlhTitle = tvXlhTitle;
    this.tvsubTitle = tvsubTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout's root params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here, and the manual addView runs only on request. Passing
    // attachToParent true with a null parent fails on addView.
    View root = inflater.inflate(R.layout.activity_device_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceInfoBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so when the block is left early it names the view that
    // was not found.
    missingId: {
      id = R.id.div;
      View div = ViewBindings.findChildViewById(rootView, id);
      if (div == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // The included title layout gets its own binding. A failure inside TitleBinding.bind is not
      // reported through this block's id.
      TitleBinding binding_title = TitleBinding.bind(title);

      id = R.id.tvFPGA;
      TextView tvFPGA = ViewBindings.findChildViewById(rootView, id);
      if (tvFPGA == null) {
        break missingId;
      }

      id = R.id.tvFPGATitle;
      TextView tvFPGATitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFPGATitle == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTimeTitle;
      TextView tvTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeTitle == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.tvVersionTitle;
      TextView tvVersionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionTitle == null) {
        break missingId;
      }

      id = R.id.tvXh;
      TextView tvXh = ViewBindings.findChildViewById(rootView, id);
      if (tvXh == null) {
        break missingId;
      }

      id = R.id.tvXhTitle;
      TextView tvXhTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvXhTitle == null) {
        break missingId;
      }

      id = R.id.tvXlh;
      TextView tvXlh = ViewBindings.findChildViewById(rootView, id);
      if (tvXlh == null) {
        break missingId;
      }

      id = R.id.tvXlhTitle;
      TextView tvXlhTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvXlhTitle == null) {
        break missingId;
      }

      id = R.id.tvsubTitle;
      TextView tvsubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvsubTitle == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed; the cast assumes the layout root is a
      // ConstraintLayout.
      return new ActivityDeviceInfoBinding((ConstraintLayout) rootView, div, binding_title, tvFPGA,
          tvFPGATitle, tvTime, tvTimeTitle, tvVersion, tvVersionTitle, tvXh, tvXhTitle, tvXlh,
          tvXlhTitle, tvsubTitle);
    }
    // Only the break paths reach this line, so id is always the lookup that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
