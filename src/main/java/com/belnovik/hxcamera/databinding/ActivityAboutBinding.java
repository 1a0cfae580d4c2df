/*
 * Builds a typed handle to the about screen's views. inflate finds the activity_about layout by
 * name at run time, inflates it and passes the root to bind. bind looks up the title bar, name and
 * version views and returns a binding whose fields are all non-null. If a view is missing, bind
 * throws a NullPointerException naming that view's resource.
 */
package com.belnovik.hxcamera.databinding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnovik.hxcamera.R;

/**
 * View binding for activity_about: the title bar, the app name and the version.
 */
public final class ActivityAboutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBinding title;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvVersion;

  private ActivityAboutBinding(@NonNull LinearLayout rootView, @NonNull TitleBinding title,
      @NonNull TextView tvName, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.title = title;
    this.tvName = tvName;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The given R.java (pinned ids) names no activity_about, so the layout is looked up by name.
    Context context = inflater.getContext();
    // getIdentifier returns 0 when the package has no layout of that name.
    int layoutId = context.getResources().getIdentifier("activity_about", "layout",
        context.getPackageName());
    // The view is inflated unattached, so the parent only supplies layout params; attaching is
    // done by hand below.
    View root = inflater.inflate(layoutId, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so a break leaves id holding the missing view's id for
    // the message below.
    missingId: {
      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // The title view gets its own binding, so callers reach its children, such as tvTitle and
      // ivBack, through title.
      TitleBinding binding_title = TitleBinding.bind(title);

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ActivityAboutBinding((LinearLayout) rootView, binding_title, tvName, tvVersion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
