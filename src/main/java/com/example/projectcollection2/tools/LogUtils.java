/*
 * Writes error-level messages to logcat under one fixed tag.
 */
package com.example.projectcollection2.tools;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "ProjectCollection2";

    public static void e(String message) {
        Log.e(TAG, message);
    }
}
