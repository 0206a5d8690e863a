/*
 * Inflates or wraps the video preview layout and exposes its root LinearLayout, title bar and
 * VideoView as typed fields. Both inflate overloads inflate unattached, optionally add the root to
 * the parent, and then call bind. bind resolves the two children in a fixed order and fails with
 * the resource name of the first one it cannot find.
 */
package com.example.projectcollection2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.projectcollection2.R;
import com.example.projectcollection2.view.TitleBar;

/**
 * Binding for activity_video_preview: the title bar over the video.
 */
public final class ActivityVideoPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBar tbTitle;

  @NonNull
  public final VideoView vvVideo;

  /**
   * Private, so instances come only from bind, after both children have been found.
   */
  private ActivityVideoPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull TitleBar tbTitle,
      @NonNull VideoView vvVideo) {
    this.rootView = rootView;
    this.tbTitle = tbTitle;
    this.vvVideo = vvVideo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so attachment happens only through addView below. A
    // null parent is allowed only when attachToParent is false.
    View root = inflater.inflate(R.layout.activity_video_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoPreviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in order tb_title then vv_video. If both are missing, the error names tb_title,
    // because the block is left at the first null.
    missingId: {
      id = R.id.tb_title;
      TitleBar tbTitle = ViewBindings.findChildViewById(rootView, id);
      if (tbTitle == null) {
        break missingId;
      }

      id = R.id.vv_video;
      VideoView vvVideo = ViewBindings.findChildViewById(rootView, id);
      if (vvVideo == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityVideoPreviewBinding((LinearLayout) rootView, tbTitle, vvVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the numeric id left in id into its package-qualified name for the
    // message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
