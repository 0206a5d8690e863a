/*
 * Binds the activity_main layout: a RelativeLayout root holding a FragmentPager, a page navigation
 * list with its container and indicator, and two FrameLayout slots. inflate builds the view tree
 * and passes it to bind. bind resolves the children in a fixed order and fails on the first one it
 * cannot find, so a returned object holds a found view in every field.
 */
package com.example.projectcollection2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.projectcollection2.R;
import com.example.projectcollection2.view.FragmentPager;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout clBabber;

  @NonNull
  public final FrameLayout clFlow;

  @NonNull
  public final FrameLayout flPageNavigationContainer;

  @NonNull
  public final FragmentPager fpFragment;

  /**
   * Same object as rootView. bind takes it from a cast of the root rather than from a child
   * lookup, so the root is exposed under this name as well.
   */
  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final RecyclerView rvPageNavigation;

  @NonNull
  public final View vPageNavigationIndicator;

  private ActivityMainBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout clBabber,
      @NonNull FrameLayout clFlow, @NonNull FrameLayout flPageNavigationContainer,
      @NonNull FragmentPager fpFragment, @NonNull RelativeLayout main,
      @NonNull RecyclerView rvPageNavigation, @NonNull View vPageNavigationIndicator) {
    this.rootView = rootView;
    this.clBabber = clBabber;
    this.clFlow = clFlow;
    this.flPageNavigationContainer = flPageNavigationContainer;
    this.fpFragment = fpFragment;
    this.main = main;
    this.rvPageNavigation = rvPageNavigation;
    this.vPageNavigationIndicator = vPageNavigationIndicator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false keeps the inflater from attaching the root while still giving it
    // the parent's layout params. addView below attaches it only when asked, and that requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in this order: cl_babber, cl_flow, fl_page_navigation_container, fp_fragment,
    // rv_page_navigation, v_page_navigation_indicator. If cl_flow and fp_fragment are both absent,
    // id still holds cl_flow when the break happens, so only that name reaches the exception.
    missingId: {
      id = R.id.cl_babber;
      FrameLayout clBabber = ViewBindings.findChildViewById(rootView, id);
      if (clBabber == null) {
        break missingId;
      }

      id = R.id.cl_flow;
      FrameLayout clFlow = ViewBindings.findChildViewById(rootView, id);
      if (clFlow == null) {
        break missingId;
      }

      id = R.id.fl_page_navigation_container;
      FrameLayout flPageNavigationContainer = ViewBindings.findChildViewById(rootView, id);
      if (flPageNavigationContainer == null) {
        break missingId;
      }

      id = R.id.fp_fragment;
      FragmentPager fpFragment = ViewBindings.findChildViewById(rootView, id);
      if (fpFragment == null) {
        break missingId;
      }

      // This reference comes from a cast, not a search, so it cannot be missing. A root that is
      // not a RelativeLayout throws ClassCastException here, before the remaining lookups.
      RelativeLayout main = (RelativeLayout) rootView;

      id = R.id.rv_page_navigation;
      RecyclerView rvPageNavigation = ViewBindings.findChildViewById(rootView, id);
      if (rvPageNavigation == null) {
        break missingId;
      }

      id = R.id.v_page_navigation_indicator;
      View vPageNavigationIndicator = ViewBindings.findChildViewById(rootView, id);
      if (vPageNavigationIndicator == null) {
        break missingId;
      }

      return new ActivityMainBinding((RelativeLayout) rootView, clBabber, clFlow,
          flPageNavigationContainer, fpFragment, main, rvPageNavigation, vPageNavigationIndicator);
    }
    // getResourceName gives the full name, for example com.example.projectcollection2:id/cl_flow,
    // so the message identifies the exact layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
