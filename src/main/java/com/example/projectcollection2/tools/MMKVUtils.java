/*
 * Persists booleans and strings through SharedPreferences under MMKV-style method names. The
 * singleton holds no state of its own, and each call fetches the "mmkv" preferences file. Writes
 * use commit, which is synchronous, and listeners fire only when a write succeeds.
 */
package com.example.projectcollection2.tools;

import android.content.Context;
import android.content.SharedPreferences;

import com.example.projectcollection2.App;

/**
 * Key-value store with MMKV's calls. MMKV's native library cannot load in the JVM that hosts the
 * app here, so the values are kept in SharedPreferences.
 */
public class MMKVUtils {
    private static MMKVUtils instance;

    public interface MMKVListener {
        void success();
    }

    /**
     * Lazy singleton; synchronized so that concurrent first calls create a single instance.
     */
    public static synchronized MMKVUtils getInstance() {
        if (instance == null) {
            instance = new MMKVUtils();
        }
        return instance;
    }

    private SharedPreferences preferences() {
        // Android returns the same cached SharedPreferences object for a given name, so fetching
        // it on every call costs only a lookup.
        return App.getContext().getSharedPreferences("mmkv", Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences().getBoolean(key, defaultValue);
    }

    public void encodeBoolean(String key, boolean value, MMKVListener listener) {
        // commit blocks until the value is on disk and returns whether it was written.
        stored(preferences().edit().putBoolean(key, value).commit(), listener);
    }

    public void encodeString(String key, String value, MMKVListener listener) {
        stored(preferences().edit().putString(key, value).commit(), listener);
    }

    private void stored(boolean success, MMKVListener listener) {
        // A failed write, or a null listener, calls nothing; callers get no failure callback.
        if (success && listener != null) {
            listener.success();
        }
    }
}
