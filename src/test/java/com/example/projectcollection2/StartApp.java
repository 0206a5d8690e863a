/*
 * Follows the app's launch chain, starting from the manifest's launcher Intent. open builds each
 * activity, waits until it is finishing or laid out, and saves a screenshot. start then taps agree
 * on any dialog that is showing, waits for the next started Intent and follows it. The chain ends
 * when nothing starts next or when count reaches 10. count numbers the files and also caps the
 * loop.
 */
package com.example.projectcollection2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.provider.Settings;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The README's start command: starts the app in Robolectric from the manifest's launcher as
 * Android does, agrees to the consent dialog, follows each screen the app opens, prints it and
 * saves a PNG of it under target/screens. Not a test: surefire runs it only by name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    /**
     * A path relative to the working directory.
     */
    private final File dir = new File("target/screens");
    /**
     * Goes up on every save call, including calls that write nothing because the view has no size.
     */
    private int count;

    @Test
    public void start() throws Exception {
        dir.mkdirs();
        Application app = RuntimeEnvironment.getApplication();
        // A device has an Android ID; Robolectric's settings start without one.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5c0ffee15a1ad000");
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // count counts screenshots, not screens, so dialogs and "(stays)" shots use up the limit
        // of 10 too.
        while (intent != null && count < 10) {
            Activity activity = open(intent);
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                save(activity.getLocalClassName() + " dialog", dialog.getWindow().getDecorView());
                View agree = dialog.findViewById(R.id.tv_agree);
                System.out.println("  tap " + ((android.widget.TextView) agree).getText());
                agree.performClick();
            }
            // This is null when the activity started nothing within the wait; the loop then ends
            // after a final screenshot.
            Intent next = TestUtil.await(() -> shadowOf(activity).getNextStartedActivity());
            if (next == null) {
                save(activity.getLocalClassName() + " (stays)", activity.getWindow().getDecorView());
            }
            intent = next;
        }
    }

    private Activity open(Intent intent) throws Exception {
        // Loads the activity class named in the Intent's component, so every Intent in the chain
        // must name an explicit component.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        TestUtil.await(() -> activity.isFinishing() || activity.getWindow().getDecorView().getWidth() > 0);
        save(activity.getLocalClassName(), activity.getWindow().getDecorView());
        return activity;
    }

    private void save(String name, View view) throws IOException {
        // Runs pending main-looper work first, so layout and drawing are up to date before the
        // capture.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The third save of "StartActivity dialog" becomes 03-StartActivity_dialog.png, and
        // parentheses are dropped from "(stays)".
        File file = new File(dir, String.format("%02d-%s.png", ++count, name.replace(' ', '_').replace("(", "").replace(")", "")));
        System.out.println("screen: " + name + " -> " + file);
        // A view of zero size is printed and uses up a number, but writes no file.
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
