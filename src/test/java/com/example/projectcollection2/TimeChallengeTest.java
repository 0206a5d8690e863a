/*
 * Drives the hard time challenge under Robolectric. setUp clicks the hard option on the select
 * screen, checks that the started intent carries 10 minutes, starts the challenge activity from
 * that same intent and lets 100 ms of looper time pass. The tests then move the countdown by
 * advancing the paused main looper with run, draw by dispatching synthetic touch events to the
 * paint view, and read pixels back by drawing that view into a bitmap. Event.updatePage5 is static
 * state, so setUp resets it, and tearDown closes the DataBase singleton after every test.
 */
package com.example.projectcollection2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.projectcollection2.activity.TimeChallengeActivity;
import com.example.projectcollection2.activity.TimeChallengeSelectActivity;
import com.example.projectcollection2.sql.DataBase;
import com.example.projectcollection2.tools.TimeUtils;
import com.example.projectcollection2.tools.permission.PermissionUtils;
import com.example.projectcollection2.view.PaintView;
import com.example.projectcollection2.view.TitleBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The time challenge, chosen as hard from its select screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TimeChallengeTest {
    private TimeChallengeActivity activity;
    private PaintView paint;
    private String condition;

    @Before
    public void setUp() {
        // Resetting to false keeps a value left by an earlier test from satisfying the TRUE check
        // in assertSavedAndClosed.
        Event.updatePage5.setValue(false);
        TimeChallengeSelectActivity select = Robolectric.buildActivity(TimeChallengeSelectActivity.class).setup().get();
        select.findViewById(R.id.iv_hard).performClick();
        Intent intent = shadowOf(select).getNextStartedActivity();
        // The default of 0 makes this fail when the extra is missing, not only when it holds
        // another number.
        assertEquals(10, intent.getIntExtra("time_minutes", 0));
        condition = intent.getStringExtra("challenge_condition");
        activity = Robolectric.buildActivity(TimeChallengeActivity.class, intent).setup().get();
        // Runs the delayed work posted while the activity started, so the title clock and the
        // paint view are ready before any test reads them.
        run(100);
        paint = activity.findViewById(R.id.pv_paint);
    }

    @After
    public void tearDown() {
        DataBase.getInstance().close();
    }

    /**
     * idleFor moves the paused looper's clock forward by millis and runs every task due by then,
     * so minutes of countdown pass without real waiting.
     */
    private static void run(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private TitleBar titleBar() {
        return activity.findViewById(R.id.tb_title);
    }

    /**
     * The tests use position 0 as undo, 1 as redo and 2 as eraser. The list must already be laid
     * out, because the holder lookup gives null for a position with no bound view.
     */
    private void tool(int position) {
        RecyclerView tools = activity.findViewById(R.id.rv_recycler_func);
        tools.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.iv_image).performClick();
        run(50);
    }

    /**
     * Draws a horizontal line at height y from x 40 to 240 in 20 px steps, with event times 1 ms
     * apart; x 140 lies in its middle.
     */
    private void stroke(float y) {
        long t = SystemClock.uptimeMillis();
        paint.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 40, y, 0));
        for (int i = 1; i <= 10; i++) {
            paint.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, 40 + i * 20, y, 0));
        }
        paint.dispatchTouchEvent(MotionEvent.obtain(t, t + 11, MotionEvent.ACTION_UP, 240, y, 0));
    }

    /**
     * Each call renders the whole view into a fresh bitmap. The result is 255 where an opaque
     * stroke covers the pixel and 0 where nothing was drawn over it.
     */
    private int alphaAt(int x, int y) {
        Bitmap bitmap = Bitmap.createBitmap(paint.getWidth(), paint.getHeight(), Bitmap.Config.ARGB_8888);
        paint.draw(new Canvas(bitmap));
        return Color.alpha(bitmap.getPixel(x, y));
    }

    /**
     * Strips the prefix and parses minutes and seconds; "09:59" gives 9 * 60 + 59 = 599.
     */
    private int secondsShown() {
        String[] clock = titleBar().binding.title.getText().toString().replace("剩余时间: ", "").split(":");
        return Integer.parseInt(clock[0]) * 60 + Integer.parseInt(clock[1]);
    }

    @Test
    public void hardShowsItsMinutesAndConditionAndTheClockCountsDown() {
        assertNotNull(condition);
        assertEquals("挑战：" + condition, ((TextView) activity.findViewById(R.id.tv_challenge_condition)).getText().toString());
        int start = secondsShown();
        // Accepts 599 or 600, because one tick may already have happened during the 100 ms run in
        // setUp.
        assertTrue(start > 9 * 60 + 58 && start <= 10 * 60);
        run(1000);
        assertEquals(start - 1, secondsShown());
        // After 7 more minutes, under 3 minutes remain, and by then the title must be drawn in
        // 0xFFFFA500.
        run(7 * 60 * 1000);
        assertEquals(0xFFFFA500, titleBar().binding.title.getCurrentTextColor());
    }

    @Test
    public void aStrokeDrawsUndoRedoAndEraserWork() {
        ((SeekBar) activity.findViewById(R.id.sb_size)).setProgress(10);
        stroke(100);
        assertEquals(255, alphaAt(140, 100));
        tool(0);
        assertEquals(0, alphaAt(140, 100));
        tool(1);
        assertEquals(255, alphaAt(140, 100));

        // With the eraser chosen, the same stroke over the restored line clears the pixel back to
        // alpha 0.
        tool(2);
        stroke(100);
        assertEquals(0, alphaAt(140, 100));
    }

    @Test
    public void aNewStrokeEmptiesRedoAndAResizeKeepsTheDrawing() {
        stroke(100);
        tool(0);
        // A stroke drawn after an undo must empty the redo history, so the redo below cannot bring
        // back the line at y 100.
        stroke(200);
        tool(1);
        assertEquals(0, alphaAt(140, 100));
        assertEquals(255, alphaAt(140, 200));

        // Shrinking the width by 10 px lays the view out at a new size, and the line at y 200 must
        // still be drawn afterwards.
        paint.layout(paint.getLeft(), paint.getTop(), paint.getRight() - 10, paint.getBottom());
        assertEquals(255, alphaAt(140, 200));
    }

    @Test
    public void theColourSliderGivesTheGradientsColours() {
        SeekBar slider = activity.findViewById(R.id.sb_color);
        View preview = activity.findViewById(R.id.iv_image_color_preview);
        int[] progress = {0, 50, 100};
        // Progress 0 and 100 both give red, so the gradient ends on the colour it starts with; 50
        // gives 0xFF00F6FF.
        int[] expected = {0xFFFF0000, 0xFF00F6FF, 0xFFFF0000};
        for (int i = 0; i < progress.length; i++) {
            // The slider starts at 0, and only a change calls back.
            slider.setProgress(progress[i] + 1);
            slider.setProgress(progress[i]);
            assertEquals(expected[i], preview.getBackgroundTintList().getDefaultColor());
        }
    }

    /**
     * Expects exactly one PaintBean row, whose path decodes as an image and whose time is today in
     * yyyy/MM/dd. updatePage5 must be TRUE and the latest toast must match. The activity must
     * still be open until 2 s more of looper time have passed.
     */
    private void assertSavedAndClosed(String message) throws Exception {
        Cursor rows = DataBase.getInstance().getOpenHelper().getReadableDatabase().query("SELECT path, time FROM PaintBean");
        assertEquals(1, rows.getCount());
        rows.moveToFirst();
        assertNotNull(BitmapFactory.decodeFile(rows.getString(0)));
        assertEquals(TimeUtils.getToday("yyyy/MM/dd"), rows.getString(1));
        rows.close();
        assertEquals(Boolean.TRUE, Event.updatePage5.getValue());
        assertEquals(message, ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        run(2000);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void finishingEarlySavesTheDrawingAndARowAndCloses() throws Exception {
        // Granting storage permissions first means saving needs no permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionUtils.storage());
        stroke(100);
        titleBar().rightText.performClick();
        assertSavedAndClosed("挑战提前完成！作品已保存");
    }

    @Test
    public void timeRunningOutSavesTheSame() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionUtils.storage());
        // Runs a little past the full 10 minutes, so the tick that reaches 00:00 has run even if
        // it lands just after the exact mark.
        run(10 * 60 * 1000 + 1100);
        assertEquals("时间到！挑战结束", ((TextView) activity.findViewById(R.id.tv_challenge_condition)).getText().toString());
        assertEquals("剩余时间: 00:00", titleBar().binding.title.getText().toString());
        assertSavedAndClosed("时间到！作品已保存");
    }

    @Test
    public void backDuringTheTimerAsksAndStaysOnCancel() {
        // Pressing back while the timer runs must open a confirm dialog instead of closing the
        // activity.
        titleBar().leftImg.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The negative button cancels, and after 10 ms more of looper time the activity must still
        // be open.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        run(10);
        assertFalse(activity.isFinishing());
    }
}
