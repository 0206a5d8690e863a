package com.example.projectcollection2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.io.FileOutputStream;

/** The image and video preview screens, opened through their channels and extras. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PreviewTest {
    @Before
    public void setUp() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionUtils.storage());
    }

    @After
    public void tearDown() {
        ImagePreViewActivity.imagePreview.setValue(null);
        ImagePreViewActivity.imagePreview_ID.setValue(null);
        ImagePreViewActivity.imagePreview_PATH_URL.setValue(null);
        VideoPreviewActivity.videoPreview.setValue(null);
    }

    private static Bitmap red() {
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        return bitmap;
    }

    private static File[] pictures() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
    }

    private static void save(ImagePreViewActivity activity) {
        ((TitleBar) activity.findViewById(R.id.tb_title)).rightText.performClick();
    }

    @Test
    public void aBitmapPostedBeforeStartShowsAndSaves() throws Exception {
        ImagePreViewActivity.imagePreview.setValue(red());
        ImagePreViewActivity activity = Robolectric.buildActivity(ImagePreViewActivity.class).setup().get();
        assertNotNull(((ImageView) activity.findViewById(R.id.iv_image)).getDrawable());
        save(activity);
        assertEquals("保存成功，请前往相册查看", ShadowToast.getTextOfLatestToast());
        assertEquals(1, pictures().length);
    }

    @Test
    public void aLocalFilePathShowsAndSaves() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "local.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            red().compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImagePreViewActivity.imagePreview_PATH_URL.setValue(file.getPath());
        ImagePreViewActivity activity = Robolectric.buildActivity(ImagePreViewActivity.class).setup().get();
        ImageView image = activity.findViewById(R.id.iv_image);
        assertNotNull(TestUtil.await(image::getDrawable));
        save(activity);
        assertEquals("保存成功，请前往相册查看", TestUtil.await(ShadowToast::getTextOfLatestToast));
        assertEquals(1, pictures().length);
    }

    @Test
    public void aResourceIdThatIsNoBitmapSaysSo() {
        ImagePreViewActivity.imagePreview_ID.setValue(R.drawable.button_filled);
        ImagePreViewActivity activity = Robolectric.buildActivity(ImagePreViewActivity.class).setup().get();
        save(activity);
        assertEquals("图片资源加载失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anExistingVideoFileIsPlayedAndAMissingOneSaysSo() throws Exception {
        File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.mp4");
        new FileOutputStream(video).close();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPreviewActivity.class)
                .putExtra(VideoPreviewArgs.EXTRA_VIDEO_TITLE, "我的视频")
                .putExtra(VideoPreviewArgs.EXTRA_VIDEO_PATH, video.getPath());
        VideoPreviewActivity activity = Robolectric.buildActivity(VideoPreviewActivity.class, intent).setup().get();
        ShadowVideoView shadow = shadowOf((VideoView) activity.findViewById(R.id.vv_video));
        assertEquals(video.getPath(), shadow.getVideoPath());
        assertEquals(ShadowVideoView.START, shadow.getCurrentVideoState());
        assertEquals("我的视频", ((TitleBar) activity.findViewById(R.id.tb_title)).binding.title.getText().toString());

        VideoPreviewActivity.videoPreview.setValue("/no/such/clip.mp4");
        assertEquals("该视频文件不存在或已损坏", ShadowToast.getTextOfLatestToast());
    }
}
