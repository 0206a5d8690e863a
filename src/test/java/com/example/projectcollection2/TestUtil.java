/*
 * Drains the main looper and polls the supplier up to 250 times, sleeping 20 ms of real time
 * between tries (about 5 s in all). It returns the first value that is neither null nor
 * Boolean.FALSE, or else whatever the final get gives.
 */
package com.example.projectcollection2;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.Supplier;

/** Runs the main looper until work done on other threads (Glide, OkHttp) has come back. */
public final class TestUtil {
    private TestUtil() {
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
