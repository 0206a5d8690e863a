/*
 * Inflates or wraps the privacy screen's layout and exposes its root LinearLayout, title bar and
 * text view as typed fields. Both inflate overloads end in bind. bind looks up each child by id
 * once and stops at the first one it cannot find, reporting that view's resource name, so callers
 * never receive a half-filled binding.
 */
package com.example.projectcollection2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.projectcollection2.R;
import com.example.projectcollection2.view.TitleBar;

/**
 * Binding for activity_privacy: the title bar over the privacy policy text.
 */
public final class ActivityPrivacyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBar tbTitle;

  @NonNull
  public final TextView tvText;

  /**
   * Private, so every instance comes from bind, which has already checked that both children
   * exist.
   */
  private ActivityPrivacyBinding(@NonNull LinearLayout rootView,
      @NonNull TitleBar tbTitle,
      @NonNull TextView tvText) {
    this.rootView = rootView;
    this.tbTitle = tbTitle;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets parent supply only layout params, and the attach is
    // done by hand below. This means parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labeled block is left early at the first missing view, and id still holds that view's id
    // for the message after the block. Reaching the return means both lookups succeeded.
    missingId: {
      id = R.id.tb_title;
      TitleBar tbTitle = ViewBindings.findChildViewById(rootView, id);
      if (tbTitle == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityPrivacyBinding((LinearLayout) rootView, tbTitle, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if tv_text is absent, the message ends with the full resource name that
    // getResourceName returns for R.id.tv_text.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
