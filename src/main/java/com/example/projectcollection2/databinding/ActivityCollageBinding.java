/*
 * View binding for the activity_collage layout. inflate builds the tree and bind finds eight
 * required child views by id. main is not looked up, because it is the root LinearLayout itself.
 * Any missing id aborts bind with a NullPointerException that names the id, so a returned binding
 * always has every field non-null.
 */
package com.example.projectcollection2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.projectcollection2.R;
import com.example.projectcollection2.view.TitleBar;

public final class ActivityCollageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivDottedLine;

  @NonNull
  public final ImageView ivForeground;

  @NonNull
  public final ImageView ivResult;

  /**
   * Refers to the same object as rootView.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final RelativeLayout rlCollageBoard;

  @NonNull
  public final TitleBar tbTitle;

  @NonNull
  public final TextView tvPrompt;

  @NonNull
  public final TextView tvStatus;

  /**
   * Private, so instances are built only by bind.
   */
  private ActivityCollageBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBackground,
      @NonNull ImageView ivDottedLine, @NonNull ImageView ivForeground,
      @NonNull ImageView ivResult, @NonNull LinearLayout main,
      @NonNull RelativeLayout rlCollageBoard, @NonNull TitleBar tbTitle, @NonNull TextView tvPrompt,
      @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.ivBackground = ivBackground;
    this.ivDottedLine = ivDottedLine;
    this.ivForeground = ivForeground;
    this.ivResult = ivResult;
    this.main = main;
    this.rlCollageBoard = rlCollageBoard;
    this.tbTitle = tbTitle;
    this.tvPrompt = tvPrompt;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCollageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the view unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCollageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root for bind. attachToParent true
    // needs a non-null parent because addView is called on it.
    View root = inflater.inflate(R.layout.activity_collage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCollageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Labeled block: a failed lookup breaks out with id holding the failing id, and success
    // returns from inside.
    missingId: {
      id = R.id.iv_background;
      // Searches the root's descendants; null means the layout has no view with this id.
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.iv_dotted_line;
      ImageView ivDottedLine = ViewBindings.findChildViewById(rootView, id);
      if (ivDottedLine == null) {
        break missingId;
      }

      id = R.id.iv_foreground;
      ImageView ivForeground = ViewBindings.findChildViewById(rootView, id);
      if (ivForeground == null) {
        break missingId;
      }

      id = R.id.iv_result;
      ImageView ivResult = ViewBindings.findChildViewById(rootView, id);
      if (ivResult == null) {
        break missingId;
      }

      // The root doubles as main, so no lookup is needed and this view can never be reported
      // missing. A root that is not a LinearLayout throws ClassCastException here.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.rl_collage_board;
      RelativeLayout rlCollageBoard = ViewBindings.findChildViewById(rootView, id);
      if (rlCollageBoard == null) {
        break missingId;
      }

      id = R.id.tb_title;
      TitleBar tbTitle = ViewBindings.findChildViewById(rootView, id);
      if (tbTitle == null) {
        break missingId;
      }

      id = R.id.tv_prompt;
      TextView tvPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvPrompt == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // rootView and main are passed as the same object.
      return new ActivityCollageBinding((LinearLayout) rootView, ivBackground, ivDottedLine,
          ivForeground, ivResult, main, rlCollageBoard, tbTitle, tvPrompt, tvStatus);
    }
    // Converts the numeric id to its resource name, such as <package>:id/tv_status, for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
