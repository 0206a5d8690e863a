/*
 * Covers StartActivity's consent flow. On a first start a dialog shows. Agreeing stores "age" as
 * true in MMKV, starts LoadMessageActivity and finishes. Disagreeing or pressing back finishes
 * without starting anything or storing the flag. Once the flag is stored, no dialog shows. The
 * dialog text carries two clickable spans that open PrivacyActivity and AgreeActivity.
 */
package com.example.projectcollection2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.view.KeyEvent;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.example.projectcollection2.activity.AgreeActivity;
import com.example.projectcollection2.activity.LoadMessageActivity;
import com.example.projectcollection2.activity.PrivacyActivity;
import com.example.projectcollection2.activity.StartActivity;
import com.example.projectcollection2.tools.MMKVUtils;
import com.example.projectcollection2.view.TitleBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
    private StartActivity start() {
        return Robolectric.buildActivity(StartActivity.class).setup().get();
    }

    @Test
    public void agreeingStoresConsentAndOpensLoadMessage() {
        StartActivity activity = start();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tv_agree).performClick();

        assertTrue(MMKVUtils.getInstance().getBoolean("age", false));
        assertFalse(dialog.isShowing());
        assertEquals(LoadMessageActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void disagreeingClosesTheAppWithoutConsent() {
        StartActivity activity = start();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_agree_un).performClick();

        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The consent flag must still read false after a refusal.
        assertFalse(MMKVUtils.getInstance().getBoolean("age", false));
    }

    @Test
    public void backOnTheDialogClosesTheApp() {
        StartActivity activity = start();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A single ACTION_DOWN of the back key is enough to dismiss the dialog and close the
        // activity.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aLaterStartSkipsTheDialog() {
        MMKVUtils.getInstance().encodeBoolean("age", true, null);
        StartActivity activity = start();

        // null means no dialog was shown during this test.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(LoadMessageActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theTwoLinksOpenThePolicyPages() {
        StartActivity activity = start();
        TextView text = ShadowDialog.getLatestDialog().findViewById(R.id.tv_text);
        Spanned spanned = (Spanned) text.getText();
        ClickableSpan[] links = spanned.getSpans(0, spanned.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        // The spans come in text order: the privacy link first, then the agreement link.
        assertEquals("《隐私政策》", spanned.subSequence(spanned.getSpanStart(links[0]), spanned.getSpanEnd(links[0])).toString());

        links[0].onClick(text);
        assertEquals(PrivacyActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        links[1].onClick(text);
        Intent agree = shadowOf(activity).getNextStartedActivity();
        assertEquals(AgreeActivity.class.getName(), agree.getComponent().getClassName());

        // The recorded Intent is built into a real activity to check its text and that its back
        // arrow finishes it.
        AgreeActivity page = Robolectric.buildActivity(AgreeActivity.class, agree).setup().get();
        assertEquals(page.getString(R.string.app_agree), ((TextView) page.findViewById(R.id.tv_text)).getText().toString());
        ((TitleBar) page.findViewById(R.id.tb_title)).leftImg.performClick();
        assertTrue(page.isFinishing());
    }
}
