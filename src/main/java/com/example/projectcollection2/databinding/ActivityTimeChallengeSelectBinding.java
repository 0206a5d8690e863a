/*
 * Binds the activity_time_challenge_select layout, whose root is a LinearLayout exposed both by
 * getRoot and as main, to three image views and a TitleBar. inflate creates the tree and passes it
 * to bind. bind checks the children in a fixed order and throws on the first one missing. Callers
 * therefore get either a complete binding or an exception, never one with a null field.
 */
package com.example.projectcollection2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.projectcollection2.R;
import com.example.projectcollection2.view.TitleBar;

public final class ActivityTimeChallengeSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivEasy;

  @NonNull
  public final ImageView ivHard;

  @NonNull
  public final ImageView ivMedium;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final TitleBar tbTitle;

  private ActivityTimeChallengeSelectBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivEasy, @NonNull ImageView ivHard, @NonNull ImageView ivMedium,
      @NonNull LinearLayout main, @NonNull TitleBar tbTitle) {
    this.rootView = rootView;
    this.ivEasy = ivEasy;
    this.ivHard = ivHard;
    this.ivMedium = ivMedium;
    this.main = main;
    this.tbTitle = tbTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTimeChallengeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attach set to false, the root is returned unattached and gets no
    // layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTimeChallengeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent here only affects layout params; attaching happens below, and only if
    // asked.
    View root = inflater.inflate(R.layout.activity_time_challenge_select, parent, false);
    // A true flag with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTimeChallengeSelectBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // After a break, id still holds the view that could not be found; the lookups after it are
    // skipped.
    missingId: {
      id = R.id.iv_easy;
      ImageView ivEasy = ViewBindings.findChildViewById(rootView, id);
      if (ivEasy == null) {
        break missingId;
      }

      id = R.id.iv_hard;
      ImageView ivHard = ViewBindings.findChildViewById(rootView, id);
      if (ivHard == null) {
        break missingId;
      }

      id = R.id.iv_medium;
      ImageView ivMedium = ViewBindings.findChildViewById(rootView, id);
      if (ivMedium == null) {
        break missingId;
      }

      // The root itself serves as main, so a root of any other type fails with a
      // ClassCastException.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.tb_title;
      TitleBar tbTitle = ViewBindings.findChildViewById(rootView, id);
      if (tbTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded.
      return new ActivityTimeChallengeSelectBinding((LinearLayout) rootView, ivEasy, ivHard,
          ivMedium, main, tbTitle);
    }
    // The resource name, not the raw integer, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
