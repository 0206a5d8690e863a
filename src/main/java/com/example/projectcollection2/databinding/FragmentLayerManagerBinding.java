/*
 * Declares typed fields for the fragment_layer_manager layout: an add image, a reset row, the
 * layer list and a title text view. Each static entry point resolves to ViewDataBinding's
 * inflateInternal or bind with this layout id. The overloads without a component fill in
 * DataBindingUtil.getDefaultComponent() first, then call the component overloads. The abstract
 * class only stores references. A concrete subclass looks up the views and passes them to the
 * protected constructor.
 */
package com.example.projectcollection2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.example.projectcollection2.R;

public abstract class FragmentLayerManagerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final LinearLayout llReset;

  @NonNull
  public final RecyclerView rvLayers;

  @NonNull
  public final TextView tvTitle;

  /**
   * The view arguments must arrive in this order (ivAdd, llReset, rvLayers, tvTitle), which the
   * subclass follows when casting its mapped views.
   */
  protected FragmentLayerManagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAdd, LinearLayout llReset, RecyclerView rvLayers, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAdd = ivAdd;
    this.llReset = llReset;
    this.rvLayers = rvLayers;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FragmentLayerManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component, which stays null unless set through DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLayerManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, then binds the resulting tree.
    return ViewDataBinding.<FragmentLayerManagerBinding>inflateInternal(inflater, R.layout.fragment_layer_manager, null, false, component);
  }

  @NonNull
  public static FragmentLayerManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards the parent and the flag unchanged, so attaching is left to the inflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLayerManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLayerManagerBinding>inflateInternal(inflater, R.layout.fragment_layer_manager, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLayerManagerBinding bind(@NonNull View view) {
    // Binds an existing view tree rather than inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLayerManagerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from fragment_layer_manager.
    return (FragmentLayerManagerBinding)bind(component, view, R.layout.fragment_layer_manager);
  }
}
