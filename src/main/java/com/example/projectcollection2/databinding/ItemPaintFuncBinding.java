/*
 * Holds the image view for one item_paint_func entry. The static methods reach the concrete
 * binding only through DataBindingUtil, which chooses the subclass by layout.
 */
package com.example.projectcollection2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.projectcollection2.R;

/**
 * Typed access to the views of R.layout.item_paint_func, one tool of the time challenge.
 */
public abstract class ItemPaintFuncBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivImage;

  protected ItemPaintFuncBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivImage = ivImage;
  }

  @NonNull
  public static ItemPaintFuncBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Attaching happens only when root is non-null and attachToRoot is true; otherwise the view is
    // returned detached.
    return DataBindingUtil.inflate(inflater, R.layout.item_paint_func, root, attachToRoot);
  }

  @NonNull
  public static ItemPaintFuncBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaintFuncBinding bind(@NonNull View view) {
    // Calling bind twice on the same view returns the same binding object, since the first call
    // stores it on the view.
    return DataBindingUtil.bind(view);
  }
}
