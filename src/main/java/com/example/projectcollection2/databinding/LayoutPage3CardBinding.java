/*
 * Holds the views of the layout_page3_card layout as final fields: two FrameLayouts, two
 * ImageViews and two plain Views, so card code can reach them without findViewById. Instances come
 * only from the static inflate and bind methods. The short overloads supply DataBindingUtil's
 * default component, and the overloads that take a component pass R.layout.layout_page3_card to
 * ViewDataBinding.inflateInternal or bind. LayoutPage3CardBindingImpl supplies the views to the
 * protected constructor.
 */
package com.example.projectcollection2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.projectcollection2.R;

public abstract class LayoutPage3CardBinding extends ViewDataBinding {
  public final FrameLayout flCardFront;

  public final FrameLayout flCardRoot;

  public final ImageView ivCardBack;

  public final ImageView ivCardFront;

  public final View vCardGlow;

  public final View vCardShimmer;

  /**
   * Each view argument is stored exactly as given, so the caller must pass them in this order:
   * front frame, root frame, back image, front image, glow, shimmer.
   */
  protected LayoutPage3CardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flCardFront, FrameLayout flCardRoot, ImageView ivCardBack, ImageView ivCardFront,
      View vCardGlow, View vCardShimmer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flCardFront = flCardFront;
    this.flCardRoot = flCardRoot;
    this.ivCardBack = ivCardBack;
    this.ivCardFront = ivCardFront;
    this.vCardGlow = vCardGlow;
    this.vCardShimmer = vCardShimmer;
  }

  public static LayoutPage3CardBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the inflated layout is added to root; with false, root only supplies
   * layout params.
   */
  @Deprecated
  public static LayoutPage3CardBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<LayoutPage3CardBinding>inflateInternal(inflater, R.layout.layout_page3_card, root, attachToRoot, component);
  }

  public static LayoutPage3CardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutPage3CardBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<LayoutPage3CardBinding>inflateInternal(inflater, R.layout.layout_page3_card, null, false, component);
  }

  public static LayoutPage3CardBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the base class lookup result; the view must be the root of layout_page3_card or the cast
   * cannot succeed.
   */
  @Deprecated
  public static LayoutPage3CardBinding bind(View view, Object component) {
    return (LayoutPage3CardBinding)bind(component, view, R.layout.layout_page3_card);
  }
}
