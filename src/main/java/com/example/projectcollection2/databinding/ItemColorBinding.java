/*
 * The static helpers route through DataBindingUtil, which picks the concrete subclass for
 * R.layout.item_color. The swatch view is passed in once by that subclass and never reassigned.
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
 * Typed access to the views of R.layout.item_color, one colour swatch.
 */
public abstract class ItemColorBinding extends ViewDataBinding {
  @NonNull
  public final View viewColor;

  protected ItemColorBinding(Object _bindingComponent, View _root, int _localFieldCount, View viewColor) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewColor = viewColor;
  }

  @NonNull
  public static ItemColorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.item_color, root, attachToRoot);
  }

  @NonNull
  public static ItemColorBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached view with no parent layout params, for callers that add it to a container
    // themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemColorBinding bind(@NonNull View view) {
    // Returns the binding already stored on the view if one exists, otherwise builds one from the
    // view's layout tag.
    return DataBindingUtil.bind(view);
  }
}
