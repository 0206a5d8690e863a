/*
 * Gives typed access to the title TextView of R.layout.layout_title and the static ways to obtain
 * a binding. inflate builds a new view tree, while bind attaches to one that already exists; both
 * go through DataBindingUtil, which returns the concrete LayoutTitleBindingImpl registered for the
 * layout.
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
 * Typed access to the views of R.layout.layout_title, the content of a TitleBar.
 */
public abstract class LayoutTitleBinding extends ViewDataBinding {
  @NonNull
  public final TextView title;

  /**
   * Called only by the generated subclass, which passes in the TextView it found by id.
   */
  protected LayoutTitleBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
  }

  @NonNull
  public static LayoutTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the new tree is added to root at once; with false, root only supplies
    // layout params.
    return DataBindingUtil.inflate(inflater, R.layout.layout_title, root, attachToRoot);
  }

  @NonNull
  public static LayoutTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root view's layout_ attributes have nothing to apply against until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTitleBinding bind(@NonNull View view) {
    // view must be the root of an inflated layout_title; a binding already stored on it is
    // returned rather than a new one.
    return DataBindingUtil.bind(view);
  }
}
