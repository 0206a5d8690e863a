/*
 * Declares the typed view fields of the dia_img_preview layout for the data binding library. The
 * library's bound subclass supplies the concrete class. Each overload without a component argument
 * fills in DataBindingUtil.getDefaultComponent() and forwards to the matching component overload.
 * Those component overloads inflate or bind the layout through ViewDataBinding and cast the
 * result.
 */
package com.example.projectcollection2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.projectcollection2.R;

public abstract class DiaImgPreviewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final TextView tvDel;

  /**
   * The root and the local field count are passed up to ViewDataBinding, which uses them to track
   * the bound tree.
   */
  protected DiaImgPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivImg, TextView tvDel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivImg = ivImg;
    this.tvDel = tvDel;
  }

  @NonNull
  public static DiaImgPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the component set process-wide through DataBindingUtil.setDefaultComponent, which may
    // be null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DiaImgPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, then binds the new tree.
    return ViewDataBinding.<DiaImgPreviewBinding>inflateInternal(inflater, R.layout.dia_img_preview, null, false, component);
  }

  @NonNull
  public static DiaImgPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DiaImgPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal lets the inflater do the attaching when attachToRoot is true.
    return ViewDataBinding.<DiaImgPreviewBinding>inflateInternal(inflater, R.layout.dia_img_preview, root, attachToRoot, component);
  }

  @NonNull
  public static DiaImgPreviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DiaImgPreviewBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for the layout id and casts it, so the view must come from
    // dia_img_preview.
    return (DiaImgPreviewBinding)bind(component, view, R.layout.dia_img_preview);
  }
}
