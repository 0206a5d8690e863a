/*
 * Checks the form only on the submit tap. An empty content field shows a toast and keeps the
 * screen open; otherwise a thank-you toast is shown and the screen finishes.
 */
package com.example.projectcollection2.activity;

import android.text.TextUtils;

import com.example.projectcollection2.BaseActivity;
import com.example.projectcollection2.R;
import com.example.projectcollection2.databinding.ActivityWtfkactivityBinding;

/**
 * The feedback form: content is required, contact is optional. There is no feedback server, so a
 * filled form is acknowledged and the screen closes.
 */
public class WTFKActivity extends BaseActivity<ActivityWtfkactivityBinding> {
    @Override
    protected void init() {
        binding.tbTitle.addDefaultLeftBack(R.drawable.default_back);
        binding.tbTitle.leftImg.setOnClickListener(v -> finish());
        binding.tbTitle.binding.title.setText("意见反馈");
        binding.btnSubmit.setOnClickListener(v -> {
            // Trimming makes whitespace-only input count as empty: "   " becomes "" and is
            // rejected.
            if (TextUtils.isEmpty(binding.etContent.getText().toString().trim())) {
                say("请输入反馈内容");
                return;
            }
            say("感谢您的反馈");
            // Nothing is sent before finishing; the typed text goes away with the screen.
            finish();
        });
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
