/*
 * Writes a 60×40 solid red PNG into the cache directory, opens PhotoViewActivity with its path in
 * the "image_path" extra, and checks that the PhotoView ends up showing red pixels and that a tap
 * finishes the activity. Native graphics mode makes compress and decode work on real pixels, so
 * the colour check compares actual data.
 */
package com.example.projectcollection2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.example.projectcollection2.activity.PhotoViewActivity;
import com.github.chrisbanes.photoview.PhotoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoViewActivityTest {
    @Test
    public void showsTheImageAtImagePathAndClosesOnTap() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "work.png");
        Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoViewActivity.class)
                .putExtra("image_path", file.getPath());
        PhotoViewActivity activity = Robolectric.buildActivity(PhotoViewActivity.class, intent).setup().get();
        PhotoView view = activity.findViewById(R.id.photo_view);

        // The drawable can appear after setup returns, so it is read through TestUtil.await rather
        // than straight away.
        Drawable drawable = TestUtil.await(view::getDrawable);
        assertNotNull(drawable);
        Bitmap shown = ((BitmapDrawable) drawable).getBitmap();
        // Samples the centre of the shown bitmap rather than a fixed point, so the check still
        // holds if the view loaded the image at a different size.
        assertEquals(Color.RED, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));

        view.performClick();
        assertTrue(activity.isFinishing());
    }
}
