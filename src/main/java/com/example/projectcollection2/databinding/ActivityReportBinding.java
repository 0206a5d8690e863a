/*
 * Abstract data-binding entry for the report layout. Both inflate overloads and bind hand the work
 * to DataBindingUtil, which creates the concrete subclass registered for this layout. The
 * protected constructor only forwards its arguments to ViewDataBinding.
 */
package com.example.projectcollection2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.projectcollection2.R;

/**
 * Typed access to R.layout.activity_report, a layout that no screen shows: only its root.
 */
public abstract class ActivityReportBinding extends ViewDataBinding {
  protected ActivityReportBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_report, root, attachToRoot);
  }

  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null root and false, so the returned binding's root is never attached to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
