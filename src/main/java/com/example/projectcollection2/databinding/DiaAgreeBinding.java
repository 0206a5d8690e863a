/*
 * Abstract data-binding entry for the consent dialog layout, holding its three TextViews as final
 * fields that the protected constructor fills. The inflate overloads and bind defer to
 * DataBindingUtil, which builds the concrete subclass for the layout.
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
 * Typed access to the views of R.layout.dia_agree, the consent dialog.
 */
public abstract class DiaAgreeBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvAgreeUn;

  @NonNull
  public final TextView tvText;

  /**
   * Subclasses pass views already found, in the order tvAgree, tvAgreeUn, tvText; being final, the
   * fields stay fixed for the binding's life.
   */
  protected DiaAgreeBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvAgree, TextView tvAgreeUn, TextView tvText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAgree = tvAgree;
    this.tvAgreeUn = tvAgreeUn;
    this.tvText = tvText;
  }

  @NonNull
  public static DiaAgreeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.dia_agree, root, attachToRoot);
  }

  @NonNull
  public static DiaAgreeBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument overload with no root and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiaAgreeBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
