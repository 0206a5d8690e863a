/*
 * Binds the fragment_eraser_size_picker layout, a LinearLayout root holding three image views for
 * large, medium and small. Both inflate overloads route the new tree through bind. bind finds each
 * image by id, in that order, and only calls the private constructor once all three exist.
 * Otherwise it throws a NullPointerException naming the first view it could not find.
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

public final class FragmentEraserSizePickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLarge;

  @NonNull
  public final ImageView ivMedium;

  @NonNull
  public final ImageView ivSmall;

  /**
   * Private, so instances exist only after bind's checks pass.
   */
  private FragmentEraserSizePickerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivLarge, @NonNull ImageView ivMedium, @NonNull ImageView ivSmall) {
    this.rootView = rootView;
    this.ivLarge = ivLarge;
    this.ivMedium = ivMedium;
    this.ivSmall = ivSmall;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEraserSizePickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEraserSizePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached; adding to the parent is decided by the flag below.
    View root = inflater.inflate(R.layout.fragment_eraser_size_picker, parent, false);
    // Requires a non-null parent when true, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEraserSizePickerBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // Each break exits the block with id left on the missing view; for example, a missing
    // iv_medium skips the iv_small lookup.
    missingId: {
      id = R.id.iv_large;
      ImageView ivLarge = ViewBindings.findChildViewById(rootView, id);
      if (ivLarge == null) {
        break missingId;
      }

      id = R.id.iv_medium;
      ImageView ivMedium = ViewBindings.findChildViewById(rootView, id);
      if (ivMedium == null) {
        break missingId;
      }

      id = R.id.iv_small;
      ImageView ivSmall = ViewBindings.findChildViewById(rootView, id);
      if (ivSmall == null) {
        break missingId;
      }

      // The root is cast only after the three lookups succeed; a root of another type throws a
      // ClassCastException.
      return new FragmentEraserSizePickerBinding((LinearLayout) rootView, ivLarge, ivMedium,
          ivSmall);
    }
    // The id's resource name makes the error message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
