/*
 * Interpolates a colour along a gradient of evenly spaced colour resources. Progress is clamped to
 * 0..100 and mapped onto a position across the stops; the two stops around that position are then
 * blended per ARGB channel by mix.
 */
package com.example.projectcollection2.tools;

import android.graphics.Color;

public class ColorUtils {
    /**
     * The colour at progress (0..100) of the gradient through the given colour resources, spaced
     * evenly: 0 is the first, 100 the last, and the colours between are mixed channel by channel.
     */
    public static int getColorAtProgress(int[] colorRes, int progress) {
        // A single stop has no pair to blend, so it is the colour at every progress.
        if (colorRes.length == 1) {
            return AppUtils.getColor(colorRes[0]);
        }
        // With 3 stops and progress 75, the position is 0.75 × 2 = 1.5.
        float position = Math.max(0, Math.min(100, progress)) / 100f * (colorRes.length - 1);
        // Capped at length − 2 so that index + 1 stays valid: at progress 100 the position is 2,
        // the index becomes 1 and the fraction 1.0, which gives the last colour.
        int index = Math.min((int) position, colorRes.length - 2);
        // In the 1.5 example the fraction is 0.5, so the result lies halfway between stops 1 and
        // 2.
        float fraction = position - index;
        int from = AppUtils.getColor(colorRes[index]);
        int to = AppUtils.getColor(colorRes[index + 1]);
        return Color.argb(
                mix(Color.alpha(from), Color.alpha(to), fraction),
                mix(Color.red(from), Color.red(to), fraction),
                mix(Color.green(from), Color.green(to), fraction),
                mix(Color.blue(from), Color.blue(to), fraction));
    }

    private static int mix(int from, int to, float fraction) {
        // Rounds to the nearest channel value; mixing 0 and 255 at 0.5 gives 128.
        return Math.round(from + (to - from) * fraction);
    }
}
