/*
 * Exposes the dialog's text view as loadWhat and creates or finds the binding through
 * DataBindingUtil, which supplies the concrete subclass for R.layout.layout_load.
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
 * Typed access to the views of R.layout.layout_load, the loading dialog.
 */
public abstract class LayoutLoadBinding extends ViewDataBinding {
  @NonNull
  public final TextView loadWhat;

  protected LayoutLoadBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView loadWhat) {
    super(_bindingComponent, _root, _localFieldCount);
    // Final and set once, so the field always refers to the view found when the binding was built.
    this.loadWhat = loadWhat;
  }

  @NonNull
  public static LayoutLoadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.layout_load, root, attachToRoot);
  }

  @NonNull
  public static LayoutLoadBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached binding; the caller must add its root to a window or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoadBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
