/*
 * Extends ViewPager with a flag that turns off touch paging. Both touch paths return false while
 * the flag is off, so swipes pass through to the children, while setCurrentItem still changes
 * pages.
 */
package com.example.projectcollection2.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager whose swiping can be switched off; pages still change through setCurrentItem.
 */
public class FragmentPager extends ViewPager {
    /**
     * Swiping is on until setPagingEnabled(false).
     */
    private boolean pagingEnabled = true;

    public FragmentPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPagingEnabled(boolean pagingEnabled) {
        this.pagingEnabled = pagingEnabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When disabled, && skips super, so the pager neither claims the gesture nor tracks it for
        // a drag.
        return pagingEnabled && super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false while disabled also means the pager does not scroll when a touch reaches
        // it directly.
        return pagingEnabled && super.onTouchEvent(ev);
    }
}
