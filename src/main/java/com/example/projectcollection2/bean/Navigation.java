/*
 * Fixed list of six drawing tools. Each entry pairs a mipmap icon, a display label and a
 * background color string, and ordinal order follows declaration order.
 */
package com.example.projectcollection2.bean;

import com.example.projectcollection2.R;

public enum Navigation {

    NAVIGATION1(R.mipmap.nav_1,"画笔","#E4F7D4"),
    NAVIGATION2(R.mipmap.nav_2,"擦除","#FDD5D4"),
    NAVIGATION3(R.mipmap.nav_3,"颜色","#E9F6CB"),
    NAVIGATION4(R.mipmap.nav_4,"涂抹","#DFFAD9"),
    NAVIGATION5(R.mipmap.nav_5,"形状","#FDDAC7"),
    NAVIGATION6(R.mipmap.nav_6,"图层","#CEECF6")
    ;

    Navigation(int image, String name, String backgroundColor) {
        this.image = image;
        this.name = name;
        this.backgroundColor = backgroundColor;
    }

    /**
     * Package-private and non-final, so code in this package can overwrite an entry's values, and
     * the change affects every user of that shared constant.
     */
    int image;
    String name;
    /**
     * Kept as text such as #E4F7D4, not as a color int.
     */
    String backgroundColor;

    public int getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }
}
