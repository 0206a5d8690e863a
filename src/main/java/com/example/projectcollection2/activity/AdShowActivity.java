/*
 * Opens MainActivity from init and finishes itself at once, so this screen never stays in the back
 * stack.
 */
package com.example.projectcollection2.activity;

import com.example.projectcollection2.BaseActivity;
import com.example.projectcollection2.databinding.ActivityAdShowBinding;

/**
 * Stand-in for the splash-ad screen: the ad network is not part of this build, so it shows no ad
 * and goes straight on to MainActivity.
 */
public class AdShowActivity extends BaseActivity<ActivityAdShowBinding> {
    @Override
    protected void init() {
        startAct(MainActivity.class, null);
        // Without finish, Back from MainActivity would return to this empty screen.
        finish();
    }

    @Override
    protected boolean black() {
        return true;
    }

    @Override
    protected boolean setStateBar() {
        return true;
    }
}
