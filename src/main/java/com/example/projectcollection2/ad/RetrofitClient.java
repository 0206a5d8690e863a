/*
 * Each getter builds a fresh Retrofit client for one key, so nothing is cached and the settings
 * file is read again on every call. The base URL comes from the system property first and from the
 * asset file second.
 */
package com.example.projectcollection2.ad;

import android.os.Handler;
import android.os.Looper;

import com.example.projectcollection2.App;
import com.example.projectcollection2.tools.LogUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Clients of the three ad-config servers: the new one, the old one and the backup. Their base
 * URLs are the setting ad_servers.properties in the app's assets (keys ali, old, backup); a JVM
 * system property ad.server.KEY overrides one. Callbacks run on the main thread.
 */
public class RetrofitClient {
    public static final RetrofitClient INSTANCE = new RetrofitClient();

    public HomeApi getInstanceAli() {
        return create("ali");
    }

    public HomeApi getInstance() {
        return create("old");
    }

    public HomeApi getInstanceBackup() {
        return create("backup");
    }

    private HomeApi create(String key) {
        // Retrofit delivers enqueue callbacks through this executor, so they run on the main
        // thread.
        Handler main = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("ad.server." + key, settings().getProperty(key)))
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(main::post)
                .build()
                .create(HomeApi.class);
    }

    private Properties settings() {
        Properties properties = new Properties();
        try (InputStream in = App.getContext().getAssets().open("ad_servers.properties")) {
            properties.load(in);
        } catch (IOException e) {
            // A missing or unreadable file is only logged and yields empty settings.
            LogUtils.e("RetrofitClient: no ad_servers.properties: " + e);
        }
        return properties;
    }
}
