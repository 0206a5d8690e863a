/*
 * Inflates activity_ad_show and wraps its root, which bind casts to FrameLayout; the one-argument
 * inflate passes no parent and does not attach. With no child views to look up, bind cannot fail
 * on a missing id.
 */
package com.example.projectcollection2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.projectcollection2.R;

/**
 * Binding for activity_ad_show, where the splash ad stood: only its root.
 */
public final class ActivityAdShowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ActivityAdShowBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but never attaching lets the root take layout parameters from the
    // parent; attachToParent then adds it by hand.
    View root = inflater.inflate(R.layout.activity_ad_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdShowBinding bind(@NonNull View rootView) {
    return new ActivityAdShowBinding((FrameLayout) rootView);
  }
}
