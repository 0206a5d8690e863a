/*
 * Exercises ImagePreViewActivity and VideoPreviewActivity. An image reaches the screen through one
 * of the static holders imagePreview_URI, imagePreview, imagePreview_PATH_URL or imagePreview_ID,
 * set before the activity opens. save taps the title bar's right text, and the tests then read the
 * toast and the public Pictures folder. A video path arrives either in intent extras or through
 * the static videoPreview holder. Every activity built through open is taken down in tearDown, so
 * its observers of these holders do not outlive the test.
 */
package com.example.projectcollection2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.VideoView;

import com.example.projectcollection2.activity.ImagePreViewActivity;
import com.example.projectcollection2.activity.VideoPreviewActivity;
import com.example.projectcollection2.activity.VideoPreviewArgs;
import com.example.projectcollection2.tools.permission.PermissionUtils;
import com.example.projectcollection2.view.TitleBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** The image and video preview screens, opened through their channels and extras. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PreviewTest {
    @Before
    public void setUp() {
        // Granted before every test so that saves can reach the Pictures folder.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionUtils.storage());
    }

    /**
     * Controllers built through open; tearDown pauses, stops and destroys each one.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    @After
    public void tearDown() {
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
    }

    /**
     * 40×30 solid red; the width of 40 is checked again on the saved file.
     */
    private static Bitmap red() {
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        return bitmap;
    }

    /**
     * A square blue PNG of side size, written to the cache directory under name.
     */
    private static File file(String name, int size) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Can return null when the folder does not exist.
     */
    private static File[] pictures() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
    }

    private static void save(ImagePreViewActivity activity) {
        ((TitleBar) activity.findViewById(R.id.tb_title)).rightText.performClick();
    }

    @Test
    public void theSecondCallersBitmapIsShownAndSavedNotTheFirstCallersUri() throws Exception {
        ImagePreViewActivity.imagePreview_URI.setValue(Uri.fromFile(file("first.png", 10)));
        ActivityController<ImagePreViewActivity> first = Robolectric.buildActivity(ImagePreViewActivity.class).setup();
        assertNotNull(TestUtil.await(((ImageView) first.get().findViewById(R.id.iv_image))::getDrawable));
        first.pause().stop().destroy();

        Bitmap bitmap = red();
        ImagePreViewActivity.imagePreview.setValue(bitmap);
        ImagePreViewActivity activity = open(ImagePreViewActivity.class, null);
        assertSame(bitmap, ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.iv_image)).getDrawable()).getBitmap());
        save(activity);
        assertEquals("保存成功，请前往相册查看", ShadowToast.getTextOfLatestToast());
        // Exactly one file, which shows the destroyed first activity saved nothing.
        assertEquals(1, pictures().length);
        Bitmap saved = BitmapFactory.decodeFile(pictures()[0].getPath());
        assertEquals(40, saved.getWidth());
        assertEquals(Color.RED, saved.getPixel(5, 5));
    }

    @Test
    public void aLocalFilePathShowsAndSaves() throws Exception {
        File file = file("local.png", 20);
        ImagePreViewActivity.imagePreview_PATH_URL.setValue(file.getPath());
        ImagePreViewActivity activity = open(ImagePreViewActivity.class, null);
        ImageView image = activity.findViewById(R.id.iv_image);
        assertNotNull(TestUtil.await(image::getDrawable));
        save(activity);
        // Saving from a path can finish later, so the toast is awaited.
        assertEquals("保存成功，请前往相册查看", TestUtil.await(ShadowToast::getTextOfLatestToast));
        assertEquals(1, pictures().length);
    }

    @Test
    public void aResourceIdThatIsNoBitmapSaysSo() {
        // button_filled is no bitmap, so saving fails with the load-failure toast.
        ImagePreViewActivity.imagePreview_ID.setValue(R.drawable.button_filled);
        ImagePreViewActivity activity = open(ImagePreViewActivity.class, null);
        save(activity);
        assertEquals("图片资源加载失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anExistingVideoFileIsPlayedAndAMissingOneSaysSo() throws Exception {
        ActivityController<VideoPreviewActivity> first = Robolectric.buildActivity(VideoPreviewActivity.class, video("clip.mp4").putExtra(VideoPreviewArgs.EXTRA_VIDEO_TITLE, "我的视频")).setup();
        VideoPreviewActivity activity = first.get();
        ShadowVideoView shadow = shadowOf((VideoView) activity.findViewById(R.id.vv_video));
        // The VideoView receives the extra's path, and its START state shows playback began.
        assertEquals(activity.getCacheDir() + "/clip.mp4", shadow.getVideoPath());
        assertEquals(ShadowVideoView.START, shadow.getCurrentVideoState());
        assertEquals("我的视频", ((TitleBar) activity.findViewById(R.id.tb_title)).binding.title.getText().toString());

        // A path is posted to the holder while the first activity is still alive; the next one,
        // opened with trip.mp4 in its extra, must play trip.mp4.
        VideoPreviewActivity.videoPreview.setValue(activity.getCacheDir() + "/clip.mp4");
        first.pause().stop().destroy();
        VideoPreviewActivity next = open(VideoPreviewActivity.class, video("trip.mp4"));
        assertEquals(next.getCacheDir() + "/trip.mp4", shadowOf((VideoView) next.findViewById(R.id.vv_video)).getVideoPath());

        // Posting a missing path while next is open gives the missing-file toast at once.
        VideoPreviewActivity.videoPreview.setValue("/no/such/clip.mp4");
        assertEquals("该视频文件不存在或已损坏", ShadowToast.getTextOfLatestToast());
    }

    private static Intent video(String name) throws Exception {
        File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // Creates an empty file, so the path exists for the activity.
        new FileOutputStream(video).close();
        return new Intent(RuntimeEnvironment.getApplication(), VideoPreviewActivity.class)
                .putExtra(VideoPreviewArgs.EXTRA_VIDEO_PATH, video.getPath());
    }
}
