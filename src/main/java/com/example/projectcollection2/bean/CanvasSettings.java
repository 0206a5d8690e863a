/*
 * Holds a canvas's width scale, height scale and background type. The SIZE_ constants are preset
 * scale values and the BG_ constants identify background types. Constructor and setters store any
 * value as given, with no range or constant check.
 */
package com.example.projectcollection2.bean;

public class CanvasSettings {
    // 尺寸比例
    public static final float SIZE_DEFAULT = 1.0f;
    public static final float SIZE_MEDIUM = 0.66f;
    public static final float SIZE_SMALL = 0.33f;

    // 背景类型
    public static final int BG_GRID = 0;      // 网格
    public static final int BG_GRAY = 1;      // 灰色
    public static final int BG_WHITE = 2;     // 白色
    public static final int BG_BLACK = 3;     // 黑色

    /**
     * Width and height scales are independent, so a canvas can use SIZE_MEDIUM for width and
     * SIZE_SMALL for height.
     */
    private float widthScale;
    private float heightScale;
    private int backgroundType;

    public CanvasSettings(float widthScale, float heightScale, int backgroundType) {
        this.widthScale = widthScale;
        this.heightScale = heightScale;
        this.backgroundType = backgroundType;
    }

    // Getter和Setter方法
    public float getWidthScale() { return widthScale; }
    public void setWidthScale(float widthScale) { this.widthScale = widthScale; }

    public float getHeightScale() { return heightScale; }
    public void setHeightScale(float heightScale) { this.heightScale = heightScale; }

    public int getBackgroundType() { return backgroundType; }
    public void setBackgroundType(int backgroundType) { this.backgroundType = backgroundType; }
}
