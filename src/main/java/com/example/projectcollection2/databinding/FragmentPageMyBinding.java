/*
 * Inflates or wraps the "my" page layout and exposes its root LinearLayout along with the head
 * image and icon ImageViews. Both inflate overloads inflate unattached, optionally add the root to
 * the parent, and then call bind. bind finds the two required children by id and fails with the
 * resource name of the first one it cannot find.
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

/**
 * Binding for fragment_page_my: the head image and the settings entry.
 */
public final class FragmentPageMyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView headImg;

  @NonNull
  public final ImageView icon;

  /**
   * Private, so instances come only from bind, after both images have been found.
   */
  private FragmentPageMyBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView headImg,
      @NonNull ImageView icon) {
    this.rootView = rootView;
    this.headImg = headImg;
    this.icon = icon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPageMyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPageMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand below, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_page_my, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPageMyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run head_img then icon. The block is left at the first null, with id still set to
    // that view's id for the message.
    missingId: {
      id = R.id.head_img;
      ImageView headImg = ViewBindings.findChildViewById(rootView, id);
      if (headImg == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentPageMyBinding((LinearLayout) rootView, headImg, icon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout lacking R.id.icon yields a message ending in that id's full resource
    // name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
