/*
 * Binds the activity_nature_rubbing layout: a LinearLayout root holding an image canvas, move,
 * rotate, scale, done and save controls, an intensity SeekBar with a value label, a status label,
 * a texture options row and a title bar. Callers get an instance from inflate, or from bind on an
 * existing view. bind checks eleven children in a fixed order, so the constructed object holds a
 * found view in each field.
 */
package com.example.projectcollection2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.projectcollection2.R;
import com.example.projectcollection2.view.TitleBar;

public final class ActivityNatureRubbingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * btnDone, btnMove, btnRotate and btnScale are typed TextView, while btnSave is typed Button.
   * findChildViewById returns whatever view sits at the id, so a layout view whose class does not
   * match the declared type fails with ClassCastException when it is assigned in bind.
   */
  @NonNull
  public final TextView btnDone;

  @NonNull
  public final TextView btnMove;

  @NonNull
  public final TextView btnRotate;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final TextView btnScale;

  @NonNull
  public final ImageView ivCanvas;

  @NonNull
  public final LinearLayout llTextureOptions;

  @NonNull
  public final SeekBar sbIntensity;

  @NonNull
  public final TitleBar tbTitle;

  @NonNull
  public final TextView tvCurrentValue;

  @NonNull
  public final TextView tvStatus;

  private ActivityNatureRubbingBinding(@NonNull LinearLayout rootView, @NonNull TextView btnDone,
      @NonNull TextView btnMove, @NonNull TextView btnRotate, @NonNull Button btnSave,
      @NonNull TextView btnScale, @NonNull ImageView ivCanvas,
      @NonNull LinearLayout llTextureOptions, @NonNull SeekBar sbIntensity,
      @NonNull TitleBar tbTitle, @NonNull TextView tvCurrentValue, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.btnMove = btnMove;
    this.btnRotate = btnRotate;
    this.btnSave = btnSave;
    this.btnScale = btnScale;
    this.ivCanvas = ivCanvas;
    this.llTextureOptions = llTextureOptions;
    this.sbIntensity = sbIntensity;
    this.tbTitle = tbTitle;
    this.tvCurrentValue = tvCurrentValue;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNatureRubbingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNatureRubbingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching through addView instead of the inflater keeps the return value equal to the
    // inflated root, even when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_nature_rubbing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNatureRubbingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The eleven lookups run in declaration order, btn_done first and tv_status last. If only
    // tv_status is absent, ten lookups succeed before the break and the message names tv_status.
    missingId: {
      id = R.id.btn_done;
      TextView btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.btn_move;
      TextView btnMove = ViewBindings.findChildViewById(rootView, id);
      if (btnMove == null) {
        break missingId;
      }

      id = R.id.btn_rotate;
      TextView btnRotate = ViewBindings.findChildViewById(rootView, id);
      if (btnRotate == null) {
        break missingId;
      }

      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btn_scale;
      TextView btnScale = ViewBindings.findChildViewById(rootView, id);
      if (btnScale == null) {
        break missingId;
      }

      id = R.id.iv_canvas;
      ImageView ivCanvas = ViewBindings.findChildViewById(rootView, id);
      if (ivCanvas == null) {
        break missingId;
      }

      id = R.id.ll_texture_options;
      LinearLayout llTextureOptions = ViewBindings.findChildViewById(rootView, id);
      if (llTextureOptions == null) {
        break missingId;
      }

      id = R.id.sb_intensity;
      SeekBar sbIntensity = ViewBindings.findChildViewById(rootView, id);
      if (sbIntensity == null) {
        break missingId;
      }

      id = R.id.tb_title;
      TitleBar tbTitle = ViewBindings.findChildViewById(rootView, id);
      if (tbTitle == null) {
        break missingId;
      }

      id = R.id.tv_current_value;
      TextView tvCurrentValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentValue == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      return new ActivityNatureRubbingBinding((LinearLayout) rootView, btnDone, btnMove, btnRotate,
          btnSave, btnScale, ivCanvas, llTextureOptions, sbIntensity, tbTitle, tvCurrentValue,
          tvStatus);
    }
    // The break skips construction, so a partly found set of views is never wrapped.
    // getResourceName turns the int id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
