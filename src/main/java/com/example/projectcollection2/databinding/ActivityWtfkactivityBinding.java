/*
 * Inflates or wraps the feedback form layout and exposes the root LinearLayout, the submit
 * TextView, the contact and content EditTexts and the title bar. Both inflate overloads inflate
 * unattached, optionally add the root to the parent, and then call bind. bind requires all four
 * children and builds the binding only after every lookup has succeeded.
 */
package com.example.projectcollection2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.projectcollection2.R;
import com.example.projectcollection2.view.TitleBar;

/**
 * Binding for activity_wtfkactivity, the feedback form.
 */
public final class ActivityWtfkactivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final EditText etContact;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final TitleBar tbTitle;

  /**
   * Private; every caller goes through bind, which supplies four non-null views in the order its
   * lookups run.
   */
  private ActivityWtfkactivityBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnSubmit,
      @NonNull EditText etContact,
      @NonNull EditText etContent,
      @NonNull TitleBar tbTitle) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etContact = etContact;
    this.etContent = etContent;
    this.tbTitle = tbTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWtfkactivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWtfkactivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, so parent may be null only when attachToParent is false.
    View root = inflater.inflate(R.layout.activity_wtfkactivity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWtfkactivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run btn_submit, et_contact, et_content, tb_title, and the block is left at the first
    // null. For example, with both et_contact and tb_title absent, id still holds R.id.et_contact
    // when the message is built.
    missingId: {
      id = R.id.btn_submit;
      TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_contact;
      EditText etContact = ViewBindings.findChildViewById(rootView, id);
      if (etContact == null) {
        break missingId;
      }

      id = R.id.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.tb_title;
      TitleBar tbTitle = ViewBindings.findChildViewById(rootView, id);
      if (tbTitle == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout, or a ClassCastException is thrown.
      return new ActivityWtfkactivityBinding((LinearLayout) rootView, btnSubmit, etContact, etContent, tbTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception carries the resource name of only the first missing view, not every absent
    // one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
