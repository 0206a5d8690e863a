/*
 * Abstract data-binding entry for the tips dialog, holding its cancel, confirm and tips TextViews
 * as final fields set by the protected constructor. Both inflate overloads and bind go through
 * DataBindingUtil, which returns the concrete subclass tied to the layout.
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
 * Typed access to the views of R.layout.dia_tips, a tip with confirm and cancel.
 */
public abstract class DiaTipsBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTips;

  /**
   * Subclasses pass the views in the order tvCancel, tvConfirm, tvTips, and the final fields keep
   * them for the binding's life.
   */
  protected DiaTipsBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvCancel, TextView tvConfirm, TextView tvTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvTips = tvTips;
  }

  @NonNull
  public static DiaTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.dia_tips, root, attachToRoot);
  }

  @NonNull
  public static DiaTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null root and attachToRoot false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiaTipsBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
