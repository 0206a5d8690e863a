/*
 * Gives typed, non-null access to the single RecyclerView of the fragment_pen_style_picker layout.
 * Every static factory ends in one of two calls. inflateInternal inflates
 * R.layout.fragment_pen_style_picker, and ViewDataBinding.bind wraps a view that is already
 * inflated. The instance returned carries that RecyclerView in rvPenStyles. The non-deprecated
 * overloads add DataBindingUtil.getDefaultComponent() and forward to the deprecated forms.
 */
package com.example.projectcollection2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.example.projectcollection2.R;

public abstract class FragmentPenStylePickerBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvPenStyles;

  /**
   * A subclass supplies the already resolved RecyclerView. _localFieldCount is forwarded to
   * ViewDataBinding for tracking observed fields.
   */
  protected FragmentPenStylePickerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvPenStyles) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvPenStyles = rvPenStyles;
  }

  @NonNull
  public static FragmentPenStylePickerBinding inflate(@NonNull LayoutInflater inflater,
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
  public static FragmentPenStylePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated tree to root. False uses root only for layout
    // parameters.
    return ViewDataBinding.<FragmentPenStylePickerBinding>inflateInternal(inflater, R.layout.fragment_pen_style_picker, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPenStylePickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with the default component, inflating without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} with {@link DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  @MainThread
  public static FragmentPenStylePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false produce a detached tree whose root has no parent-derived layout
    // parameters.
    return ViewDataBinding.<FragmentPenStylePickerBinding>inflateInternal(inflater, R.layout.fragment_pen_style_picker, null, false, component);
  }

  @NonNull
  public static FragmentPenStylePickerBinding bind(@NonNull View view) {
    // Binds an already inflated fragment_pen_style_picker view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} with {@link DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  @MainThread
  public static FragmentPenStylePickerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Resolves the binding for R.layout.fragment_pen_style_picker on view and narrows it to this
    // type.
    return (FragmentPenStylePickerBinding)bind(component, view, R.layout.fragment_pen_style_picker);
  }
}
