/*
 * Draws a horizontal hue gradient with a marker at the current hue and updates that hue from taps
 * and drags. The hsv array holds all the state: touches write the hue, while setSaturation and
 * setValue write the other two channels, and getColor and the listener combine all three.
 * onSizeChanged must run before the first draw so that barPaint has its gradient.
 */
package com.example.projectcollection2.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A hue bar: a tap or drag picks the hue at that point. The colour is that hue with the view's
 * saturation and value, which the sliders beside it set.
 */
public class ColorPickerView extends View {
    public interface OnHueChangedListener {
        void onHueChanged(float hue, int color);
    }

    /**
     * Hue in degrees from 0 to under 360, with saturation and value from 0 to 1; it starts as pure
     * red.
     */
    private final float[] hsv = {0f, 1f, 1f};
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnHueChangedListener listener;

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The marker is an outline only, 6 px wide and white, so the bar shows through it.
        markerPaint.setStyle(Paint.Style.STROKE);
        markerPaint.setStrokeWidth(6f);
        markerPaint.setColor(Color.WHITE);
    }

    public void setOnHueChangedListener(OnHueChangedListener listener) {
        this.listener = listener;
    }

    public void setColor(int color) {
        // Replaces all three channels, including saturation and value, then redraws the marker.
        Color.colorToHSV(color, hsv);
        invalidate();
    }

    public int getColor() {
        return Color.HSVToColor(hsv);
    }

    public void setHue(float hue) {
        // No clamping; a hue outside 0..360 puts the marker off the bar.
        hsv[0] = hue;
        invalidate();
    }

    public void setSaturation(float saturation) {
        hsv[1] = saturation;
        invalidate();
    }

    public void setValue(float value) {
        hsv[2] = value;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Seven stops at 0, 60, … 360 degrees; 360 is red again, so both ends of the bar are red.
        int[] hues = new int[7];
        for (int i = 0; i < hues.length; i++) {
            hues[i] = Color.HSVToColor(new float[]{i * 60f, 1f, 1f});
        }
        // Null positions space the stops evenly, so hue grows linearly with x, just as
        // onTouchEvent maps it.
        barPaint.setShader(new LinearGradient(0, 0, w, 0, hues, null, Shader.TileMode.CLAMP));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth(), getHeight(), barPaint);
        // The marker's x follows the same linear map: hue 90 on a 720 px bar puts it at 180.
        float x = hsv[0] / 360f * getWidth();
        // A 12 px wide box around x, inset 3 px from the top and bottom.
        canvas.drawRect(x - 6, 3, x + 6, getHeight() - 3, markerPaint);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Before layout the width is 0; returning here avoids dividing by it.
        if (getWidth() == 0) {
            return false;
        }
        // Clamped so that a drag past either end holds the hue at that end.
        float x = Math.max(0, Math.min(getWidth(), event.getX()));
        // For example, x = 180 on a 720 px bar gives hue 90.
        hsv[0] = x / getWidth() * 360f;
        if (hsv[0] >= 360f) {
            // The right edge would give 360, which is the same hue as 0; capping it keeps the
            // marker at the right edge.
            hsv[0] = 359.9f;
        }
        invalidate();
        if (listener != null) {
            listener.onHueChanged(hsv[0], getColor());
        }
        // Consuming the down event is what makes the view receive the following move events.
        return true;
    }
}
