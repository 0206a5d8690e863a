/*
 * View binding for the activity_collage_select layout. bind takes the root LinearLayout as main
 * and looks up the list RecyclerView and the title bar by id. It throws a NullPointerException
 * naming the first missing id, so a returned binding always has every field non-null.
 */
package com.example.projectcollection2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.projectcollection2.R;
import com.example.projectcollection2.view.TitleBar;

public final class ActivityCollageSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView, the layout's root.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final RecyclerView rvCollageList;

  @NonNull
  public final TitleBar tbTitle;

  /**
   * Private, so instances come only from bind.
   */
  private ActivityCollageSelectBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout main,
      @NonNull RecyclerView rvCollageList, @NonNull TitleBar tbTitle) {
    this.rootView = rootView;
    this.main = main;
    this.rvCollageList = rvCollageList;
    this.tbTitle = tbTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCollageSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCollageSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root; attachToParent true requires a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_collage_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCollageSelectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Labeled block: a failed lookup breaks out with id set to the failing id, and success returns
    // from inside.
    missingId: {
      // The root itself serves as main without any lookup; a root that is not a LinearLayout
      // throws ClassCastException here.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.rv_collage_list;
      // Searches the root's descendants and returns null when the id is absent.
      RecyclerView rvCollageList = ViewBindings.findChildViewById(rootView, id);
      if (rvCollageList == null) {
        break missingId;
      }

      id = R.id.tb_title;
      TitleBar tbTitle = ViewBindings.findChildViewById(rootView, id);
      if (tbTitle == null) {
        break missingId;
      }

      return new ActivityCollageSelectBinding((LinearLayout) rootView, main, rvCollageList, tbTitle);
    }
    // Resolves the numeric id into a readable name, such as <package>:id/rv_collage_list, for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
