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
 * An image view clipped to rounded corners (riv_corner_radius, or each corner's own radius) or to
 * an oval (riv_oval).
 */
public class RoundImageView extends AppCompatImageView {
    private final float[] radii = new float[8];
    private final boolean oval;
    private final Path clip = new Path();
    private final RectF bounds = new RectF();

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView);
        float radius = a.getDimension(R.styleable.RoundImageView_riv_corner_radius, 0);
        int[] corners = {R.styleable.RoundImageView_riv_corner_radius_top_left, R.styleable.RoundImageView_riv_corner_radius_top_right,
                R.styleable.RoundImageView_riv_corner_radius_bottom_right, R.styleable.RoundImageView_riv_corner_radius_bottom_left};
        for (int i = 0; i < corners.length; i++) {
            radii[2 * i] = radii[2 * i + 1] = a.getDimension(corners[i], radius);
        }
        oval = a.getBoolean(R.styleable.RoundImageView_riv_oval, false);
        a.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        clip.reset();
        bounds.set(0, 0, getWidth(), getHeight());
        if (oval) {
            clip.addOval(bounds, Path.Direction.CW);
        } else {
            clip.addRoundRect(bounds, radii, Path.Direction.CW);
        }
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
