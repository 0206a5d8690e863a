/*
 * Static view helpers: one inflates a data-binding layout without a parent, and the other renders
 * an already laid-out view into an ARGB bitmap of the same size.
 */
package com.example.projectcollection2.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public class ViewUtils {
    /** Inflates a data-binding layout with no parent. */
    public static ViewDataBinding getViewBinding(Context context, int layoutRes) {
        // The caller casts the result to the binding class of layoutRes. With no parent, the
        // root's layout_ attributes are dropped until the view is added somewhere.
        return DataBindingUtil.inflate(LayoutInflater.from(context), layoutRes, null, false);
    }

    /** Draws a laid-out view into a bitmap of its size. */
    public static Bitmap createViewBitmap(View view) {
        // The view must already have a size; a width or height of 0 makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        // draw paints the background and children as well, so the bitmap matches what is on
        // screen.
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
