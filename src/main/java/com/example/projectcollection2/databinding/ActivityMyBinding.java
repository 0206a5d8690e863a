/*
 * Binds the activity_my layout: a RelativeLayout root with a head section, a head image, a
 * function list and a title bar. inflate turns the layout into views and defers to bind. bind
 * looks up each child in order and either returns all four references together or throws, naming
 * the first one that is missing.
 */
package com.example.projectcollection2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.projectcollection2.R;
import com.example.projectcollection2.view.TitleBar;

public final class ActivityMyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout head;

  @NonNull
  public final ImageView headImg;

  @NonNull
  public final RecyclerView rvRecyclerFunc;

  @NonNull
  public final TitleBar tbTitle;

  private ActivityMyBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout head,
      @NonNull ImageView headImg, @NonNull RecyclerView rvRecyclerFunc,
      @NonNull TitleBar tbTitle) {
    this.rootView = rootView;
    this.head = head;
    this.headImg = headImg;
    this.rvRecyclerFunc = rvRecyclerFunc;
    this.tbTitle = tbTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false). With no parent, the root's layout_* attributes
    // are not applied and the root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and addView is called separately. This way the returned
    // root is the inflated view in both cases; inflating with true would return the parent
    // instead.
    View root = inflater.inflate(R.layout.activity_my, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break leaves id at the failing lookup. For example, when head exists but head_img does
    // not, id holds head_img, and the code after the block turns it into the message.
    missingId: {
      id = R.id.head;
      LinearLayout head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      id = R.id.head_img;
      ImageView headImg = ViewBindings.findChildViewById(rootView, id);
      if (headImg == null) {
        break missingId;
      }

      id = R.id.rv_recycler_func;
      RecyclerView rvRecyclerFunc = ViewBindings.findChildViewById(rootView, id);
      if (rvRecyclerFunc == null) {
        break missingId;
      }

      id = R.id.tb_title;
      TitleBar tbTitle = ViewBindings.findChildViewById(rootView, id);
      if (tbTitle == null) {
        break missingId;
      }

      return new ActivityMyBinding((RelativeLayout) rootView, head, headImg, rvRecyclerFunc,
          tbTitle);
    }
    // The block can only be left this way through a break, so building the binding is skipped
    // whenever any child is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
