/*
 * Binds the activity_pixel_art layout: a LinearLayout root holding the PixelArtBoardView, a
 * ScrollView and a HorizontalScrollView, brush, eraser and fill mode entries, a colour palette
 * with a current-colour swatch and an alpha SeekBar, grid, back, colourful, undo and reset
 * controls, and grid size and save labels. inflate hands the new tree to bind. bind makes sixteen
 * child lookups plus one cast of the root in a fixed order and throws on the first miss, so a
 * returned object carries all seventeen public references.
 */
package com.example.projectcollection2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.projectcollection2.R;
import com.example.projectcollection2.view.PixelArtBoardView;

public final class ActivityPixelArtBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnReset;

  @NonNull
  public final TextView btnUndo;

  @NonNull
  public final HorizontalScrollView hsvContainer;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivColorful;

  @NonNull
  public final ImageView ivShowGrid;

  @NonNull
  public final LinearLayout llColorPalette;

  @NonNull
  public final LinearLayout llModeBrush;

  @NonNull
  public final LinearLayout llModeEraser;

  @NonNull
  public final LinearLayout llModeFill;

  /**
   * Same object as rootView, reached through a cast in bind rather than a child lookup.
   */
  @NonNull
  public final LinearLayout main;

  /**
   * Declared with the app's PixelArtBoardView type. The view at pixel_board must be that class or
   * a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final PixelArtBoardView pixelBoard;

  @NonNull
  public final SeekBar sbAlpha;

  @NonNull
  public final ScrollView svContainer;

  @NonNull
  public final TextView tvGridSize;

  @NonNull
  public final TextView tvSaveText;

  /**
   * Typed as plain View, so any view class at v_current_color binds without a cast failure.
   */
  @NonNull
  public final View vCurrentColor;

  private ActivityPixelArtBinding(@NonNull LinearLayout rootView, @NonNull TextView btnReset,
      @NonNull TextView btnUndo, @NonNull HorizontalScrollView hsvContainer,
      @NonNull ImageView ivBack, @NonNull ImageView ivColorful, @NonNull ImageView ivShowGrid,
      @NonNull LinearLayout llColorPalette, @NonNull LinearLayout llModeBrush,
      @NonNull LinearLayout llModeEraser, @NonNull LinearLayout llModeFill,
      @NonNull LinearLayout main, @NonNull PixelArtBoardView pixelBoard, @NonNull SeekBar sbAlpha,
      @NonNull ScrollView svContainer, @NonNull TextView tvGridSize, @NonNull TextView tvSaveText,
      @NonNull View vCurrentColor) {
    this.rootView = rootView;
    this.btnReset = btnReset;
    this.btnUndo = btnUndo;
    this.hsvContainer = hsvContainer;
    this.ivBack = ivBack;
    this.ivColorful = ivColorful;
    this.ivShowGrid = ivShowGrid;
    this.llColorPalette = llColorPalette;
    this.llModeBrush = llModeBrush;
    this.llModeEraser = llModeEraser;
    this.llModeFill = llModeFill;
    this.main = main;
    this.pixelBoard = pixelBoard;
    this.sbAlpha = sbAlpha;
    this.svContainer = svContainer;
    this.tvGridSize = tvGridSize;
    this.tvSaveText = tvSaveText;
    this.vCurrentColor = vCurrentColor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPixelArtBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is detached, and the layout_* attributes on it are not turned
    // into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPixelArtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so its return value is the inflated root rather than
    // parent. addView then attaches on request, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_pixel_art, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPixelArtBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups follow the alphabetical order of the id names, btn_reset through v_current_color. If
    // pixel_board and sb_alpha are both missing, the ten lookups before pixel_board succeed, and
    // only pixel_board is named in the message.
    missingId: {
      id = R.id.btn_reset;
      TextView btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.btn_undo;
      TextView btnUndo = ViewBindings.findChildViewById(rootView, id);
      if (btnUndo == null) {
        break missingId;
      }

      id = R.id.hsv_container;
      HorizontalScrollView hsvContainer = ViewBindings.findChildViewById(rootView, id);
      if (hsvContainer == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_colorful;
      ImageView ivColorful = ViewBindings.findChildViewById(rootView, id);
      if (ivColorful == null) {
        break missingId;
      }

      id = R.id.iv_show_grid;
      ImageView ivShowGrid = ViewBindings.findChildViewById(rootView, id);
      if (ivShowGrid == null) {
        break missingId;
      }

      id = R.id.ll_color_palette;
      LinearLayout llColorPalette = ViewBindings.findChildViewById(rootView, id);
      if (llColorPalette == null) {
        break missingId;
      }

      id = R.id.ll_mode_brush;
      LinearLayout llModeBrush = ViewBindings.findChildViewById(rootView, id);
      if (llModeBrush == null) {
        break missingId;
      }

      id = R.id.ll_mode_eraser;
      LinearLayout llModeEraser = ViewBindings.findChildViewById(rootView, id);
      if (llModeEraser == null) {
        break missingId;
      }

      id = R.id.ll_mode_fill;
      LinearLayout llModeFill = ViewBindings.findChildViewById(rootView, id);
      if (llModeFill == null) {
        break missingId;
      }

      // Sits between ll_mode_fill and pixel_board to match the field order. It needs no null check
      // because rootView is already in hand, but a root that is not a LinearLayout throws
      // ClassCastException here.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.pixel_board;
      PixelArtBoardView pixelBoard = ViewBindings.findChildViewById(rootView, id);
      if (pixelBoard == null) {
        break missingId;
      }

      id = R.id.sb_alpha;
      SeekBar sbAlpha = ViewBindings.findChildViewById(rootView, id);
      if (sbAlpha == null) {
        break missingId;
      }

      id = R.id.sv_container;
      ScrollView svContainer = ViewBindings.findChildViewById(rootView, id);
      if (svContainer == null) {
        break missingId;
      }

      id = R.id.tv_grid_size;
      TextView tvGridSize = ViewBindings.findChildViewById(rootView, id);
      if (tvGridSize == null) {
        break missingId;
      }

      id = R.id.tv_save_text;
      TextView tvSaveText = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveText == null) {
        break missingId;
      }

      id = R.id.v_current_color;
      View vCurrentColor = ViewBindings.findChildViewById(rootView, id);
      if (vCurrentColor == null) {
        break missingId;
      }

      // rootView is cast a second time for the rootView field, so rootView and main end up as the
      // same LinearLayout.
      return new ActivityPixelArtBinding((LinearLayout) rootView, btnReset, btnUndo, hsvContainer,
          ivBack, ivColorful, ivShowGrid, llColorPalette, llModeBrush, llModeEraser, llModeFill,
          main, pixelBoard, sbAlpha, svContainer, tvGridSize, tvSaveText, vCurrentColor);
    }
    // Reached only through a break, so id names exactly one missing view. getResourceName yields a
    // string such as com.example.projectcollection2:id/pixel_board.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
