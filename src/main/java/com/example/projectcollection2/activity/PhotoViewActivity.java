/*
 * Shows the image whose path arrives in the "image_path" extra, loading it with Glide. Tapping the
 * image closes the screen; with no path, nothing is loaded.
 */
package com.example.projectcollection2.activity;

import com.bumptech.glide.Glide;
import com.example.projectcollection2.ADActivity2;
import com.example.projectcollection2.databinding.ActivityPhotoViewBinding;

public class PhotoViewActivity extends ADActivity2<ActivityPhotoViewBinding> {

    @Override
    protected void init() {
        String imagePath = getIntent().getStringExtra("image_path");
        if (imagePath != null) {
            Glide.with(this).load(imagePath).into(binding.photoView);
        }
        binding.photoView.setOnClickListener(v -> finish());
    }

    @Override
    protected boolean setStateBar() {
        return true;
    }

    @Override
    protected boolean black() {
        return true;
    }
}
