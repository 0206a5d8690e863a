/*
 * Wraps the item_pixel_art layout in a typed holder that exposes its one ImageView, on top of the
 * androidx data binding base class. The inflate overloads without a component pass
 * DataBindingUtil's default component to the overloads that take one. Those overloads inflate
 * R.layout.item_pixel_art through inflateInternal, and bind wraps a view already inflated from
 * that layout.
 */
package com.example.projectcollection2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.projectcollection2.R;

public abstract class ItemPixelArtBinding extends ViewDataBinding {
  public final ImageView ivPixelArt;

  /**
   * The ImageView comes from the caller and is stored as given; the other three arguments go to
   * ViewDataBinding unchanged.
   */
  protected ItemPixelArtBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivPixelArt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPixelArt = ivPixelArt;
  }

  public static ItemPixelArtBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPixelArtBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<ItemPixelArtBinding>inflateInternal(inflater, R.layout.item_pixel_art, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller must add the returned root to a
   * hierarchy itself.
   */
  public static ItemPixelArtBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPixelArtBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<ItemPixelArtBinding>inflateInternal(inflater, R.layout.item_pixel_art, null, false, component);
  }

  public static ItemPixelArtBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPixelArtBinding bind(View view, Object component) {
    // The view must be the root of an item_pixel_art layout, because the lookup is keyed by that
    // layout id.
    return (ItemPixelArtBinding)bind(component, view, R.layout.item_pixel_art);
  }
}
