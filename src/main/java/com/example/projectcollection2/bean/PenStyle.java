/*
 * Immutable pen option: a display name, one of the STYLE_ codes and an image resource id.
 */
package com.example.projectcollection2.bean;

/**
 * 画笔样式类
 */
public class PenStyle {
    /**
     * The codes skip 4 and 5, so they cannot serve as consecutive array indexes; compare them
     * against these constants instead.
     */
    public static final int STYLE_HARD_ROUND = 1;    // 硬圆笔
    public static final int STYLE_SOFT_ROUND = 2;    // 软圆笔
    public static final int STYLE_SQUARE = 3;        // 方笔
    public static final int STYLE_WATERCOLOR = 6;    // 水彩
    public static final int STYLE_MARKER = 7;        // 马克笔
    public static final int STYLE_DASHED = 8;        // 虚线
    public static final int STYLE_HIGHLIGHTER = 9;   // 荧光笔
    public static final int STYLE_NEON_GLOW = 10;    // 霓光
    public static final int STYLE_AIRBRUSH = 11;     // 喷枪
    public static final int STYLE_DOUBLE_LINE = 12;  // 双线笔
    
    private String name;
    private int style;
    private int imageResId;
    
    /**
     * The style value is stored as given, with no check that it matches a STYLE_ constant.
     */
    public PenStyle(String name, int style, int imageResId) {
        this.name = name;
        this.style = style;
        this.imageResId = imageResId;
    }
    
    public String getName() { return name; }
    public int getStyle() { return style; }
    public int getImageResId() { return imageResId; }
}
