/*
 * Immutable collage layout record: a collage index plus the center point and width and height
 * ratios of a dotted-line guide. Every value is set once by the constructor and only read through
 * getters.
 */
package com.example.projectcollection2.bean;

/**
 * 拼图配置类
 */
public class CollageConfig {
    private int collageIndex;        // 拼图索引
    private float dottedLineCenterX; // 虚线中心点X
    private float dottedLineCenterY; // 虚线中心点Y
    private float dottedLineWidthRatio;  // 虚线宽度比例
    private float dottedLineHeightRatio; // 虚线高度比例
    
    /**
     * Arguments are stored unchecked, so callers are responsible for index and ratio ranges.
     */
    public CollageConfig(int collageIndex, float dottedLineCenterX, float dottedLineCenterY,
                        float dottedLineWidthRatio, float dottedLineHeightRatio) {
        this.collageIndex = collageIndex;
        this.dottedLineCenterX = dottedLineCenterX;
        this.dottedLineCenterY = dottedLineCenterY;
        this.dottedLineWidthRatio = dottedLineWidthRatio;
        this.dottedLineHeightRatio = dottedLineHeightRatio;
    }
    
    public int getCollageIndex() { return collageIndex; }
    public float getDottedLineCenterX() { return dottedLineCenterX; }
    public float getDottedLineCenterY() { return dottedLineCenterY; }
    public float getDottedLineWidthRatio() { return dottedLineWidthRatio; }
    public float getDottedLineHeightRatio() { return dottedLineHeightRatio; }
}
