/*
 * Screens that need to open another screen call start(), which passes the class and the optional
 * extras straight to startAct.
 */
package com.example.projectcollection2;

import android.os.Bundle;

import androidx.viewbinding.ViewBinding;

/**
 * Base of the ad-bearing screens. The ad network is not part of this build, so it shows no ads;
 * start() opens a screen as BaseActivity.startAct does.
 */
public abstract class ADActivity2<VB extends ViewBinding> extends BaseActivity<VB> {
    public void start(Class<?> activityClass, Bundle extras) {
        startAct(activityClass, extras);
    }
}
