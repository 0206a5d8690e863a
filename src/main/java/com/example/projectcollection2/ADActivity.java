package com.example.projectcollection2;

import androidx.viewbinding.ViewBinding;

/**
 * Base of the ad-bearing preview screen. The ad network is not part of this build, so it shows
 * no ads and adds nothing to BaseActivity.
 */
public abstract class ADActivity<VB extends ViewBinding> extends BaseActivity<VB> {
}
