/*
 * Reads the device's ANDROID_ID from secure settings through the application context.
 */
package com.example.projectcollection2.tools;

import android.provider.Settings;

import com.example.projectcollection2.App;

public class AndroidIdUtils {
    public static String getAndroidId() {
        return Settings.Secure.getString(App.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
