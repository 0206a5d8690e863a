package com.example.projectcollection2;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.Supplier;

/** Runs the main looper until work done on other threads (Glide, OkHttp) has come back. */
public final class TestUtil {
    private TestUtil() {
    }

    /** Event's channels keep their values for the process; each test starts from none. */
    public static void resetEvents() {
        Event.canvasSettings.setValue(null);
        Event.clearCanvas.setValue(null);
        Event.saveCanvas.setValue(null);
        Event.saveCanvasSuccess.setValue(null);
        Event.historyChanged.setValue(null);
        Event.updatePage5.setValue(null);
        Event.paint.setValue(null);
    }

    public static <T> T await(Supplier<T> value) throws InterruptedException {
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T result = value.get();
            if (result != null && !Boolean.FALSE.equals(result)) {
                return result;
            }
            Thread.sleep(20);
        }
        return value.get();
    }
}
