/*
 * Builds a title row in a FrameLayout by inflating layout_title into itself and taking the title
 * text from android:text. The left image and right text are created on first use by their add
 * methods and added as extra children; later calls only update them. The public fields expose
 * these views so that callers can attach click listeners.
 */
package com.example.projectcollection2.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.example.projectcollection2.R;
import com.example.projectcollection2.databinding.LayoutTitleBinding;
import com.example.projectcollection2.tools.AppUtils;

/**
 * A title row (layout_title): the title from android:text, and an optional back image on the left
 * and text on the right.
 */
public class TitleBar extends FrameLayout {
    public LayoutTitleBinding binding;
    public ImageView leftImg;
    public TextView rightText;

    public TitleBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot true puts the layout_title views straight into this FrameLayout.
        binding = LayoutTitleBinding.inflate(LayoutInflater.from(context), this, true);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        // A missing android:text gives null, which leaves the title empty.
        binding.title.setText(a.getText(R.styleable.TitleBar_android_text));
        // The TypedArray must be recycled once its values have been read.
        a.recycle();
    }

    public void addDefaultLeftBack(int drawableRes) {
        // Created once; later calls only swap the image.
        if (leftImg == null) {
            leftImg = new ImageView(getContext());
            // A 44 dp square with a quarter of that as padding on every side leaves 22 dp for the
            // image.
            int size = AppUtils.dpToPx(44);
            // Pinned to the start edge and centred vertically.
            LayoutParams lp = new LayoutParams(size, size, Gravity.START | Gravity.CENTER_VERTICAL);
            // Size/4 is in px: 44 px square gives 11 px padding per side.
            leftImg.setPadding(size / 4, size / 4, size / 4, size / 4);
            addView(leftImg, lp);
        }
        leftImg.setImageResource(drawableRes);
    }

    public void addDefaultRightText(String text, int colorRes) {
        if (rightText == null) {
            rightText = new TextView(getContext());
            int padding = AppUtils.dpToPx(16);
            rightText.setPadding(padding, 0, padding, 0);
            rightText.setGravity(Gravity.CENTER);
            // Full height at the end edge, with the text centred, so the tap area spans the whole
            // bar height.
            addView(rightText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END));
        }
        rightText.setText(text);
        // colorRes is a colour resource id, resolved through AppUtils.getColor.
        rightText.setTextColor(AppUtils.getColor(colorRes));
    }
}
