/*
 * View binding for the activity_canvas layout. inflate builds the view tree and hands its root to
 * bind, which looks up twelve required child views by id and stores them in final fields. bind
 * throws a NullPointerException naming the first id it cannot find, so a returned binding always
 * has every field non-null. getRoot exposes the root RelativeLayout.
 */
package com.example.projectcollection2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.projectcollection2.R;
import com.example.projectcollection2.view.TitleBar;

public final class ActivityCanvasBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClean;

  @NonNull
  public final ImageView ivSave;

  @NonNull
  public final LinearLayout llBtn;

  @NonNull
  public final RadioButton rbBlack;

  @NonNull
  public final RadioButton rbGray;

  @NonNull
  public final RadioButton rbGrid;

  @NonNull
  public final RadioButton rbWhite;

  @NonNull
  public final RecyclerView rvHistory;

  @NonNull
  public final Spinner spHeight;

  @NonNull
  public final Spinner spWidth;

  @NonNull
  public final TitleBar tbTitle;

  @NonNull
  public final TextView tvMore;

  /**
   * Private, so instances are built only by bind after every view has been found.
   */
  private ActivityCanvasBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivClean,
      @NonNull ImageView ivSave, @NonNull LinearLayout llBtn, @NonNull RadioButton rbBlack,
      @NonNull RadioButton rbGray, @NonNull RadioButton rbGrid, @NonNull RadioButton rbWhite,
      @NonNull RecyclerView rvHistory, @NonNull Spinner spHeight, @NonNull Spinner spWidth,
      @NonNull TitleBar tbTitle, @NonNull TextView tvMore) {
    this.rootView = rootView;
    this.ivClean = ivClean;
    this.ivSave = ivSave;
    this.llBtn = llBtn;
    this.rbBlack = rbBlack;
    this.rbGray = rbGray;
    this.rbGrid = rbGrid;
    this.rbWhite = rbWhite;
    this.rvHistory = rvHistory;
    this.spHeight = spHeight;
    this.spWidth = spWidth;
    this.tbTitle = tbTitle;
    this.tvMore = tvMore;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCanvasBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the view unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCanvasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the new layout root rather than the
    // parent, so bind receives the layout's own root. When attachToParent is true, the parent must
    // be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_canvas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCanvasBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Labeled block: a failed lookup breaks out with id still holding the id that failed, and only
    // a complete set returns from inside.
    missingId: {
      // Each lookup assigns id first so the error path can name the view that was missing.
      id = R.id.iv_clean;
      // Searches rootView's descendants for the id and returns null when none matches.
      ImageView ivClean = ViewBindings.findChildViewById(rootView, id);
      if (ivClean == null) {
        break missingId;
      }

      id = R.id.iv_save;
      ImageView ivSave = ViewBindings.findChildViewById(rootView, id);
      if (ivSave == null) {
        break missingId;
      }

      id = R.id.ll_btn;
      LinearLayout llBtn = ViewBindings.findChildViewById(rootView, id);
      if (llBtn == null) {
        break missingId;
      }

      id = R.id.rb_black;
      RadioButton rbBlack = ViewBindings.findChildViewById(rootView, id);
      if (rbBlack == null) {
        break missingId;
      }

      id = R.id.rb_gray;
      RadioButton rbGray = ViewBindings.findChildViewById(rootView, id);
      if (rbGray == null) {
        break missingId;
      }

      id = R.id.rb_grid;
      RadioButton rbGrid = ViewBindings.findChildViewById(rootView, id);
      if (rbGrid == null) {
        break missingId;
      }

      id = R.id.rb_white;
      RadioButton rbWhite = ViewBindings.findChildViewById(rootView, id);
      if (rbWhite == null) {
        break missingId;
      }

      id = R.id.rv_history;
      RecyclerView rvHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvHistory == null) {
        break missingId;
      }

      id = R.id.sp_height;
      Spinner spHeight = ViewBindings.findChildViewById(rootView, id);
      if (spHeight == null) {
        break missingId;
      }

      id = R.id.sp_width;
      Spinner spWidth = ViewBindings.findChildViewById(rootView, id);
      if (spWidth == null) {
        break missingId;
      }

      id = R.id.tb_title;
      TitleBar tbTitle = ViewBindings.findChildViewById(rootView, id);
      if (tbTitle == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other root type makes this cast throw
      // ClassCastException.
      return new ActivityCanvasBinding((RelativeLayout) rootView, ivClean, ivSave, llBtn, rbBlack,
          rbGray, rbGrid, rbWhite, rvHistory, spHeight, spWidth, tbTitle, tvMore);
    }
    // Turns the numeric id into its resource name; a missing iv_save, for example, is reported as
    // <package>:id/iv_save.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
