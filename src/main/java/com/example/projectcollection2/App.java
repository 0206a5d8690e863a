/*
 * Keeps the running Application in a static field set in onCreate, so getContext returns null
 * until the application has been created. initUMeng only writes a log line and never reads its
 * context argument.
 */
package com.example.projectcollection2;

import android.app.Application;
import android.content.Context;

import com.example.projectcollection2.tools.LogUtils;

/**
 * The application; it holds the context the static tools use.
 */
public class App extends Application {
    private static App app;

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
    }

    public static Context getContext() {
        return app;
    }

    /**
     * Stand-in for the UMeng analytics start: the UMeng SDK is not served to this build, so the
     * call is only logged.
     */
    public static void initUMeng(Context context) {
        LogUtils.e("App.initUMeng (stand-in, no analytics SDK)");
    }
}
