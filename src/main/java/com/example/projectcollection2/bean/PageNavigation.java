/*
 * Four page entries, each holding the icon resources for its selected and unselected states, fixed
 * at construction.
 */
package com.example.projectcollection2.bean;

import com.example.projectcollection2.R;

public enum PageNavigation {

    PAGE_1(R.mipmap.page_nav_1, R.mipmap.page_nav_1_un),
    PAGE_2(R.mipmap.page_nav_2, R.mipmap.page_nav_2_un),
    PAGE_3(R.mipmap.page_nav_3, R.mipmap.page_nav_3_un),
    PAGE_4(R.mipmap.page_nav_4, R.mipmap.page_nav_4_un);

    private final int selectedIcon;
    private final int unselectedIcon;

    PageNavigation(int selectedIcon, int unselectedIcon) {
        this.selectedIcon = selectedIcon;
        this.unselectedIcon = unselectedIcon;
    }

    public int getSelectedIcon() { return selectedIcon; }
    public int getUnselectedIcon() { return unselectedIcon; }
}
