/*
 * Shows a page of four feature buttons. Each click opens its own screen through start, with no
 * extra data: pixel art selection, collage selection, nature rubbing and the time-challenge
 * selection.
 */
package com.example.projectcollection2.fragment;

import com.example.projectcollection2.BaseFragment;
import com.example.projectcollection2.activity.CollageSelectActivity;
import com.example.projectcollection2.activity.NatureRubbingActivity;
import com.example.projectcollection2.activity.PixelArtSelectActivity;
import com.example.projectcollection2.activity.TimeChallengeSelectActivity;
import com.example.projectcollection2.databinding.FragmentPage2Binding;

public class Page2Fragment extends BaseFragment<FragmentPage2Binding> {
    @Override
    protected void init() {
        binding.ivFunc1.setOnClickListener(v -> start(PixelArtSelectActivity.class,null));
        binding.ivFunc2.setOnClickListener(v -> start(CollageSelectActivity.class,null));
        binding.ivFunc3.setOnClickListener(v -> start(NatureRubbingActivity.class,null));
        binding.ivFunc4.setOnClickListener(v -> start(TimeChallengeSelectActivity.class,null));
    }
}
