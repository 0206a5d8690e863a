/*
 * Clips an AppCompatImageView's content to a rounded rectangle that covers the whole view. The
 * radius is read once from attributes, and every onDraw rebuilds the clip path at the current size
 * before letting the superclass draw inside it.
 */
package com.example.projectcollection2.view.round;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.example.projectcollection2.R;

/**
 * An image view clipped to rounded corners of riv_corner_radius.
 */
public class RoundImageView extends AppCompatImageView {
    private final float radius;
    private final Path clip = new Path();
    private final RectF bounds = new RectF();

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView);
        // A dimension in px; if riv_corner_radius is absent it is 0 and the corners stay square.
        radius = a.getDimension(R.styleable.RoundImageView_riv_corner_radius, 0);
        a.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Rebuilt on every draw, so the clip tracks size changes without needing an onSizeChanged
        // override.
        clip.reset();
        bounds.set(0, 0, getWidth(), getHeight());
        clip.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        // save and restore limit the clip to super.onDraw, so anything drawn after it on the same
        // canvas is not clipped.
        canvas.save();
        canvas.clipPath(clip);
        // Only the image is clipped; the background is drawn before onDraw is called.
        super.onDraw(canvas);
        canvas.restore();
    }
}
