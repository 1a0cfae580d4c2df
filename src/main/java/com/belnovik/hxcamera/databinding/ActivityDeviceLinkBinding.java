/*
 * Binds the activity_device_link layout, rooted in a LinearLayout, to seven required children.
 * inflate creates the views, then bind finds each child by id in a fixed order and wraps the title
 * child in a TitleBinding. The first lookup that returns null ends the search, and bind throws a
 * NullPointerException naming that id. A binding object exists only when all seven views are
 * present.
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
 * Fields are final and non-null after bind, so a caller can use them without checks.
 */
public final class ActivityDeviceLinkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The id is lay_wifi_you; the field name is its camel-case form, and the same holds for the
   * other underscore ids below.
   */
  @NonNull
  public final LinearLayout layWifiYou;

  @NonNull
  public final LinearLayout layWuWifi;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TitleBinding title;

  @NonNull
  public final TextView tvSearchDevice;

  @NonNull
  public final TextView tvSet;

  @NonNull
  public final TextView tvWifiSsid;

  private ActivityDeviceLinkBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layWifiYou, @NonNull LinearLayout layWuWifi,
      @NonNull RecyclerView recyclerView, @NonNull TitleBinding title,
      @NonNull TextView tvSearchDevice, @NonNull TextView tvSet, @NonNull TextView tvWifiSsid) {
    this.rootView = rootView;
    this.layWifiYou = layWifiYou;
    this.layWuWifi = layWuWifi;
    this.recyclerView = recyclerView;
    this.title = title;
    this.tvSearchDevice = tvSearchDevice;
    this.tvSet = tvSet;
    this.tvWifiSsid = tvWifiSsid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added only when attachToParent is true, which requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.activity_device_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceLinkBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still set
    // to the view that was not found.
    missingId: {
      id = R.id.lay_wifi_you;
      LinearLayout layWifiYou = ViewBindings.findChildViewById(rootView, id);
      if (layWifiYou == null) {
        break missingId;
      }

      id = R.id.lay_wu_wifi;
      LinearLayout layWuWifi = ViewBindings.findChildViewById(rootView, id);
      if (layWuWifi == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // The title id points at an included layout, which is bound as a nested TitleBinding.
      TitleBinding binding_title = TitleBinding.bind(title);

      id = R.id.tv_search_device;
      TextView tvSearchDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchDevice == null) {
        break missingId;
      }

      id = R.id.tv_set;
      TextView tvSet = ViewBindings.findChildViewById(rootView, id);
      if (tvSet == null) {
        break missingId;
      }

      id = R.id.tv_wifi_ssid;
      TextView tvWifiSsid = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiSsid == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; a different root type throws
      // ClassCastException.
      return new ActivityDeviceLinkBinding((LinearLayout) rootView, layWifiYou, layWuWifi,
          recyclerView, binding_title, tvSearchDevice, tvSet, tvWifiSsid);
    }
    // The numeric id is converted to its resource name, so the exception says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
