/*
 * Creates the fourth page's view from fragment_page_my and wires one click that starts MyActivity.
 */
package com.example.projectcollection2.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.example.projectcollection2.activity.MyActivity;
import com.example.projectcollection2.databinding.FragmentPageMyBinding;

/**
 * The main screen's fourth page: the head image and the settings entry, which opens MyActivity.
 */
public class MyFragment extends Fragment {
    private FragmentPageMyBinding binding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        binding = FragmentPageMyBinding.inflate(inflater, container, false);
        // requireContext is valid here because clicks arrive only while the view is attached.
        binding.icon.setOnClickListener(v -> startActivity(new Intent(requireContext(), MyActivity.class)));
        return binding.getRoot();
    }
}
