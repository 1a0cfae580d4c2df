/*
 * Maps activity_video_play onto ten typed fields: playback controls, time labels, the seek bar,
 * the SurfaceView, and two nested bindings for the included loading indicator and title bar.
 * inflate creates the view tree and always finishes in bind. bind searches for the ten ids one
 * after another and constructs the binding only once every one is present. The first absent id
 * stops the search and becomes a NullPointerException carrying its resource name. The root is a
 * RelativeLayout, and getRoot returns it with that type.
 */
package com.belnovik.hxcamera.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnovik.hxcamera.R;

/**
 * Binds R.layout.activity_video_play. VideoPlayActivity looks these views up by id itself; the
 * surfaceView sits directly in the RelativeLayout root, whose LayoutParams the activity edits.
 */
public final class ActivityVideoPlayBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout, so getRoot gives callers a RelativeLayout without a cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox btPlay;

  @NonNull
  public final TextView control;

  @NonNull
  public final ImageButton ibPlay;

  @NonNull
  public final LinearLayout llControl;

  /**
   * Holds a nested binding built from the included view, so the loading layout's children are
   * reached through this object.
   */
  @NonNull
  public final ProgressLoadingBinding loadingProcess;

  @NonNull
  public final TextView playTime;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final SurfaceView surfaceView;

  @NonNull
  public final TitleBinding title;

  @NonNull
  public final TextView totalTime;

  private ActivityVideoPlayBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox btPlay,
      @NonNull TextView control, @NonNull ImageButton ibPlay, @NonNull LinearLayout llControl,
      @NonNull ProgressLoadingBinding loadingProcess, @NonNull TextView playTime,
      @NonNull SeekBar seekBar, @NonNull SurfaceView surfaceView, @NonNull TitleBinding title,
      @NonNull TextView totalTime) {
    this.rootView = rootView;
    this.btPlay = btPlay;
    this.control = control;
    this.ibPlay = ibPlay;
    this.llControl = llControl;
    this.loadingProcess = loadingProcess;
    this.playTime = playTime;
    this.seekBar = seekBar;
    this.surfaceView = surfaceView;
    this.title = title;
    this.totalTime = totalTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; with attachToParent true the parent must be non-null.
    View root = inflater.inflate(R.layout.activity_video_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoPlayBinding bind(@NonNull View rootView) {
    int id;
    // The first missing view breaks out with its id still in id.
    missingId: {
      // Field names are camelCase forms of the snake_case ids, so bt_play becomes btPlay. The
      // lookups follow the fields' alphabetical order, and that order decides which id is reported
      // when several are missing.
      id = R.id.bt_play;
      CheckBox btPlay = ViewBindings.findChildViewById(rootView, id);
      if (btPlay == null) {
        break missingId;
      }

      id = R.id.control;
      TextView control = ViewBindings.findChildViewById(rootView, id);
      if (control == null) {
        break missingId;
      }

      id = R.id.ib_play;
      ImageButton ibPlay = ViewBindings.findChildViewById(rootView, id);
      if (ibPlay == null) {
        break missingId;
      }

      id = R.id.ll_control;
      LinearLayout llControl = ViewBindings.findChildViewById(rootView, id);
      if (llControl == null) {
        break missingId;
      }

      id = R.id.loading_process;
      // The view with id loading_process is taken as a plain View, and the ProgressLoadingBinding
      // built from it is what gets stored in its place.
      View loadingProcess = ViewBindings.findChildViewById(rootView, id);
      if (loadingProcess == null) {
        break missingId;
      }
      ProgressLoadingBinding binding_loadingProcess = ProgressLoadingBinding.bind(loadingProcess);

      id = R.id.play_time;
      TextView playTime = ViewBindings.findChildViewById(rootView, id);
      if (playTime == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.surfaceView;
      // findChildViewById returns whatever view has this id, so a view here that is not a
      // SurfaceView fails with ClassCastException instead of the missing-view exception.
      SurfaceView surfaceView = ViewBindings.findChildViewById(rootView, id);
      if (surfaceView == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      TitleBinding binding_title = TitleBinding.bind(title);

      id = R.id.total_time;
      TextView totalTime = ViewBindings.findChildViewById(rootView, id);
      if (totalTime == null) {
        break missingId;
      }

      // The constructor arguments follow the same order as the lookups, and the cast needs a
      // RelativeLayout root.
      return new ActivityVideoPlayBinding((RelativeLayout) rootView, btPlay, control, ibPlay,
          llControl, binding_loadingProcess, playTime, seekBar, surfaceView, binding_title,
          totalTime);
    }
    // Example: a layout lacking only total_time passes nine lookups, then arrives here with id
    // equal to R.id.total_time, giving a message ending in id/total_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
