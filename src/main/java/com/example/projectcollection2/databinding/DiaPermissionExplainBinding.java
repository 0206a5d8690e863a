/*
 * Abstract data-binding entry for the permission explanation dialog, holding its cancel, confirm
 * and reason TextViews as final fields. Creation goes through DataBindingUtil in both inflate
 * overloads and in bind, which yields the concrete subclass for the layout.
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
 * Typed access to the views of R.layout.dia_permission_explain, shown before a permission is asked.
 */
public abstract class DiaPermissionExplainBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvPermissionReason;

  /**
   * Subclasses supply the views in the order tvCancel, tvConfirm, tvPermissionReason; the fields
   * cannot be reassigned afterwards.
   */
  protected DiaPermissionExplainBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvCancel, TextView tvConfirm, TextView tvPermissionReason) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvPermissionReason = tvPermissionReason;
  }

  @NonNull
  public static DiaPermissionExplainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.dia_permission_explain, root, attachToRoot);
  }

  @NonNull
  public static DiaPermissionExplainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no root and no attachment, so the caller decides where the view goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiaPermissionExplainBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
