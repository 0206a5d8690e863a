package com.example.projectcollection2;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;

import com.example.projectcollection2.tools.ColorUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ColorUtilsTest {
    @Test
    public void givesTheEndsAndMixesBetweenNeighbours() {
        int[] colors = {R.color.black, R.color.white, R.color.style_color};
        assertEquals(Color.BLACK, ColorUtils.getColorAtProgress(colors, 0));
        assertEquals(Color.WHITE, ColorUtils.getColorAtProgress(colors, 50));
        assertEquals(0xFF3F7CF0, ColorUtils.getColorAtProgress(colors, 100));
        assertEquals(Color.rgb(128, 128, 128), ColorUtils.getColorAtProgress(colors, 25));
    }
}
