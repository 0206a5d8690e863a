/*
 * Binds the dialog_color_picker layout: two TextView buttons, a ColorPickerView and two
 * LinearLayout rows for history and preset colors, under a LinearLayout root. Both inflate
 * overloads go through bind. bind checks the five children in order and either builds the binding
 * through the private constructor or throws, naming the first missing view. Unlike the other
 * root-typed bindings here, the root is not also exposed as a separate field. It is reached only
 * through getRoot.
 */
package com.example.projectcollection2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.projectcollection2.R;
import com.example.projectcollection2.view.ColorPickerView;

public final class DialogColorPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final ColorPickerView colorPickerView;

  @NonNull
  public final LinearLayout llHistoryColors;

  @NonNull
  public final LinearLayout llPresetColors;

  /**
   * Private, so only bind can create an instance, after every view has been verified.
   */
  private DialogColorPickerBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnConfirm, @NonNull ColorPickerView colorPickerView,
      @NonNull LinearLayout llHistoryColors, @NonNull LinearLayout llPresetColors) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.colorPickerView = colorPickerView;
    this.llHistoryColors = llHistoryColors;
    this.llPresetColors = llPresetColors;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Typed as LinearLayout instead of View, because bind has already cast the root.
    return rootView;
  }

  @NonNull
  public static DialogColorPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogColorPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params.
    View root = inflater.inflate(R.layout.dialog_color_picker, parent, false);
    // The caller must pass a non-null parent when the flag is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogColorPickerBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // A break skips the constructor call and leaves id on the view that was not found.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.color_picker_view;
      ColorPickerView colorPickerView = ViewBindings.findChildViewById(rootView, id);
      if (colorPickerView == null) {
        break missingId;
      }

      id = R.id.ll_history_colors;
      LinearLayout llHistoryColors = ViewBindings.findChildViewById(rootView, id);
      if (llHistoryColors == null) {
        break missingId;
      }

      id = R.id.ll_preset_colors;
      LinearLayout llPresetColors = ViewBindings.findChildViewById(rootView, id);
      if (llPresetColors == null) {
        break missingId;
      }

      // The root cast runs only here, after all five lookups succeeded; a root of another type
      // throws a ClassCastException.
      return new DialogColorPickerBinding((LinearLayout) rootView, btnCancel, btnConfirm,
          colorPickerView, llHistoryColors, llPresetColors);
    }
    // The name is looked up from the root's resources so the exception says which view was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
