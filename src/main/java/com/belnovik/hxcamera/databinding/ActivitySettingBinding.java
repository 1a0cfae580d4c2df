/*
 * Gives typed access to activity_setting: a RecyclerView, a nested TitleBinding for the included
 * title bar, and a TextView. inflate builds the tree and hands it to bind, which checks the three
 * ids in a fixed order and either constructs the binding or throws naming the first absent one.
 * The fields are final and are set once by the private constructor, which only bind reaches.
 */
package com.belnovik.hxcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnovik.hxcamera.R;

/**
 * Binds R.layout.activity_setting: the included title bar, the list rv and the tvBeiAn link.
 * SettingActivity and LanguageActivity both use it.
 */
public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TitleBinding title;

  @NonNull
  public final TextView tvBeiAn;

  private ActivitySettingBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rv,
      @NonNull TitleBinding title, @NonNull TextView tvBeiAn) {
    this.rootView = rootView;
    this.rv = rv;
    this.title = title;
    this.tvBeiAn = tvBeiAn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; with attachToParent true the parent must be non-null.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    int id;
    // The first missing view breaks out with its id still in id.
    missingId: {
      id = R.id.rv;
      // A view with this id but of another class fails with ClassCastException on assignment, not
      // with the missing-view exception.
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // title is found as a plain View and then wrapped by TitleBinding.bind, so the title bar's
      // children are reached through that nested binding.
      TitleBinding binding_title = TitleBinding.bind(title);

      id = R.id.tvBeiAn;
      TextView tvBeiAn = ViewBindings.findChildViewById(rootView, id);
      if (tvBeiAn == null) {
        break missingId;
      }

      // Reached only when all three views were found; the cast requires the layout's root to be a
      // LinearLayout.
      return new ActivitySettingBinding((LinearLayout) rootView, rv, binding_title, tvBeiAn);
    }
    // Example: a tree that has rv but no title arrives here with id equal to R.id.title, and
    // tvBeiAn is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
