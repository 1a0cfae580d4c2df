/*
 * Gives typed access to the progress_loading layout, whose only bound view is its FrameLayout
 * root. bind does no ID lookup; it just wraps the given view, so loadingProcess and getRoot()
 * refer to the same object.
 */
package com.belnovik.hxcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belnovik.hxcamera.R;

public final class ProgressLoadingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout loadingProcess;

  private ProgressLoadingBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout loadingProcess) {
    this.rootView = rootView;
    this.loadingProcess = loadingProcess;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.progress_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressLoadingBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null root would produce a binding
    // whose fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // loadingProcess is the root itself, not a child, so it must be a FrameLayout or the cast
    // throws.
    FrameLayout loadingProcess = (FrameLayout) rootView;

    return new ProgressLoadingBinding((FrameLayout) rootView, loadingProcess);
  }
}
