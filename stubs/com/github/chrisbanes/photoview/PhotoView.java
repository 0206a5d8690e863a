/*
 * Has only the (Context, AttributeSet) constructor, whereas PhotoView also offers others.
 */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Stand-in for PhotoView (com.github.chrisbanes), which no registry serves to this build: an
 * image view that shows its image fitted to the view, without pinch zoom.
 */
public class PhotoView extends AppCompatImageView {
    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
