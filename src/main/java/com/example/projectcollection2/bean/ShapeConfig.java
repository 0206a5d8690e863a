/*
 * Mutable drawing parameters for one shape: type, fill and stroke colors, stroke width, corner
 * radius, polygon side count, star ratio and dash length. Fields start at defaults of a rectangle
 * with transparent fill and a 5-wide opaque black stroke. Setters clamp each numeric value into
 * its range and ignore a null type, so every instance holds in-range values. copy returns a
 * separate instance with every field copied, so one config can be edited without changing the
 * other.
 */
package com.example.projectcollection2.bean;

/**
 * 形状配置参数（类型、样式、尺寸）
 */
public class ShapeConfig {
    // 形状类型
    private ShapeType type = ShapeType.RECTANGLE;
    // 填充颜色（0=透明）
    private int fillColor = 0x00000000;
    // 描边颜色
    private int strokeColor = 0xFF000000;
    // 描边宽度
    private float strokeWidth = 5f;
    // 圆角半径
    private float cornerRadius = 0;
    // 多边形边数（至少 3）
    private int polygonSides = 5;
    // 星形内外径比（0.1-1）
    private float starRatio = 1f;
    // 虚线长度（0=实线）
    private float dashLength = 0;

    // Getters & Setters
    public ShapeType getType() { return type; }
    public void setType(ShapeType type) {
        // A null argument keeps the previous type instead of clearing it.
        if (type != null) this.type = type; // 防止类型为null
    }

    public int getFillColor() { return fillColor; }
    public void setFillColor(int fillColor) { this.fillColor = fillColor; }

    public int getStrokeColor() { return strokeColor; }
    public void setStrokeColor(int strokeColor) { this.strokeColor = strokeColor; }

    public float getStrokeWidth() { return strokeWidth; }
    /**
     * Negative widths are raised to 0, for example -2 becomes 0.
     */
    public void setStrokeWidth(float strokeWidth) { this.strokeWidth = Math.max(0, strokeWidth); }

    public float getCornerRadius() { return cornerRadius; }
    /**
     * Negative radii become 0, which gives square corners.
     */
    public void setCornerRadius(float cornerRadius) { this.cornerRadius = Math.max(0, cornerRadius); }

    public int getPolygonSides() { return polygonSides; }
    /**
     * Values below 3 are raised, for example 2 becomes 3, while 8 stays 8.
     */
    public void setPolygonSides(int polygonSides) { this.polygonSides = Math.max(3, polygonSides); }

    public float getStarRatio() { return starRatio; }
    /**
     * Clamped to the range 0.1 to 1: 0.05 becomes 0.1, 1.5 becomes 1, and 0.5 is unchanged.
     */
    public void setStarRatio(float starRatio) { this.starRatio = Math.max(0.1f, Math.min(1f, starRatio)); }

    public float getDashLength() { return dashLength; }
    /**
     * Negative lengths become 0, the value meaning a solid line.
     */
    public void setDashLength(float dashLength) { this.dashLength = Math.max(0, dashLength); }

    // 复制一份配置
    public ShapeConfig copy() {
        // Copies fields directly instead of calling the setters, which is safe to do because the
        // source values already passed those clamps.
        ShapeConfig copy = new ShapeConfig();
        copy.type = type;
        copy.fillColor = fillColor;
        copy.strokeColor = strokeColor;
        copy.strokeWidth = strokeWidth;
        copy.cornerRadius = cornerRadius;
        copy.polygonSides = polygonSides;
        copy.starRatio = starRatio;
        copy.dashLength = dashLength;
        return copy;
    }
}
