/*
 * Robolectric tests that drive the collage and rubbing screens through their views. Each test
 * builds an activity, clicks or sends synthetic touches, advances the paused main looper with run,
 * and then checks status texts, view geometry or the rubbing canvas's pixels. Collage tests go
 * through the select list to obtain the real launching intent. Rubbing tests read the canvas
 * bitmap through ink and centre, which depend on native graphics for real pixel values.
 */
package com.example.projectcollection2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.example.projectcollection2.activity.CollageActivity;
import com.example.projectcollection2.activity.CollageSelectActivity;
import com.example.projectcollection2.activity.NatureRubbingActivity;
import com.example.projectcollection2.tools.permission.PermissionUtils;
import com.example.projectcollection2.view.TitleBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

/** The collage puzzle and nature rubbing, from their screens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollageAndRubbingTest {
    private static void run(long millis) {
        // Moves the looper clock ahead by millis and runs every task due by then, so posted layout
        // passes, delays and animations up to that point have finished.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static String status(android.app.Activity activity) {
        return ((TextView) activity.findViewById(R.id.tv_status)).getText().toString();
    }

    private CollageActivity collage(int index) {
        // setup() takes the activity through create, start and resume and makes it visible, so the
        // list gets laid out.
        CollageSelectActivity select = Robolectric.buildActivity(CollageSelectActivity.class).setup().get();
        run(100);
        RecyclerView list = select.findViewById(R.id.rv_collage_list);
        // Scrolling first ensures a holder is bound at index; findViewHolderForAdapterPosition
        // returns null for positions that are not laid out.
        list.scrollToPosition(index);
        run(100);
        list.findViewHolderForAdapterPosition(index).itemView.performClick();
        // The click only records the intent; building the collage screen from it tests the same
        // extra that the activity reads.
        Intent intent = shadowOf(select).getNextStartedActivity();
        assertEquals(index, intent.getIntExtra("collage_index", -1));
        // Another 100 ms lets the board lay out so the frame and piece have real sizes and
        // positions.
        CollageActivity activity = Robolectric.buildActivity(CollageActivity.class, intent).setup().get();
        run(100);
        return activity;
    }

    private static Rect rect(View view) {
        // getX and getY include translation, so this is where a dragged view is drawn, truncated
        // to whole pixels.
        return new Rect((int) view.getX(), (int) view.getY(), (int) view.getX() + view.getWidth(), (int) view.getY() + view.getHeight());
    }

    private static void drag(View view, float dx, float dy, Runnable whileOver) {
        long t = SystemClock.uptimeMillis();
        // Coordinates are relative to view: down at its top-left, then a move by dx and dy, with
        // up at the same point as the move.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 5, MotionEvent.ACTION_MOVE, dx, dy, 0));
        // Runs between move and up, to check the state while the piece is still held.
        whileOver.run();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, dx, dy, 0));
    }

    @Test
    public void theSecondCollagePlacesItsFrameByItsRatiosAndThePieceAwayFromIt() {
        CollageActivity activity = collage(1);
        View board = activity.findViewById(R.id.rl_collage_board);
        View frame = activity.findViewById(R.id.iv_dotted_line);
        // The frame is expected to be 28% of the board each way, truncated; on a 1000×800 board
        // that is 280×224.
        int width = (int) (board.getWidth() * 0.28f);
        int height = (int) (board.getHeight() * 0.28f);
        assertEquals(width, frame.getWidth());
        assertEquals(height, frame.getHeight());
        // The frame's centre sits at 48% across and 63% down: on that board, x = 480 − 140 = 340
        // and y = 504 − 112 = 392.
        assertEquals(board.getWidth() * 0.48f - width / 2f, frame.getX(), 1f);
        assertEquals(board.getHeight() * 0.63f - height / 2f, frame.getY(), 1f);
        // The piece must start clear of the frame, so a correct placement has to be earned by
        // dragging.
        assertFalse(Rect.intersects(rect(frame), rect(activity.findViewById(R.id.iv_foreground))));
    }

    @Test
    public void aPieceReleasedOverAFrameItsRatiosPlacePastTheEdgeCompletesThePuzzle() throws Exception {
        CollageActivity activity = collage(5);
        View board = activity.findViewById(R.id.rl_collage_board);
        View frame = activity.findViewById(R.id.iv_dotted_line);
        // Collage 5's frame must end up wholly inside the board, even though its ratios would
        // place it past an edge.
        assertTrue(new Rect(0, 0, board.getWidth(), board.getHeight()).contains(rect(frame)));
        View piece = activity.findViewById(R.id.iv_foreground);
        // Moves the piece so its top-left lands 4 px right of and below the frame's, while the
        // in-place message must show before release.
        drag(piece, frame.getX() - piece.getX() + 4, frame.getY() - piece.getY() + 4,
                () -> assertEquals("位置正确！请松开手指", status(activity)));
        assertEquals("拼贴成功！", status(activity));
        // 600 ms gives the completion step time to run before the result view is checked.
        run(600);
        ImageView result = activity.findViewById(R.id.iv_result);
        assertEquals(View.VISIBLE, result.getVisibility());
        // Whatever TestUtil.await returns from getDrawable must be a GIF.
        assertTrue(TestUtil.await(result::getDrawable) instanceof GifDrawable);
    }

    @Test
    public void aPieceReleasedElsewhereReturns() {
        CollageActivity activity = collage(1);
        View piece = activity.findViewById(R.id.iv_foreground);
        float x = piece.getX(), y = piece.getY();
        // A 10 px shift is too small to reach the frame, which starts clear of the piece.
        drag(piece, 10, 10, () -> { });
        assertEquals("未放置到正确位置，请继续尝试", status(activity));
        run(500);
        // After 500 ms the piece must be back exactly at its start, rounded down to whole pixels.
        assertEquals((int) x, piece.getX(), 0f);
        assertEquals((int) y, piece.getY(), 0f);
        // A failed drop never shows the result view.
        assertEquals(View.GONE, activity.findViewById(R.id.iv_result).getVisibility());
    }

    /** The sum of the composite's alpha over all its pixels. */
    private static long ink(ImageView canvas) {
        Bitmap bitmap = ((BitmapDrawable) canvas.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        long sum = 0;
        for (int pixel : pixels) {
            // The unsigned shift keeps just the alpha byte: an opaque pixel adds 255 and a
            // transparent one 0, so 100 pixels at alpha 128 add 12800.
            sum += pixel >>> 24;
        }
        return sum;
    }

    @Test
    public void aTextureAddsALayerTheSliderChangesItAndClearEmptiesIt() {
        NatureRubbingActivity activity = Robolectric.buildActivity(NatureRubbingActivity.class).setup().get();
        run(100);
        ImageView canvas = activity.findViewById(R.id.iv_canvas);
        // A new canvas is fully transparent.
        assertEquals(0, ink(canvas));

        ((ViewGroup) activity.findViewById(R.id.ll_texture_options)).getChildAt(0).performClick();
        run(100);
        long faint = ink(canvas);
        // Picking the first texture must put some ink down.
        assertTrue(faint > 0);
        ((SeekBar) activity.findViewById(R.id.sb_intensity)).setProgress(50);
        run(100);
        // Raising the slider to 50 must give more ink than the layer's initial intensity.
        assertTrue(ink(canvas) > faint);

        ((TitleBar) activity.findViewById(R.id.tb_title)).rightText.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The title bar's right text opens a dialog, and its positive button clears every layer.
        run(100);
        assertEquals(0, ink(canvas));
        assertEquals("已清空所有纹理", status(activity));
    }

    /** The composite's alpha-weighted centre, x then y. */
    private static float[] centre(ImageView canvas) {
        Bitmap bitmap = ((BitmapDrawable) canvas.getDrawable()).getBitmap();
        float sum = 0, x = 0, y = 0;
        for (int row = 0; row < bitmap.getHeight(); row++) {
            for (int col = 0; col < bitmap.getWidth(); col++) {
                // Weighting by alpha means transparent pixels have no effect on the centre.
                int alpha = bitmap.getPixel(col, row) >>> 24;
                sum += alpha;
                x += alpha * col;
                y += alpha * row;
            }
        }
        // Two opaque pixels at columns 10 and 20 of row 5 give a centre of (15, 5).
        return new float[]{x / sum, y / sum};
    }

    /** A touch event with one finger per x, y pair. */
    private static void touch(View view, int action, float... xy) {
        // The values come in x, y pairs; integer division ignores a trailing odd value, so 4
        // values make 2 pointers.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            // Pointer ids 0, 1, … follow the pair order.
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long t = SystemClock.uptimeMillis();
        // A multi-pointer event with x and y precision 1 and every other field 0.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    @Test
    public void aScaledLayerTurnsAboutItsOwnCentre() {
        NatureRubbingActivity activity = Robolectric.buildActivity(NatureRubbingActivity.class).setup().get();
        run(100);
        ImageView canvas = activity.findViewById(R.id.iv_canvas);
        ((ViewGroup) activity.findViewById(R.id.ll_texture_options)).getChildAt(1).performClick();
        run(100);
        float[] before = centre(canvas);

        // Switches the screen to rotate mode before the two-finger gesture.
        activity.findViewById(R.id.btn_rotate).performClick();
        // First finger down at 100, 100.
        touch(canvas, MotionEvent.ACTION_DOWN, 100, 100);
        // Pointer index 1 goes into the action's index bits, marking a second finger down at 200,
        // 100.
        touch(canvas, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 100, 200, 100);
        // The first finger stays at 100, 100 while the second moves from 200 to 0 along y = 100,
        // to the other side of the first.
        touch(canvas, MotionEvent.ACTION_MOVE, 100, 100, 0, 100);
        // The status text must report the layer's size and rotation after the gesture.
        assertTrue(status(activity).contains("大小: 120% | 旋转: -90°"));
        float[] after = centre(canvas);
        // The ink's centre may move by at most 1 px, so the layer turns about its own centre.
        assertEquals(before[0], after[0], 1f);
        assertEquals(before[1], after[1], 1f);
    }

    @Test
    public void saveAsksForAWorkFirstAndThenWritesTheComposite() throws Exception {
        // Granting these up front makes checkPermissions call back at once, so no explanation
        // dialog interrupts the save.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionUtils.storage());
        NatureRubbingActivity activity = Robolectric.buildActivity(NatureRubbingActivity.class).setup().get();
        run(100);
        activity.findViewById(R.id.btn_save).performClick();
        // With no layer yet, saving only shows a toast and writes nothing.
        assertEquals("请先创建作品", ShadowToast.getTextOfLatestToast());

        ((ViewGroup) activity.findViewById(R.id.ll_texture_options)).getChildAt(1).performClick();
        run(100);
        activity.findViewById(R.id.btn_save).performClick();
        run(100);
        // Once a layer exists, saving reports success.
        assertEquals("作品已保存到相册", ShadowToast.getTextOfLatestToast());
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        assertNotNull(files);
        // Exactly one image file must now be in the shared Pictures folder.
        assertEquals(1, files.length);
    }
}
