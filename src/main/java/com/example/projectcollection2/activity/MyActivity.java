/*
 * Screen listing four image rows that each open a separate screen when tapped, with a back button
 * that closes it.
 */
package com.example.projectcollection2.activity;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.example.projectcollection2.ADActivity2;
import com.example.projectcollection2.BaseAdapter;
import com.example.projectcollection2.R;
import com.example.projectcollection2.databinding.ActivityMyBinding;
import com.example.projectcollection2.databinding.ItemMyFuncBinding;

import java.util.Arrays;

public class MyActivity extends ADActivity2<ActivityMyBinding> {

    @Override
    protected boolean black() {
        return true;
    }

    @Override
    protected boolean setStateBar() {
        return true;
    }

    @Override
    protected void init() {
        binding.tbTitle.addDefaultLeftBack(R.mipmap.activity_back);
        binding.tbTitle.leftImg.setOnClickListener(v -> finish());
        BaseAdapter<Integer, ItemMyFuncBinding> baseAdapter = new BaseAdapter<>(R.layout.item_my_func);
        // The lambda's binding parameter is the row's item binding, and it hides the activity's
        // own binding field inside this block.
        baseAdapter.setItemListener((binding, item, position) -> {
            if (item == null) return;
            binding.ivImage.setImageResource(item);
            binding.getRoot().setOnClickListener(v -> {
                // The target is chosen by list position, so reordering func changes which image
                // opens which screen. Position 0 opens AgreeActivity, and any position from 3 up
                // opens PrivacyActivity.
                Class<?> clx;
                if (position == 0) clx = AgreeActivity.class;
                else if (position == 1) clx = WTFKActivity.class;
                else if (position == 2) clx = GywmActivity.class;
                else clx = PrivacyActivity.class;
                start(clx, null);
            });
        });
        baseAdapter.setNewInstance(Arrays.asList(func));
        binding.rvRecyclerFunc.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL,false));
        binding.rvRecyclerFunc.setAdapter(baseAdapter);
    }

    /**
     * The images run in descending suffix order: page_my_func_4 is row 0 and page_my_func_1 is row
     * 3.
     */
    static Integer[] func = new Integer[]{R.mipmap.page_my_func_4, R.mipmap.page_my_func_3, R.mipmap.page_my_func_2, R.mipmap.page_my_func_1};

}
