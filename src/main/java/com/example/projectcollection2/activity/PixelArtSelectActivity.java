/*
 * Lists ten reference pictures in a two-column grid and opens PixelArtActivity for the one tapped.
 * The drawable ids are boxed into a list for the generic adapter, whose item listener binds each
 * row's image and click handler.
 */
package com.example.projectcollection2.activity;

import android.content.Intent;

import androidx.recyclerview.widget.GridLayoutManager;

import com.example.projectcollection2.ADActivity2;
import com.example.projectcollection2.BaseAdapter;
import com.example.projectcollection2.R;
import com.example.projectcollection2.databinding.ActivityPixelArtSelectBinding;
import com.example.projectcollection2.databinding.ItemPixelArtBinding;

import java.util.Arrays;

public class PixelArtSelectActivity extends ADActivity2<ActivityPixelArtSelectBinding> {

    // 存储10个像素画图片资源ID
    private int[] pixelArtResources = {
            R.mipmap.pixel_art_1,
            R.mipmap.pixel_art_2,
            R.mipmap.pixel_art_3,
            R.mipmap.pixel_art_4,
            R.mipmap.pixel_art_5,
            R.mipmap.pixel_art_6,
            R.mipmap.pixel_art_7,
            R.mipmap.pixel_art_8,
            R.mipmap.pixel_art_9,
            R.mipmap.pixel_art_10
    };

    @Override
    protected void init() {
        binding.tbTitle.addDefaultLeftBack(R.drawable.default_back);
        binding.tbTitle.leftImg.setOnClickListener(v -> finish());

        BaseAdapter<Integer, ItemPixelArtBinding> adapter = new BaseAdapter<>(R.layout.item_pixel_art);
        // Runs for each bound row; the click handler is attached at bind time, so it captures that
        // row's id and position.
        adapter.setItemListener((itemBinding, item, position) -> {
            if (item == null) return;

            // 显示图片
            itemBinding.ivPixelArt.setImageResource(item);

            // 设置点击事件
            itemBinding.getRoot().setOnClickListener(v -> {
                // 跳转到涂色页面
                Intent intent = new Intent(this, PixelArtActivity.class);
                // The key must match the one PixelArtActivity reads; art_index is also sent,
                // though that activity reads only pixel_art_resource.
                intent.putExtra("pixel_art_resource", item);
                intent.putExtra("art_index", position);
                startActivity(intent);
            });
        });

        // 将数组转换为List
        Integer[] array = new Integer[pixelArtResources.length];
        // Copies into Integer[] because Arrays.asList on an int[] would give a one-element list
        // holding the whole array.
        for (int i = 0; i < pixelArtResources.length; i++) {
            array[i] = pixelArtResources[i];
        }
        adapter.setNewInstance(Arrays.asList(array));

        // 设置 GridLayoutManager 为 2 列
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        binding.rvPixelArts.setLayoutManager(layoutManager);
        binding.rvPixelArts.setAdapter(adapter);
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
