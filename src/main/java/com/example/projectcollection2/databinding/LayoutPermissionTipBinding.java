/*
 * Gives typed access to the tip text view and creates or finds bindings through DataBindingUtil,
 * which picks the concrete subclass from the layout. The view field is set once by that subclass.
 */
package com.example.projectcollection2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.projectcollection2.R;

/**
 * Typed access to the views of R.layout.layout_permission_tip, the banner shown while the system asks.
 */
public abstract class LayoutPermissionTipBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvPermissionTip;

  protected LayoutPermissionTipBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvPermissionTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvPermissionTip = tvPermissionTip;
  }

  @NonNull
  public static LayoutPermissionTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The view is attached only when root is non-null and attachToRoot is true; the binding
    // returned is for the inflated layout either way.
    return DataBindingUtil.inflate(inflater, R.layout.layout_permission_tip, root, attachToRoot);
  }

  @NonNull
  public static LayoutPermissionTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPermissionTipBinding bind(@NonNull View view) {
    // Throws IllegalArgumentException if the view was not inflated from a binding layout.
    return DataBindingUtil.bind(view);
  }
}
