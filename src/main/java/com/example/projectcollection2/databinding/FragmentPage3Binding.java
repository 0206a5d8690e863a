/*
 * Gives typed, non-null access to nine views of the fragment_page3 layout. These are three
 * FrameLayouts (the root, a stage and a focus-card container), a GridLayout, four TextViews and a
 * plain View. Each static factory ends in one of two calls. inflateInternal inflates
 * R.layout.fragment_page3, and ViewDataBinding.bind wraps a view that is already inflated. The
 * instance returned has all nine fields set by its constructor. The non-deprecated overloads only
 * add DataBindingUtil.getDefaultComponent() before forwarding to their deprecated counterparts.
 */
package com.example.projectcollection2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.projectcollection2.R;

public abstract class FragmentPage3Binding extends ViewDataBinding {
  /**
   * All nine view fields are final and assigned once, in the constructor.
   */
  @NonNull
  public final FrameLayout flFocusCardContainer;

  /**
   * FragmentPage3BindingImpl fills this field from bindings[0], which is the layout's root view
   * itself.
   */
  @NonNull
  public final FrameLayout flPage3Root;

  @NonNull
  public final FrameLayout flPage3Stage;

  @NonNull
  public final GridLayout glCardGrid;

  @NonNull
  public final TextView tvBlessingLeftBottom;

  @NonNull
  public final TextView tvBlessingLeftTop;

  @NonNull
  public final TextView tvBlessingRightBottom;

  @NonNull
  public final TextView tvBlessingRightTop;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View vBlankOverlay;

  /**
   * The parameter order differs from the slot order in FragmentPage3BindingImpl, which reorders
   * its array to match this list. _localFieldCount goes to ViewDataBinding.
   */
  protected FragmentPage3Binding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flFocusCardContainer, FrameLayout flPage3Root, FrameLayout flPage3Stage,
      GridLayout glCardGrid, TextView tvBlessingLeftBottom, TextView tvBlessingLeftTop,
      TextView tvBlessingRightBottom, TextView tvBlessingRightTop, View vBlankOverlay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flFocusCardContainer = flFocusCardContainer;
    this.flPage3Root = flPage3Root;
    this.flPage3Stage = flPage3Stage;
    this.glCardGrid = glCardGrid;
    this.tvBlessingLeftBottom = tvBlessingLeftBottom;
    this.tvBlessingLeftTop = tvBlessingLeftTop;
    this.tvBlessingRightBottom = tvBlessingRightBottom;
    this.tvBlessingRightTop = tvBlessingRightTop;
    this.vBlankOverlay = vBlankOverlay;
  }

  @NonNull
  public static FragmentPage3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} with {@link
   *   DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  @MainThread
  public static FragmentPage3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added under root. Otherwise root only shapes the layout
    // parameters of the inflated root.
    return ViewDataBinding.<FragmentPage3Binding>inflateInternal(inflater, R.layout.fragment_page3, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPage3Binding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with the default component; the result is inflated without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} with {@link DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  @MainThread
  public static FragmentPage3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false yields a detached tree with no parent-derived layout parameters.
    return ViewDataBinding.<FragmentPage3Binding>inflateInternal(inflater, R.layout.fragment_page3, null, false, component);
  }

  @NonNull
  public static FragmentPage3Binding bind(@NonNull View view) {
    // Binds an already inflated fragment_page3 view through the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} with {@link DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  @MainThread
  public static FragmentPage3Binding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for R.layout.fragment_page3 on view and narrows it to this type.
    return (FragmentPage3Binding)bind(component, view, R.layout.fragment_page3);
  }
}
