/*
 * Drives MainActivity's drawing screen under Robolectric with native graphics. It feeds synthetic
 * touch events to the CanvasView and reads back rendered pixels to check strokes, undo/redo, pen
 * styles, the eraser, colour, fill, shapes, layers, background, clearing and saving. open and back
 * keep a stack of activity controllers so each screen gets lifecycle calls in the order a real
 * task would. setUp puts MainActivity at the bottom of that stack, and tearDown unwinds it and
 * closes the DataBase instance. Each tool is reached by clicking a position in the navigation
 * list, which shows a DialogFragment sheet that sheet() finds, and every interaction is followed
 * by run() so posted main-looper work finishes before pixels are read.
 */
package com.example.projectcollection2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.example.projectcollection2.activity.CanvasActivity;
import com.example.projectcollection2.activity.HistoryActivity;
import com.example.projectcollection2.activity.MainActivity;
import com.example.projectcollection2.activity.PhotoViewActivity;
import com.example.projectcollection2.bean.CanvasHistory;
import com.example.projectcollection2.sql.DataBase;
import com.example.projectcollection2.view.CanvasView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The drawing page, MainActivity's first page, with the sheets and screens it opens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawingPageTest {
    /**
     * main is the bottom screen opened in setUp, and board is its CanvasView, looked up after the
     * first 500 ms idle so it has been laid out.
     */
    private MainActivity main;
    private CanvasView board;

    /**
     * Started controllers with the bottom first: open pushes, back pops, and tearDown empties the
     * whole stack.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** Opens a screen on top; the one beneath is paused, and stopped unless the new one is translucent. */
    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // The current top is paused before the new screen is set up, then stopped after it,
        // mirroring the platform order (old pause, new create/start/resume, old stop).
        ActivityController<?> below = opened.isEmpty() ? null : opened.get(opened.size() - 1);
        if (below != null) {
            below.pause();
        }
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        // A translucent screen leaves the one beneath visible, so that one is only paused; back()
        // matches this by skipping restart in the same case.
        if (below != null && !translucent(controller.get())) {
            below.stop();
        }
        opened.add(controller);
        return controller.get();
    }

    /** The top screen finishes and the one beneath comes back. */
    private void back() {
        // The top is removed first, so opened.get(size - 1) below refers to the screen beneath it.
        ActivityController<?> top = opened.remove(opened.size() - 1);
        top.pause();
        if (!opened.isEmpty()) {
            ActivityController<?> below = opened.get(opened.size() - 1);
            // restart is called only when open() had stopped the screen beneath, which happens
            // only when the top was opaque.
            if (!translucent(top.get())) {
                below.restart();
            }
            below.resume();
        }
        // The finishing screen is stopped and destroyed only after the one beneath has resumed,
        // the platform's order for finishing an activity.
        top.stop().destroy();
    }

    private static boolean translucent(Activity activity) {
        // Resolves android:windowIsTranslucent from the activity's theme; if the theme does not
        // set it, the default false is used.
        TypedArray window = activity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowIsTranslucent});
        boolean translucent = window.getBoolean(0, false);
        window.recycle();
        return translucent;
    }

    @Before
    public void setUp() {
        // MainActivity is opened with a null intent; the 500 ms idle lets posted startup and
        // layout work finish so the board has a size before pixel() renders it.
        main = open(MainActivity.class, null);
        run(500);
        board = main.findViewById(R.id.cv_canvas);
    }

    @After
    public void tearDown() {
        // Unwinding through back() gives every screen its full pause/stop/destroy chain, so no
        // activity from this test stays alive into the next one.
        while (!opened.isEmpty()) {
            back();
        }
        // The database is closed only after every screen has been destroyed, so no screen can use
        // it after close.
        DataBase.getInstance().close();
    }

    private static void run(long millis) {
        // Advances the paused main looper's clock by millis and runs every task that falls due in
        // that window, including delayed posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private void drag(float x1, float y1, float x2, float y2) {
        // All events share downTime t, and their event times step by 1 ms.
        long t = SystemClock.uptimeMillis();
        board.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y1, 0));
        // There are ten evenly spaced moves; for drag(50,100,250,100), i=1 gives x=70 and i=10
        // gives x=250, so the last move lands exactly on the end point.
        for (int i = 1; i <= 10; i++) {
            float x = x1 + (x2 - x1) * i / 10f;
            float y = y1 + (y2 - y1) * i / 10f;
            board.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        // UP at t+11 ends the gesture, and the 50 ms idle lets the view finish any work it posts
        // for the stroke.
        board.dispatchTouchEvent(MotionEvent.obtain(t, t + 11, MotionEvent.ACTION_UP, x2, y2, 0));
        run(50);
    }

    private void tap(float x, float y) {
        // A tap is a zero-length drag: DOWN, ten MOVEs at the same point, then UP.
        drag(x, y, x, y);
    }

    private int pixel(int x, int y) {
        // Each call renders the whole board into a new ARGB_8888 bitmap, so the read reflects all
        // visible layers and the background. Assertions compare exact opaque colours, so samples
        // are taken at stroke centres rather than edges.
        Bitmap bitmap = Bitmap.createBitmap(board.getWidth(), board.getHeight(), Bitmap.Config.ARGB_8888);
        board.draw(new Canvas(bitmap));
        return bitmap.getPixel(x, y);
    }

    private void tool(int position) {
        // The tests use these positions: 0 pen, 1 eraser, 2 colour, 3 fill, 4 shape, 5 layers.
        RecyclerView tools = main.findViewById(R.id.rv_recycler_navigation);
        // findViewHolderForAdapterPosition returns null for an item that has not been laid out, so
        // the position must be on screen.
        tools.findViewHolderForAdapterPosition(position).itemView.performClick();
        run(500);
    }

    private View sheet() {
        // The last fragment is taken to be the sheet that tool() just opened, which relies on it
        // being the most recently added fragment.
        List<Fragment> fragments = main.getSupportFragmentManager().getFragments();
        DialogFragment sheet = (DialogFragment) fragments.get(fragments.size() - 1);
        return sheet.requireView();
    }

    /**
     * preset is an index into the colour sheet's preset list, and brushProgress is a SeekBar
     * progress value; both are set before btn_confirm, so the next stroke uses them.
     */
    private void pickColor(int preset, int brushProgress) {
        tool(2);
        View sheet = sheet();
        RecyclerView presets = sheet.findViewById(R.id.rv_preset_colors);
        // Scrolling first gets the preset's holder laid out; without this, a later preset's holder
        // could be null.
        presets.scrollToPosition(preset);
        run(100);
        presets.findViewHolderForAdapterPosition(preset).itemView.performClick();
        ((SeekBar) sheet.findViewById(R.id.seek_brush_size)).setProgress(brushProgress);
        sheet.findViewById(R.id.btn_confirm).performClick();
        run(500);
    }

    @Test
    public void aStrokeIsDrawnAndUndoAndRedoTakeItAwayAndBack() {
        // (150,100) is the midpoint of the horizontal stroke drawn next: it is white before the
        // stroke and black after it, with the default pen.
        assertEquals(Color.WHITE, pixel(150, 100));
        drag(50, 100, 250, 100);
        assertEquals(Color.BLACK, pixel(150, 100));

        // Undo and redo are each followed by a 50 ms idle before the pixel is read.
        main.findViewById(R.id.iv_revoke).performClick();
        run(50);
        assertEquals(Color.WHITE, pixel(150, 100));
        main.findViewById(R.id.iv_redo).performClick();
        run(50);
        assertEquals(Color.BLACK, pixel(150, 100));
    }

    @Test
    public void aPickedPenStyleIsUsedAndShownAsSelected() {
        tool(0);
        RecyclerView pens = sheet().findViewById(R.id.rv_pen_styles);
        // The pen sheet lists ten styles, and position 5 is expected to draw a dashed line.
        assertEquals(10, pens.getAdapter().getItemCount());
        pens.findViewHolderForAdapterPosition(5).itemView.performClick();
        run(500);
        drag(20, 100, 300, 100);
        // Counts white samples along the stroke from x=40 to x=279, which is 240 pixels; a solid
        // line would give 0, so more than 20 shows gaps.
        int gaps = 0;
        for (int x = 40; x < 280; x++) {
            gaps += pixel(x, 100) == Color.WHITE ? 1 : 0;
        }
        assertTrue("the dashed pen leaves gaps", gaps > 20);

        tool(0);
        pens = sheet().findViewById(R.id.rv_pen_styles);
        // The pen sheet is reopened, and selection is judged by the drawable resource each item's
        // background was created from.
        assertEquals(R.mipmap.bg_pen_selected, shadowOf(pens.findViewHolderForAdapterPosition(5).itemView.getBackground()).getCreatedFromResId());
        assertEquals(R.mipmap.bg_pen_normal, shadowOf(pens.findViewHolderForAdapterPosition(0).itemView.getBackground()).getCreatedFromResId());
    }

    @Test
    public void theEraserClearsADrawnStroke() {
        drag(50, 100, 250, 100);
        tool(1);
        // The large eraser size is chosen, and the erase drag overshoots the stroke by 10 px at
        // both ends.
        sheet().findViewById(R.id.iv_large).performClick();
        run(500);
        drag(40, 100, 260, 100);
        assertEquals(Color.WHITE, pixel(150, 100));
    }

    @Test
    public void aPickedColourAndSizeAreUsedByTheNextStroke() {
        // Preset 3 with progress 38 should give red, and a width that reaches 8 px below the
        // centre but not 16: (150,108) is red and (150,116) is white.
        pickColor(3, 38);
        drag(50, 100, 250, 100);
        assertEquals(Color.RED, pixel(150, 100));
        assertEquals(Color.RED, pixel(150, 108));
        assertEquals(Color.WHITE, pixel(150, 116));
    }

    @Test
    public void fillFillsTheClosedRegionAndNotBeyond() {
        // Four drags outline a square from (50,50) to (200,200); the fill tap at (120,120) lies
        // inside it, and (250,250) lies outside and must stay white.
        drag(50, 50, 200, 50);
        drag(200, 50, 200, 200);
        drag(200, 200, 50, 200);
        drag(50, 200, 50, 50);
        // The colour is picked after the outline, so the outline stays black; preset 6 is expected
        // to be green.
        pickColor(6, 8);
        tool(3);
        tap(120, 120);
        assertEquals(Color.GREEN, pixel(120, 120));
        assertEquals(Color.WHITE, pixel(250, 250));
    }

    @Test
    public void aShapeIsDrawnWithTheChosenSettings() {
        tool(4);
        View sheet = sheet();
        sheet.findViewById(R.id.btn_shape_rect).performClick();
        ((SeekBar) sheet.findViewById(R.id.seek_stroke_width)).setProgress(9);
        sheet.findViewById(R.id.btn_apply).performClick();
        run(500);
        drag(60, 60, 220, 180);
        assertNotEquals(Color.WHITE, pixel(60, 120));
        assertNotEquals(Color.WHITE, pixel(64, 120));
        assertEquals(Color.WHITE, pixel(40, 120));
    }

    @Test
    public void addingHidingAndDeletingALayerChangesTheBoard() {
        // (150,200) lies only on the vertical stroke of the added layer.
        RecyclerView layers = twoLayers();
        assertEquals(2, layers.getAdapter().getItemCount());
        assertEquals(Color.BLACK, pixel(150, 200));

        // The list shows the newest layer first, so hiding position 0 removes the vertical stroke
        // while the horizontal one at (100,100) stays.
        View added = layers.findViewHolderForAdapterPosition(0).itemView;
        added.findViewById(R.id.iv_visibility).performClick();
        run(100);
        assertEquals(Color.WHITE, pixel(150, 200));
        assertEquals(Color.BLACK, pixel(100, 100));
        layers.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_visibility).performClick();
        run(100);
        assertEquals(Color.BLACK, pixel(150, 200));

        // Swiping the item asks for deletion; confirm() accepts it, which leaves one layer and
        // removes that layer's stroke.
        swipe(layers, layers.findViewHolderForAdapterPosition(0).itemView);
        confirm();
        assertEquals(1, layers.getAdapter().getItemCount());
        assertEquals(Color.WHITE, pixel(150, 200));
        assertEquals(Color.BLACK, pixel(100, 100));
    }

    /** A black stroke on 图层01, then + and a stroke on 图层02; the layer list, 图层02 first. */
    private RecyclerView twoLayers() {
        // The horizontal stroke at y=100 goes on the first layer. After +, the vertical stroke at
        // x=150 from y=30 to y=250 goes on the new layer. The strokes cross at (150,100), so tests
        // sample (100,100) and (150,200) to tell them apart.
        drag(50, 100, 250, 100);
        tool(5);
        sheet().findViewById(R.id.iv_add).performClick();
        run(100);
        drag(150, 30, 150, 250);
        // The returned list belongs to the layer sheet that is still showing, and the tests keep
        // clicking through it.
        return sheet().findViewById(R.id.rv_layers);
    }

    @Test
    public void aBackgroundChangeLeavesEachLayerItsOwnStroke() {
        RecyclerView layers = twoLayers();
        // The click only records an intent; open() starts CanvasActivity from that intent through
        // the stack, so MainActivity is paused and later resumed around it.
        main.findViewById(R.id.iv_canvas).performClick();
        CanvasActivity canvas = open(CanvasActivity.class, shadowOf(main).getNextStartedActivity());
        canvas.findViewById(R.id.rb_gray).performClick();
        back();
        // Hiding position 1, the first layer, must reveal the gray background at (100,100), while
        // the other layer's stroke stays black.
        layers.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_visibility).performClick();
        run(100);
        assertEquals(Color.LTGRAY, pixel(100, 100));
        assertEquals(Color.BLACK, pixel(150, 200));
    }

    @Test
    public void undoAndRedoActOnTheActiveLayerOnlyAndUndoAfterAResetDoesNothing() {
        RecyclerView layers = twoLayers();
        // Undo with no idle acts on the active, newest layer: its vertical stroke goes and the
        // horizontal one stays.
        main.findViewById(R.id.iv_revoke).performClick();
        assertEquals(Color.WHITE, pixel(150, 200));
        assertEquals(Color.BLACK, pixel(100, 100));
        main.findViewById(R.id.iv_redo).performClick();
        assertEquals(Color.BLACK, pixel(150, 200));

        // Clicking position 1 makes the first layer active, so the next undo removes the
        // horizontal stroke instead.
        layers.findViewHolderForAdapterPosition(1).itemView.performClick();
        main.findViewById(R.id.iv_revoke).performClick();
        assertEquals(Color.WHITE, pixel(100, 100));
        assertEquals(Color.BLACK, pixel(150, 200));

        // Reset raises two dialogs in turn and both are accepted; after that, undo must bring back
        // neither stroke.
        sheet().findViewById(R.id.ll_reset).performClick();
        for (int confirm = 0; confirm < 2; confirm++) {
            confirm();
        }
        main.findViewById(R.id.iv_revoke).performClick();
        assertEquals(Color.WHITE, pixel(100, 100));
        assertEquals(Color.WHITE, pixel(150, 200));
    }

    @Test
    public void deletingALayerAboveTheActiveOneKeepsDrawingOnTheActiveOne() {
        RecyclerView layers = twoLayers();
        sheet().findViewById(R.id.iv_add).performClick();
        run(100);
        // After a third layer is added the list reads newest first, so position 1 is the second
        // layer; it is made active, and position 0, the layer above it, is swiped away.
        layers.findViewHolderForAdapterPosition(1).itemView.performClick();
        swipe(layers, layers.findViewHolderForAdapterPosition(0).itemView);
        confirm();
        drag(30, 200, 120, 200);
        // After the deletion, position 0 is the second layer. Hiding it must blank the new stroke
        // at (80,200), which shows the stroke landed on it, while the first layer's stroke at
        // (100,100) stays.
        layers.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_visibility).performClick();
        run(100);
        assertEquals(Color.WHITE, pixel(80, 200));
        assertEquals(Color.BLACK, pixel(100, 100));
    }

    /** Taps the positive button of the latest dialog. */
    private static void confirm() {
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        // The idle lets the dialog's click handling and any redraw it posts run before the caller
        // asserts.
        run(100);
    }

    private void swipe(RecyclerView list, View item) {
        long t = SystemClock.uptimeMillis();
        // The item's top is relative to the list, so y is the item's vertical centre in the list's
        // coordinates.
        float y = item.getTop() + item.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, y, 0));
        // Twenty moves of 20 px, 5 ms apart, take x from 20 to 420, a 400 px swipe to the right,
        // and work posted between moves runs at each step.
        for (int i = 1; i <= 20; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 5, MotionEvent.ACTION_MOVE, 20 + i * 20, y, 0));
            run(5);
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, 420, y, 0));
        // The long idle lets the swipe finish and the confirmation dialog appear before confirm()
        // looks for it.
        run(1000);
    }

    @Test
    public void aBackgroundChosenInCanvasActivityReachesTheBoard() {
        main.findViewById(R.id.iv_canvas).performClick();
        CanvasActivity canvas = open(CanvasActivity.class, shadowOf(main).getNextStartedActivity());
        // The background is picked without leaving CanvasActivity, and the board must already show
        // it at (150,150).
        canvas.findViewById(R.id.rb_black).performClick();
        run(100);
        assertEquals(Color.BLACK, pixel(150, 150));
    }

    @Test
    public void clearEmptiesEveryLayerAfterConfirmation() {
        twoLayers();
        // CanvasActivity is opened directly with a null intent here, not through iv_canvas.
        CanvasActivity canvas = open(CanvasActivity.class, null);
        canvas.findViewById(R.id.iv_clean).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The strokes are still there while the dialog is open, so clearing waits for tv_confirm.
        assertEquals(Color.BLACK, pixel(100, 100));
        dialog.findViewById(R.id.tv_confirm).performClick();
        run(100);
        assertEquals(Color.WHITE, pixel(100, 100));
        assertEquals(Color.WHITE, pixel(150, 200));
    }

    @Test
    public void saveWritesAnImageAndAHistoryRowThatHistoryListsOpensAndDeletes() throws Exception {
        // Grants the permissions that PermissionUtils.media_image() returns, so the save goes
        // ahead without a request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(com.example.projectcollection2.tools.permission.PermissionUtils.media_image());
        drag(50, 100, 250, 100);
        main.findViewById(R.id.iv_canvas).performClick();
        CanvasActivity canvas = open(CanvasActivity.class, shadowOf(main).getNextStartedActivity());
        canvas.findViewById(R.id.iv_save).performClick();

        // The save is read straight back: there must be exactly one history row, and its path must
        // decode to a bitmap that has the stroke at (150,100).
        List<CanvasHistory> rows = DataBase.getInstance().canvasHistoryDao().getAll();
        assertEquals(1, rows.size());
        Bitmap saved = BitmapFactory.decodeFile(rows.get(0).path);
        assertNotNull(saved);
        assertEquals(Color.BLACK, saved.getPixel(150, 100));
        assertEquals("画板已保存到相册", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ((RecyclerView) canvas.findViewById(R.id.rv_history)).getAdapter().getItemCount());

        // tv_more starts HistoryActivity; clicking an item starts PhotoViewActivity, which is
        // checked only by class name and never opened.
        canvas.findViewById(R.id.tv_more).performClick();
        HistoryActivity history = open(HistoryActivity.class, shadowOf(canvas).getNextStartedActivity());
        run(100);
        RecyclerView grid = history.findViewById(R.id.rv_history);
        View item = grid.findViewHolderForAdapterPosition(0).itemView;
        item.performClick();
        assertEquals(PhotoViewActivity.class.getName(), shadowOf(history).getNextStartedActivity().getComponent().getClassName());
        // A long click raises a confirmation dialog. After tv_confirm, both the table and the grid
        // are empty, and CanvasActivity's list shows zero once it resumes.
        item.performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        run(100);
        assertEquals(0, DataBase.getInstance().canvasHistoryDao().getAll().size());
        assertEquals(0, grid.getAdapter().getItemCount());
        back();
        assertEquals(0, ((RecyclerView) canvas.findViewById(R.id.rv_history)).getAdapter().getItemCount());

        // The test returns to MainActivity, resets toasts and reopens CanvasActivity; opening it
        // with empty history must show no toast.
        back();
        ShadowToast.reset();
        main.findViewById(R.id.iv_canvas).performClick();
        open(CanvasActivity.class, shadowOf(main).getNextStartedActivity());
        run(100);
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void aRefusedPermissionSavesNothing() {
        drag(50, 100, 250, 100);
        CanvasActivity canvas = open(CanvasActivity.class, null);
        // Without the permission, the save first shows a dialog, and confirming that dialog
        // requests READ_MEDIA_IMAGES.
        canvas.findViewById(R.id.iv_save).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        String[] asked = shadowOf(canvas).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.READ_MEDIA_IMAGES, asked[0]);
        // The result is delivered by hand as -1, PackageManager.PERMISSION_DENIED, so nothing must
        // be written: no history rows and no files in the public Pictures directory.
        canvas.onRequestPermissionsResult(shadowOf(canvas).getLastRequestedPermission().requestCode, asked, new int[]{-1});
        run(500);
        assertEquals(0, DataBase.getInstance().canvasHistoryDao().getAll().size());
        String[] pictures = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES).list();
        assertTrue(pictures == null || pictures.length == 0);
    }
}
