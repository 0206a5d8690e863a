/*
 * Binds the activity_pixel_art_select layout, a LinearLayout root holding a RecyclerView and a
 * title bar. inflate builds the tree and bind resolves the two children, and the root itself is
 * also exposed as main.
 */
package com.example.projectcollection2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.projectcollection2.R;
import com.example.projectcollection2.view.TitleBar;

public final class ActivityPixelArtSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView. bind gets it from a cast, so it can never trigger the missing-view
   * error.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final RecyclerView rvPixelArts;

  @NonNull
  public final TitleBar tbTitle;

  private ActivityPixelArtSelectBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout main,
      @NonNull RecyclerView rvPixelArts, @NonNull TitleBar tbTitle) {
    this.rootView = rootView;
    this.main = main;
    this.rvPixelArts = rvPixelArts;
    this.tbTitle = tbTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPixelArtSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPixelArtSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. Attaching happens through addView, so bind receives the
    // inflated root, not parent.
    View root = inflater.inflate(R.layout.activity_pixel_art_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPixelArtSelectBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The cast runs before any lookup. A root that is not a LinearLayout therefore throws
      // ClassCastException even when both children exist, and no break can occur before id is
      // assigned.
      LinearLayout main = (LinearLayout) rootView;

      // This id is spelled rvPixelArts, unlike the snake_case ids in the other layouts, so the
      // layout entry must use exactly that name.
      id = R.id.rvPixelArts;
      RecyclerView rvPixelArts = ViewBindings.findChildViewById(rootView, id);
      if (rvPixelArts == null) {
        break missingId;
      }

      id = R.id.tb_title;
      TitleBar tbTitle = ViewBindings.findChildViewById(rootView, id);
      if (tbTitle == null) {
        break missingId;
      }

      return new ActivityPixelArtSelectBinding((LinearLayout) rootView, main, rvPixelArts, tbTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
