/*
 * Shows the eight bundled collage backgrounds in a two-column grid and opens CollageActivity for
 * the tapped one. init sets up the back button first. setupCollageList then copies the resource
 * array into a list, binds each id to an item view through the shared BaseAdapter, and attaches
 * the adapter to the RecyclerView.
 */
package com.example.projectcollection2.activity;

import android.content.Intent;

import androidx.recyclerview.widget.GridLayoutManager;

import com.example.projectcollection2.ADActivity2;
import com.example.projectcollection2.BaseAdapter;
import com.example.projectcollection2.R;
import com.example.projectcollection2.databinding.ActivityCollageSelectBinding;
import com.example.projectcollection2.databinding.ItemCollageBinding;

import java.util.ArrayList;
import java.util.List;

public class CollageSelectActivity extends ADActivity2<ActivityCollageSelectBinding> {

    // 拼贴壁纸资源
    private int[] collageResources = {
        R.mipmap.collage_painting_background_1,
        R.mipmap.collage_painting_background_2,
        R.mipmap.collage_painting_background_3,
        R.mipmap.collage_painting_background_4,
        R.mipmap.collage_painting_background_5,
        R.mipmap.collage_painting_background_6,
        R.mipmap.collage_painting_background_7,
        R.mipmap.collage_painting_background_8
    };

    @Override
    protected void init() {
        // 设置标题栏
        binding.tbTitle.addDefaultLeftBack(com.example.projectcollection2.R.drawable.default_back);
        binding.tbTitle.leftImg.setOnClickListener(v -> finish());
        
        // 初始化拼贴壁纸列表
        setupCollageList();
    }

    private void setupCollageList() {
        List<Integer> collageList = new ArrayList<>();
        
        // 添加拼贴壁纸资源到列表
        for (int resource : collageResources) {
            // Array order is kept, so position 0 holds background_1's id, position 7 holds
            // background_8's id.
            collageList.add(resource);
        }
        
        BaseAdapter<Integer, ItemCollageBinding> adapter = new BaseAdapter<>(R.layout.item_collage);
        // Inside this callback, binding is the row's ItemCollageBinding and shadows the activity's
        // field. The click listener is set on every bind, so a recycled view opens its current
        // item.
        adapter.setItemListener((binding, resourceId, position) -> {
            // 加载拼贴壁纸
            binding.ivCollage.setImageResource(resourceId);
            
            // 设置点击事件，跳转到拼贴页面
            binding.getRoot().setOnClickListener(v -> {
                // CollageActivity gets both the resource id and the grid position; tapping the
                // third tile sends background_3's id with index 2.
                Intent intent = new Intent(this, CollageActivity.class);
                intent.putExtra("collage_resource", resourceId);
                intent.putExtra("collage_index", position);
                startActivity(intent);
            });
        });
        
        // 设置两列网格布局管理器
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        // Eight items in two columns give four rows.
        binding.rvCollageList.setLayoutManager(layoutManager);
        
        adapter.setNewInstance(collageList);
        binding.rvCollageList.setAdapter(adapter);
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
