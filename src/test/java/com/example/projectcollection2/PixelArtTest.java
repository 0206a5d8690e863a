/*
 * Opens the third artwork from PixelArtSelectActivity, starts PixelArtActivity with the Intent
 * that select screen recorded, and drives the PixelArtBoardView with synthetic touches. The
 * default grid is 24 columns by 36 rows; cell is the board width divided by 24, and touch and
 * cellColor address cells by row and column through their centre points. In cellColor, an
 * unpainted cell reads white and the default brush paints black. The tests cover brush, undo,
 * eraser, fill, the grid-size dialog, reset and saving to the public Pictures folder.
 */
package com.example.projectcollection2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.projectcollection2.activity.PixelArtActivity;
import com.example.projectcollection2.activity.PixelArtSelectActivity;
import com.example.projectcollection2.tools.permission.PermissionUtils;
import com.example.projectcollection2.view.PixelArtBoardView;

import org.junit.Before;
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

/** Pixel-art colouring from the games menu's select screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PixelArtTest {
    private PixelArtActivity activity;
    private PixelArtBoardView board;
    /**
     * Side of one cell in pixels, taken from the 24-column default; a 720 px board gives 30 px, so
     * cell (2,3) is sampled at x 105, y 75.
     */
    private int cell;

    @Before
    public void setUp() {
        PixelArtSelectActivity select = Robolectric.buildActivity(PixelArtSelectActivity.class).setup().get();
        run(100);
        RecyclerView list = select.findViewById(R.id.rvPixelArts);
        // List position 2 must pass pixel_art_3 in the "pixel_art_resource" extra.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent intent = shadowOf(select).getNextStartedActivity();
        assertEquals(R.mipmap.pixel_art_3, intent.getIntExtra("pixel_art_resource", 0));
        activity = Robolectric.buildActivity(PixelArtActivity.class, intent).setup().get();
        run(100);
        board = activity.findViewById(R.id.pixel_board);
        // Integer division can drop a remainder, but sampling at cell centres keeps every point
        // inside its cell.
        cell = board.getWidth() / 24;
    }

    private static void run(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * One stroke: down at the first cell's centre, a single move to the second cell's centre, and
     * up there; the same cell twice makes a tap. The tests expect the cells between the two ends
     * to be painted too, such as (4,5) on a stroke from (4,0) to (4,6).
     */
    private void touch(int row1, int col1, int row2, int col2) {
        long t = SystemClock.uptimeMillis();
        float x1 = (col1 + 0.5f) * cell, y1 = (row1 + 0.5f) * cell;
        float x2 = (col2 + 0.5f) * cell, y2 = (row2 + 0.5f) * cell;
        board.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y1, 0));
        board.dispatchTouchEvent(MotionEvent.obtain(t, t + 5, MotionEvent.ACTION_MOVE, x2, y2, 0));
        board.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x2, y2, 0));
    }

    /**
     * Setting the reference alpha to 0 hides the artwork, so the sampled pixel is the painted
     * colour alone; the board keeps this alpha afterwards.
     */
    private int cellColor(int row, int col) {
        board.setReferenceAlpha(0);
        return board.createBitmap().getPixel((int) ((col + 0.5f) * cell), (int) ((row + 0.5f) * cell));
    }

    private void mode(int id) {
        activity.findViewById(id).performClick();
    }

    /**
     * The fill test expects palette child 1 to be red.
     */
    private void paletteColor(int index) {
        ((ViewGroup) activity.findViewById(R.id.ll_color_palette)).getChildAt(index).performClick();
    }

    @Test
    public void theBoardShowsTheChosenArtworkUnderTheGrid() {
        Bitmap art = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.pixel_art_3);
        int artColor = art.getPixel(art.getWidth() / 2, art.getHeight() / 2);
        // With the artwork fully opaque, the board's centre pixel must equal the artwork's centre
        // pixel.
        board.setReferenceAlpha(255);
        Bitmap shown = board.createBitmap();
        assertEquals(artColor, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
        assertEquals("24*36", ((TextView) activity.findViewById(R.id.tv_grid_size)).getText().toString());
    }

    @Test
    public void brushColoursACellUndoClearsItAndEraserClears() {
        // A tap paints black; the first undo brings back white; the second has nothing left to
        // undo and only shows a toast.
        touch(2, 3, 2, 3);
        assertEquals(Color.BLACK, cellColor(2, 3));
        activity.findViewById(R.id.btn_undo).performClick();
        assertEquals(Color.WHITE, cellColor(2, 3));
        activity.findViewById(R.id.btn_undo).performClick();
        assertEquals("没有可撤销的操作", ShadowToast.getTextOfLatestToast());

        touch(4, 0, 4, 6);
        assertEquals(Color.BLACK, cellColor(4, 5));
        // The eraser stroke clears columns 4 to 6 of row 4, while column 2 from the earlier stroke
        // stays black.
        mode(R.id.ll_mode_eraser);
        touch(4, 4, 4, 6);
        assertEquals(Color.WHITE, cellColor(4, 5));
        assertEquals(Color.BLACK, cellColor(4, 2));
    }

    @Test
    public void fillColoursTheConnectedRegionOnly() {
        // A black line down column 5 across all 36 rows splits the board. A fill at (10,2) then
        // reaches (30,0) on the left, but leaves the line itself black and (10,8) on the right
        // white.
        touch(0, 5, 35, 5);
        paletteColor(1);
        mode(R.id.ll_mode_fill);
        touch(10, 2, 10, 2);
        assertEquals(Color.RED, cellColor(10, 2));
        assertEquals(Color.RED, cellColor(30, 0));
        assertEquals(Color.BLACK, cellColor(10, 5));
        assertEquals(Color.WHITE, cellColor(10, 8));
    }

    @Test
    public void theGridSizeDialogRefusesInvalidInputAndResizesOnValidInput() {
        // A zero and a non-number are both refused with the same toast, and the label keeps 24*36.
        String[][] invalid = {{"0", "10"}, {"ab", "10"}};
        for (String[] input : invalid) {
            activity.findViewById(R.id.tv_grid_size).performClick();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            setSize(dialog.findViewById(android.R.id.custom), input[0], input[1]);
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            run(10);
            assertEquals("请输入有效的数字", ShadowToast.getTextOfLatestToast());
        }
        assertEquals("24*36", ((TextView) activity.findViewById(R.id.tv_grid_size)).getText().toString());

        activity.findViewById(R.id.tv_grid_size).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        setSize(dialog.findViewById(android.R.id.custom), "10", "12");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        run(100);
        assertEquals("10*12", ((TextView) activity.findViewById(R.id.tv_grid_size)).getText().toString());
        // Height follows width: the cell is width / 10 and the height is cell × 12, so a 720 px
        // wide board gets 72 px cells and a height of 864.
        assertEquals(board.getWidth() / 10 * 12, board.getHeight());
    }

    /**
     * Depends on the dialog's layout: the custom view's first child holds the width field and then
     * the height field.
     */
    private static void setSize(View custom, String width, String height) {
        ViewGroup form = (ViewGroup) ((ViewGroup) custom).getChildAt(0);
        ((EditText) form.getChildAt(0)).setText(width);
        ((EditText) form.getChildAt(1)).setText(height);
    }

    @Test
    public void resetClearsTheBoardAfterConfirmation() {
        touch(1, 1, 1, 4);
        // Reset only opens a confirmation; the board stays unchanged until the positive button is
        // pressed.
        activity.findViewById(R.id.btn_reset).performClick();
        assertEquals(Color.BLACK, cellColor(1, 2));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        run(10);
        assertEquals(Color.WHITE, cellColor(1, 2));
    }

    @Test
    public void saveWritesAPngOfTheBoardsSize() throws Exception {
        // Granting storage first lets the save go through without stopping at a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionUtils.storage());
        touch(3, 3, 3, 3);
        activity.findViewById(R.id.tv_save_text).performClick();
        run(200);
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "像素涂色");
        // Waits until the Pictures subfolder lists at least one file, because listFiles gives null
        // or an empty array before the save lands.
        File[] files = TestUtil.await(() -> {
            File[] list = dir.listFiles();
            return list != null && list.length > 0 ? list : null;
        });
        assertNotNull(files);
        Bitmap saved = BitmapFactory.decodeFile(files[0].getPath());
        assertEquals(board.getWidth(), saved.getWidth());
        assertEquals(board.getHeight(), saved.getHeight());
        // The success toast can come after the file is written, so it is awaited separately.
        assertEquals("已保存到相册", TestUtil.await(() -> "已保存到相册".equals(ShadowToast.getTextOfLatestToast()) ? "已保存到相册" : null));
        // The cell painted at (3,3) must not be white in the saved image.
        assertNotEquals(Color.WHITE, saved.getPixel((int) (3.5f * cell), (int) (3.5f * cell)));
    }
}
