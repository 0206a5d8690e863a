/*
 * Gives typed, non-null access to six views of the fragment_page1 layout: a CanvasView, the
 * FrameLayout around it, three ImageViews and a RecyclerView. Each static factory ends in one of
 * two library calls. inflateInternal inflates R.layout.fragment_page1, and ViewDataBinding.bind
 * wraps a view that is already inflated. Either way the instance returned has had its final view
 * fields filled by the constructor. The non-deprecated overloads only add
 * DataBindingUtil.getDefaultComponent() and forward to their deprecated counterparts.
 */
package com.example.projectcollection2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.example.projectcollection2.R;
import com.example.projectcollection2.view.CanvasView;

public abstract class FragmentPage1Binding extends ViewDataBinding {
  /**
   * Each view field is assigned exactly once, in the constructor, and never reassigned.
   */
  @NonNull
  public final CanvasView cvCanvas;

  @NonNull
  public final FrameLayout flCanvasContainer;

  @NonNull
  public final ImageView ivCanvas;

  @NonNull
  public final ImageView ivRedo;

  @NonNull
  public final ImageView ivRevoke;

  @NonNull
  public final RecyclerView rvRecyclerNavigation;

  /**
   * Receives views that a subclass has already resolved. _localFieldCount goes to ViewDataBinding
   * for tracking observed fields, and FragmentPage1BindingImpl passes 0 here.
   */
  protected FragmentPage1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      CanvasView cvCanvas, FrameLayout flCanvasContainer, ImageView ivCanvas, ImageView ivRedo,
      ImageView ivRevoke, RecyclerView rvRecyclerNavigation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvCanvas = cvCanvas;
    this.flCanvasContainer = flCanvasContainer;
    this.ivCanvas = ivCanvas;
    this.ivRedo = ivRedo;
    this.ivRevoke = ivRevoke;
    this.rvRecyclerNavigation = rvRecyclerNavigation;
  }

  @NonNull
  public static FragmentPage1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component, so callers need not hold a component of their
    // own.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} with {@link
   *   DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  @MainThread
  public static FragmentPage1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root. With false, root only supplies
    // layout parameters, as with LayoutInflater.inflate.
    return ViewDataBinding.<FragmentPage1Binding>inflateInternal(inflater, R.layout.fragment_page1, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPage1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} with {@link DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  @MainThread
  public static FragmentPage1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the layout's root view gets no parent-derived layout parameters
    // until it is attached somewhere.
    return ViewDataBinding.<FragmentPage1Binding>inflateInternal(inflater, R.layout.fragment_page1, null, false, component);
  }

  @NonNull
  public static FragmentPage1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} with {@link DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  @MainThread
  public static FragmentPage1Binding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for R.layout.fragment_page1 on view and narrows the result to this
    // type.
    return (FragmentPage1Binding)bind(component, view, R.layout.fragment_page1);
  }
}
