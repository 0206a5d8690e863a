/*
 * Static helpers that read app name, channel, package, version, screen width and colours, and
 * convert dp to px, all through the application context from App. The methods share no state
 * beyond that context.
 */
package com.example.projectcollection2.tools;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.example.projectcollection2.App;
import com.example.projectcollection2.R;

public class AppUtils {
    private static Context context() {
        return App.getContext();
    }

    public static String getAppName() {
        return context().getString(R.string.app_name);
    }

    /** The screen width in px. */
    public static int getMaxPx_Width() {
        return context().getResources().getDisplayMetrics().widthPixels;
    }

    public static int getColor(int colorRes) {
        // colorRes is a resource id, not a colour; the result is the packed ARGB int.
        return ContextCompat.getColor(context(), colorRes);
    }

    public static String getAppChannel() {
        return context().getString(R.string.app_channel);
    }

    public static String getPackageName() {
        return context().getPackageName();
    }

    public static String getVersionName() {
        // Falls back to "" when the package manager cannot find this package.
        try {
            return context().getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static int dpToPx(int dp) {
        // Rounds to the nearest pixel; for example, 16 dp at density 2.75 gives 44 px.
        return Math.round(dp * context().getResources().getDisplayMetrics().density);
    }
}
