/*
 * Declares typed fields for the fragment_color_picker layout and the static entry points for
 * inflating or binding it. This class only holds references. The view lookup is done by its bound
 * subclass, which fills the protected constructor's arguments from the mapped views. The overloads
 * without a component use DataBindingUtil.getDefaultComponent() and forward to the component
 * overloads. Those overloads hand the layout id to ViewDataBinding's inflateInternal or bind and
 * cast the result back to this type.
 */
package com.example.projectcollection2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.example.projectcollection2.R;
import com.example.projectcollection2.view.ColorPickerView;

public abstract class FragmentColorPickerBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final ColorPickerView colorPicker;

  @NonNull
  public final RecyclerView rvHistoryColors;

  @NonNull
  public final RecyclerView rvPresetColors;

  @NonNull
  public final SeekBar seekBrushSize;

  @NonNull
  public final SeekBar seekSaturation;

  @NonNull
  public final SeekBar seekValue;

  @NonNull
  public final TextView tvBrushSize;

  /**
   * The eight view arguments are in alphabetical field order, not layout order, so a subclass must
   * pass them in exactly this sequence.
   */
  protected FragmentColorPickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnConfirm, ColorPickerView colorPicker, RecyclerView rvHistoryColors,
      RecyclerView rvPresetColors, SeekBar seekBrushSize, SeekBar seekSaturation,
      SeekBar seekValue, TextView tvBrushSize) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.colorPicker = colorPicker;
    this.rvHistoryColors = rvHistoryColors;
    this.rvPresetColors = rvPresetColors;
    this.seekBrushSize = seekBrushSize;
    this.seekSaturation = seekSaturation;
    this.seekValue = seekValue;
    this.tvBrushSize = tvBrushSize;
  }

  @NonNull
  public static FragmentColorPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // The default component may be null when none was set through DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentColorPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, then binds the new tree.
    return ViewDataBinding.<FragmentColorPickerBinding>inflateInternal(inflater, R.layout.fragment_color_picker, null, false, component);
  }

  @NonNull
  public static FragmentColorPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the parent and attach flag, so the caller's parent decides the layout params and
    // whether the root is added.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentColorPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentColorPickerBinding>inflateInternal(inflater, R.layout.fragment_color_picker, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentColorPickerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentColorPickerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from fragment_color_picker.
    return (FragmentColorPickerBinding)bind(component, view, R.layout.fragment_color_picker);
  }
}
