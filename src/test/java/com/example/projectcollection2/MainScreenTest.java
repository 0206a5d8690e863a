/*
 * Drives MainActivity under Robolectric by building it through main, tapping views, and checking
 * the pager page, the navigation icons, or the Intent recorded as the next started activity. main
 * sets the activity up, idles the main looper, switches to the requested page and idles again, so
 * every test starts on a settled page. The helpers share no state, and each test builds its own
 * activity. The later tests build MyActivity, WTFKActivity and GywmActivity directly, because
 * Robolectric records a started Intent but never launches it.
 */
package com.example.projectcollection2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.projectcollection2.activity.AgreeActivity;
import com.example.projectcollection2.activity.CollageSelectActivity;
import com.example.projectcollection2.activity.GywmActivity;
import com.example.projectcollection2.activity.MainActivity;
import com.example.projectcollection2.activity.MyActivity;
import com.example.projectcollection2.activity.NatureRubbingActivity;
import com.example.projectcollection2.activity.PixelArtSelectActivity;
import com.example.projectcollection2.activity.PrivacyActivity;
import com.example.projectcollection2.activity.TimeChallengeSelectActivity;
import com.example.projectcollection2.activity.WTFKActivity;
import com.example.projectcollection2.view.FragmentPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The main screen's pages, as MainActivity joins them, and the screens the my page opens. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * Advances the main looper's clock by millis and runs every task that falls due, so delayed
     * posts and animations have finished before the next assertion.
     */
    private static void run(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * The first idle lets the work that setup posts settle before switchToPage is called, and the
     * second lets the page change and its animation finish; the tests pass pages 0 to 3.
     */
    private static MainActivity main(int page) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        run(500);
        activity.switchToPage(page);
        run(1000);
        return activity;
    }

    /**
     * Reads the icon's resource id back through the drawable's shadow; the view holder at position
     * must be laid out, or findViewHolderForAdapterPosition returns null and this throws.
     */
    private static int iconOf(RecyclerView navigation, int position) {
        ImageView icon = navigation.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.iv_icon);
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    /**
     * Each call takes the oldest recorded Intent off the queue, so consecutive clicks are checked
     * in the order they started activities; if nothing was started, this throws.
     */
    private static String next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void tabsAndSwipesChangeThePageAndTheSelectedIcon() {
        MainActivity activity = main(0);
        RecyclerView navigation = activity.findViewById(R.id.rv_page_navigation);
        FragmentPager pager = activity.findViewById(R.id.fp_fragment);
        // The selected tab shows the plain icon and every other tab shows its _un variant.
        assertEquals(R.mipmap.page_nav_1, iconOf(navigation, 0));

        navigation.findViewHolderForAdapterPosition(2).itemView.performClick();
        run(1000);
        assertEquals(2, pager.getCurrentItem());
        assertEquals(R.mipmap.page_nav_3, iconOf(navigation, 2));
        assertEquals(R.mipmap.page_nav_1_un, iconOf(navigation, 0));

        // Setting the pager's item stands in for a swipe, so the navigation has to follow the
        // pager and not only its own taps.
        pager.setCurrentItem(1);
        run(1000);
        assertEquals(R.mipmap.page_nav_2, iconOf(navigation, 1));
        assertEquals(R.mipmap.page_nav_3_un, iconOf(navigation, 2));
    }

    @Test
    public void theGamesMenuTilesOpenTheGames() {
        MainActivity activity = main(1);
        // tiles and games are parallel arrays: tile i must open games[i].
        int[] tiles = {R.id.iv_func1, R.id.iv_func2, R.id.iv_func3, R.id.iv_func4};
        Class<?>[] games = {PixelArtSelectActivity.class, CollageSelectActivity.class, NatureRubbingActivity.class, TimeChallengeSelectActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            activity.findViewById(tiles[i]).performClick();
            assertEquals(games[i].getName(), next(activity));
        }
    }

    @Test
    public void aTappedCardIsLiftedAndTurnedAndTheOverlayPutsItBack() {
        MainActivity activity = main(2);
        ViewGroup grid = activity.findViewById(R.id.gl_card_grid);
        ViewGroup focus = activity.findViewById(R.id.fl_focus_card_container);
        View lifted = focus.getChildAt(0);
        // A grid of nine cards; child 4 is the centre one.
        assertEquals(9, grid.getChildCount());

        grid.getChildAt(4).performClick();
        // Taps while the card moves and turns are ignored.
        grid.getChildAt(0).performClick();
        // This overlay tap also lands during the animation, so after the 3 seconds the centre card
        // is still lifted and its grid slot stays INVISIBLE.
        activity.findViewById(R.id.v_blank_overlay).performClick();
        run(3000);
        assertEquals(View.INVISIBLE, grid.getChildAt(4).getVisibility());
        assertEquals(View.VISIBLE, grid.getChildAt(0).getVisibility());
        assertEquals(View.VISIBLE, lifted.getVisibility());
        assertEquals(View.VISIBLE, lifted.findViewById(R.id.fl_card_front).getVisibility());
        assertEquals(View.GONE, lifted.findViewById(R.id.iv_card_back).getVisibility());
        // For grid child 4 the lifted card's front is expected to be bg_card_front_base_5.
        assertEquals(R.mipmap.bg_card_front_base_5, shadowOf(((ImageView) lifted.findViewById(R.id.iv_card_front)).getDrawable()).getCreatedFromResId());
        // The lifted copy ends scaled to 2.4 times, checked within 0.01.
        assertEquals(2.4f, lifted.getScaleX(), 0.01f);

        // Once the animation is over, an overlay tap returns the card: the grid slot is visible
        // again and the overlay is GONE.
        activity.findViewById(R.id.v_blank_overlay).performClick();
        run(3000);
        assertEquals(View.VISIBLE, grid.getChildAt(4).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.v_blank_overlay).getVisibility());
    }

    @Test
    public void theMyPageOpensSettingsWhoseEntriesOpenTheirScreens() {
        MainActivity activity = main(3);
        activity.findViewById(R.id.icon).performClick();
        assertEquals(MyActivity.class.getName(), next(activity));

        // MyActivity is built by hand, because the Intent above is only recorded and never
        // launched.
        MyActivity my = Robolectric.buildActivity(MyActivity.class).setup().get();
        RecyclerView list = my.findViewById(R.id.rv_recycler_func);
        // List positions 0 to 3 must open these four screens in this order.
        Class<?>[] screens = {AgreeActivity.class, WTFKActivity.class, GywmActivity.class, PrivacyActivity.class};
        for (int i = 0; i < screens.length; i++) {
            list.findViewHolderForAdapterPosition(i).itemView.performClick();
            assertEquals(screens[i].getName(), next(my));
        }
    }

    @Test
    public void feedbackRefusesAnEmptyContentAndAcknowledgesAFilledOne() {
        // An empty submit shows a toast and keeps the screen open; a filled one shows a thank-you
        // toast and finishes.
        WTFKActivity activity = Robolectric.buildActivity(WTFKActivity.class).setup().get();
        activity.findViewById(R.id.btn_submit).performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        ((EditText) activity.findViewById(R.id.et_content)).setText("画笔很好用");
        activity.findViewById(R.id.btn_submit).performClick();
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aboutShowsNameVersionCompanyAndEmail() {
        GywmActivity activity = Robolectric.buildActivity(GywmActivity.class).setup().get();
        // The title must equal app_name, the note must be the fixed version line, and the body
        // must contain both the company and the email strings.
        assertEquals(activity.getString(R.string.app_name), ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("版本：1.0", ((TextView) activity.findViewById(R.id.tv_note)).getText().toString());
        String text = ((TextView) activity.findViewById(R.id.tv_text)).getText().toString();
        assertTrue(text.contains(activity.getString(R.string.company)) && text.contains(activity.getString(R.string.email)));
    }
}
