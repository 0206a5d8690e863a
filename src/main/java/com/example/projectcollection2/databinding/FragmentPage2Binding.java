/*
 * Gives typed, non-null access to the four ImageViews of the fragment_page2 layout. Every static
 * factory ends in one of two calls. inflateInternal inflates R.layout.fragment_page2, and
 * ViewDataBinding.bind wraps a view that is already inflated. Either way the instance returned has
 * its four fields set by the constructor. The non-deprecated overloads pass
 * DataBindingUtil.getDefaultComponent() to their deprecated counterparts, so both routes produce
 * the same kind of binding.
 */
package com.example.projectcollection2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.projectcollection2.R;

public abstract class FragmentPage2Binding extends ViewDataBinding {
  @NonNull
  public final ImageView ivFunc1;

  @NonNull
  public final ImageView ivFunc2;

  @NonNull
  public final ImageView ivFunc3;

  @NonNull
  public final ImageView ivFunc4;

  /**
   * Called by a subclass with the four views already resolved. _localFieldCount is forwarded to
   * ViewDataBinding for tracking observed fields.
   */
  protected FragmentPage2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivFunc1, ImageView ivFunc2, ImageView ivFunc3, ImageView ivFunc4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivFunc1 = ivFunc1;
    this.ivFunc2 = ivFunc2;
    this.ivFunc3 = ivFunc3;
    this.ivFunc4 = ivFunc4;
  }

  @NonNull
  public static FragmentPage2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload with the default binding component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} with {@link
   *   DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  @MainThread
  public static FragmentPage2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated views join root. When it is false, root is used only
    // for layout parameters.
    return ViewDataBinding.<FragmentPage2Binding>inflateInternal(inflater, R.layout.fragment_page2, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPage2Binding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with the default component; inflation then happens with no parent at all.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} with {@link DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  @MainThread
  public static FragmentPage2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false inflates a detached tree whose root has no parent-derived layout
    // parameters.
    return ViewDataBinding.<FragmentPage2Binding>inflateInternal(inflater, R.layout.fragment_page2, null, false, component);
  }

  @NonNull
  public static FragmentPage2Binding bind(@NonNull View view) {
    // Wraps a view that was inflated from fragment_page2 elsewhere, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} with {@link DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  @MainThread
  public static FragmentPage2Binding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for R.layout.fragment_page2 on view and narrows it to this type.
    return (FragmentPage2Binding)bind(component, view, R.layout.fragment_page2);
  }
}
