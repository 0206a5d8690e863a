/*
 * Fills the about page in init from AppUtils and string resources. The title bar's back icon
 * closes the screen, and the status bar stays opaque with dark icons.
 */
package com.example.projectcollection2.activity;

import com.example.projectcollection2.BaseActivity;
import com.example.projectcollection2.R;
import com.example.projectcollection2.databinding.ActivityGywmBinding;
import com.example.projectcollection2.tools.AppUtils;

/**
 * About: the app's icon, name and version, the company and its email.
 */
public class GywmActivity extends BaseActivity<ActivityGywmBinding> {
    @Override
    protected void init() {
        binding.tbTitle.addDefaultLeftBack(R.drawable.default_back);
        binding.tbTitle.leftImg.setOnClickListener(v -> finish());
        binding.tbTitle.binding.title.setText("关于我们");
        binding.tvTitle.setText(AppUtils.getAppName());
        // The version name follows the label, e.g. version name 1.0 shows as 版本：1.0.
        binding.tvNote.setText("版本：" + AppUtils.getVersionName());
        // Company and email share one text view, separated by a line break.
        binding.tvText.setText(getString(R.string.company) + "\n" + getString(R.string.email));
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
