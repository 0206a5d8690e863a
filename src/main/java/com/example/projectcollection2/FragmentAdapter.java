/*
 * Serves pages straight from a replaceable list: getItem returns the fragment at that index and
 * getCount its size, while setList swaps the whole list and tells the pager to refresh.
 */
package com.example.projectcollection2;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of a ViewPager, one fragment each, in list order.
 */
public class FragmentAdapter extends FragmentPagerAdapter {
    private List<Fragment> list = new ArrayList<>();

    public FragmentAdapter(FragmentManager fm) {
        // Only the page on screen is resumed; the others stop at started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public void setList(List<Fragment> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }
}
