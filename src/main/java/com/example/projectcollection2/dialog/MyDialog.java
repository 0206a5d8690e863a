/*
 * Builds dialogs in MyDialogStyle with a fixed pixel width. initDia sets the content and then
 * resizes the window. openTipsDialog inflates dia_tips, fills in its text and wires its two
 * buttons, then shows the dialog at four fifths of the screen width.
 */
package com.example.projectcollection2.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;

import com.example.projectcollection2.R;
import com.example.projectcollection2.databinding.DiaTipsBinding;
import com.example.projectcollection2.listener.OnCustomListener;
import com.example.projectcollection2.tools.ViewUtils;

/**
 * A dialog in MyDialogStyle around a given view.
 */
public class MyDialog extends Dialog {
    public MyDialog(@NonNull Context context) {
        super(context, R.style.MyDialogStyle);
    }

    /** A dialog showing view at the given width in px. */
    public static MyDialog initDia(Context context, int width, View view) {
        // The window exists only from this point on, so setLayout has to come after construction
        // and setContentView.
        MyDialog dialog = new MyDialog(context);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        if (window != null) {
            // Width is in px; height wraps the content. A null window leaves the style's own size.
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }

    /** Shows tip with a confirm button, whose tap calls back with the dialog as args[0], and cancel. */
    public static void openTipsDialog(Activity activity, String tip, String confirmText, OnCustomListener listener) {
        DiaTipsBinding binding = (DiaTipsBinding) ViewUtils.getViewBinding(activity, R.layout.dia_tips);
        // Four fifths of the screen width; for example, 1080 px gives 864 px.
        MyDialog dialog = initDia(activity, activity.getResources().getDisplayMetrics().widthPixels * 4 / 5, binding.getRoot());
        binding.tvTips.setText(tip);
        binding.tvConfirm.setText(confirmText);
        // Confirm does not dismiss; the listener receives the dialog and decides whether to close
        // it.
        binding.tvConfirm.setOnClickListener(v -> listener.OnCustom(dialog));
        // Cancel only closes the dialog and never calls the listener.
        binding.tvCancel.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }
}
