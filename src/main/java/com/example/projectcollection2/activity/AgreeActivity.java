/*
 * Fills its layout in init: the title bar gets the back icon, whose tap closes the screen, and its
 * title, and the body shows the agreement string resource. The status bar stays opaque with dark
 * icons.
 */
package com.example.projectcollection2.activity;

import com.example.projectcollection2.BaseActivity;
import com.example.projectcollection2.R;
import com.example.projectcollection2.databinding.ActivityAgreeBinding;

/**
 * Shows the user agreement as local text (MainActivity.isUrlPrivacy is false: no web page).
 */
public class AgreeActivity extends BaseActivity<ActivityAgreeBinding> {
    @Override
    protected void init() {
        binding.tbTitle.addDefaultLeftBack(R.drawable.default_back);
        binding.tbTitle.leftImg.setOnClickListener(v -> finish());
        binding.tbTitle.binding.title.setText("用户协议");
        binding.tvText.setText(R.string.app_agree);
    }

    @Override
    protected boolean black() {
        return true;
    }

    @Override
    protected boolean setStateBar() {
        return false;
    }
}
