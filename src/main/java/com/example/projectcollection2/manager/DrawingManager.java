/*
 * Passes tool, color, brush size, shape and history calls straight through to a single CanvasView
 * and adds no state or logic of its own. Its undo, redo and clear call the view's own methods, not
 * CanvasManager's per-layer stacks, so CanvasView decides which history they act on.
 */
package com.example.projectcollection2.manager;

import com.example.projectcollection2.bean.ShapeConfig;
import com.example.projectcollection2.view.CanvasView;

/**
 * 绘画管理器 - 专注于用户绘画交互逻辑
 * 职责：
 * 1. 管理绘画工具切换（橡皮擦/画笔/填充）
 * 2. 处理绘画样式设置（颜色、笔刷大小）
 * 所有操作均转交给 CanvasView 执行
 */
public class DrawingManager {
    /**
     * The only field, and every method reads it, so a null view given to the constructor fails on
     * the first call.
     */
    private CanvasView canvasView;

    public DrawingManager(CanvasView canvasView) {
        this.canvasView = canvasView;
    }

    // ========== 笔刷样式设置 ==========
    
    /**
     * 设置画笔样式
     */
    public void setPenStyle(int penStyle) {
        canvasView.setPenStyle(penStyle);
    }
    
    /**
     * 设置橡皮擦
     */
    public void setEraser(float size) {
        // The size is passed to the view unchanged, with no range check here.
        canvasView.setEraser(size);
    }
    
    /**
     * 设置画笔颜色
     */
    public void setColor(int color) {
        canvasView.setColor(color);
    }
    
    /**
     * 设置画笔宽度
     */
    public void setBrushSize(float size) {
        canvasView.setBrushSize(size);
    }
    
    /**
     * 设置填充工具
     */
    public void setFillTool() {
        canvasView.setFillTool();
    }

    /**
     * 设置形状配置
     * @param config 形状配置
     */
    public void setShapeConfig(ShapeConfig config) {
        canvasView.setShapeConfig(config);
    }

    /**
     * Returns whatever the view holds; no copy is made here.
     */
    public ShapeConfig getShapeConfig() {
        return canvasView.getShapeConfig();
    }



    // ========== 历史管理功能 ==========
    
    /**
     * 撤销操作
     */
    public void undo() {
        canvasView.undo();
    }
    
    /**
     * 重做操作
     */
    public void redo() {
        canvasView.redo();
    }
    
    /**
     * 清空画布
     */
    public void clear() {
        canvasView.clear();
    }
    
    /**
     * 获取当前笔刷样式
     */
    public int getPenStyle() {
        return canvasView.getPenStyle();
    }

}
