/*
 * Holds typed references to the views of the activity_time_challenge layout so callers can use
 * them without repeated id lookups. Both inflate overloads build the view tree and pass it to
 * bind. bind looks up each required child by id in a fixed order and only then calls the private
 * constructor. The root view must be a RelativeLayout, because it is both returned by getRoot and
 * exposed as main. If any child is absent, bind throws instead of returning a partial binding, so
 * every public field of an instance is non-null.
 */
package com.example.projectcollection2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.projectcollection2.R;
import com.example.projectcollection2.view.PaintView;
import com.example.projectcollection2.view.TitleBar;

public final class ActivityTimeChallengeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivImageColorPreview;

  @NonNull
  public final ImageView ivImagePaintBack;

  @NonNull
  public final LinearLayout llLayoutColor;

  /**
   * Same object as rootView, since bind casts the root itself rather than looking up a child.
   */
  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final PaintView pvPaint;

  @NonNull
  public final RelativeLayout rlLayoutPaintBitmap;

  @NonNull
  public final RecyclerView rvRecyclerFunc;

  @NonNull
  public final RecyclerView rvRecyclerPaintType;

  @NonNull
  public final SeekBar sbColor;

  @NonNull
  public final SeekBar sbSize;

  @NonNull
  public final TitleBar tbTitle;

  @NonNull
  public final TextView tvChallengeCondition;

  /**
   * Private, so an instance can only come from bind, after every view has passed its null check.
   */
  private ActivityTimeChallengeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivImageColorPreview, @NonNull ImageView ivImagePaintBack,
      @NonNull LinearLayout llLayoutColor, @NonNull RelativeLayout main, @NonNull PaintView pvPaint,
      @NonNull RelativeLayout rlLayoutPaintBitmap, @NonNull RecyclerView rvRecyclerFunc,
      @NonNull RecyclerView rvRecyclerPaintType, @NonNull SeekBar sbColor, @NonNull SeekBar sbSize,
      @NonNull TitleBar tbTitle, @NonNull TextView tvChallengeCondition) {
    this.rootView = rootView;
    this.ivImageColorPreview = ivImageColorPreview;
    this.ivImagePaintBack = ivImagePaintBack;
    this.llLayoutColor = llLayoutColor;
    this.main = main;
    this.pvPaint = pvPaint;
    this.rlLayoutPaintBitmap = rlLayoutPaintBitmap;
    this.rvRecyclerFunc = rvRecyclerFunc;
    this.rvRecyclerPaintType = rvRecyclerPaintType;
    this.sbColor = sbColor;
    this.sbSize = sbSize;
    this.tbTitle = tbTitle;
    this.tvChallengeCondition = tvChallengeCondition;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // This is the view to hand to setContentView or to attach elsewhere; the other fields are its
    // children.
    return rootView;
  }

  @NonNull
  public static ActivityTimeChallengeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent with false means the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTimeChallengeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent but with attach false lets the parent supply layout params
    // while keeping the addView step below under this method's control.
    View root = inflater.inflate(R.layout.activity_time_challenge, parent, false);
    // A true flag needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTimeChallengeBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // Each break jumps past the return below, leaving id set to the view that failed. For example,
    // if pv_paint is missing, the three earlier lookups succeed, id becomes R.id.pv_paint, and the
    // break skips the seven remaining lookups.
    missingId: {
      id = R.id.iv_image_color_preview;
      ImageView ivImageColorPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivImageColorPreview == null) {
        break missingId;
      }

      id = R.id.iv_image_paint_back;
      ImageView ivImagePaintBack = ViewBindings.findChildViewById(rootView, id);
      if (ivImagePaintBack == null) {
        break missingId;
      }

      id = R.id.ll_layout_color;
      LinearLayout llLayoutColor = ViewBindings.findChildViewById(rootView, id);
      if (llLayoutColor == null) {
        break missingId;
      }

      // Needs no null check, but a root that is not a RelativeLayout fails here with a
      // ClassCastException rather than with the missing-view message.
      RelativeLayout main = (RelativeLayout) rootView;

      id = R.id.pv_paint;
      PaintView pvPaint = ViewBindings.findChildViewById(rootView, id);
      if (pvPaint == null) {
        break missingId;
      }

      id = R.id.rl_layout_paint_bitmap;
      RelativeLayout rlLayoutPaintBitmap = ViewBindings.findChildViewById(rootView, id);
      if (rlLayoutPaintBitmap == null) {
        break missingId;
      }

      id = R.id.rv_recycler_func;
      RecyclerView rvRecyclerFunc = ViewBindings.findChildViewById(rootView, id);
      if (rvRecyclerFunc == null) {
        break missingId;
      }

      id = R.id.rv_recycler_paint_type;
      RecyclerView rvRecyclerPaintType = ViewBindings.findChildViewById(rootView, id);
      if (rvRecyclerPaintType == null) {
        break missingId;
      }

      id = R.id.sb_color;
      SeekBar sbColor = ViewBindings.findChildViewById(rootView, id);
      if (sbColor == null) {
        break missingId;
      }

      id = R.id.sb_size;
      SeekBar sbSize = ViewBindings.findChildViewById(rootView, id);
      if (sbSize == null) {
        break missingId;
      }

      id = R.id.tb_title;
      TitleBar tbTitle = ViewBindings.findChildViewById(rootView, id);
      if (tbTitle == null) {
        break missingId;
      }

      id = R.id.tv_challenge_condition;
      TextView tvChallengeCondition = ViewBindings.findChildViewById(rootView, id);
      if (tvChallengeCondition == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null views.
      return new ActivityTimeChallengeBinding((RelativeLayout) rootView, ivImageColorPreview,
          ivImagePaintBack, llLayoutColor, main, pvPaint, rlLayoutPaintBitmap, rvRecyclerFunc,
          rvRecyclerPaintType, sbColor, sbSize, tbTitle, tvChallengeCondition);
    }
    // Turns the numeric id into its resource name, so the exception message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
