/*
 * Keeps an ordered list of drawing layers, each with a lazily sized bitmap and its own undo and
 * redo stack, and composites the visible layers into one render bitmap that it hands to the
 * CanvasView. The three lists are kept index-aligned: every insert, removal and reorder changes
 * all three together, and index 0 is the topmost layer. The view draws straight into the active
 * layer's bitmap once it is bound. Each change to the drawing, the active layer, visibility or
 * order ends in a redraw that rebinds the active bitmap and rebuilds the composite. Undo returns
 * to the last snapshot taken by saveState, so it reverts only what changed after that call.
 */
package com.example.projectcollection2.manager;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.Log;

import com.example.projectcollection2.bean.Layer;
import com.example.projectcollection2.view.CanvasView;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * 画布管理器 - 画布与层的中间层
 * 职责：
 * 1. 管理画布与层的数据流转
 * 2. 维护画布历史（撤销/重做）
 * 3. 管理绘制回调和状态同步
 * 4. 为画布和层提供统一的操作接口
 */
public class CanvasManager {
    private static final String TAG = "CanvasManager";
    
    /**
     * Layers in z-order: index 0 is drawn last and so sits on top, and the two stack lists below
     * use the same indices.
     */
    private List<LayerCanvas> layerCanvases;
    /**
     * Per-layer undo snapshots, capped at maxHistorySize entries, where each entry is a separate
     * mutable copy rather than the live layer bitmap.
     */
    private List<Stack<Bitmap>> undoStacks;
    private List<Stack<Bitmap>> redoStacks;

    /**
     * Shared index into all three lists; readers check its range first because deletes and
     * reorders shift it.
     */
    private int activeLayerIndex = 0;
    private CanvasView canvasView;
    private int maxHistorySize = 20;
    
    public CanvasManager(CanvasView canvasView) {
        // The listener is registered before any layer exists, which works only because a redraw
        // does nothing until the view has a non-zero size; the initial setActiveLayer(0) binds a
        // bitmap only if the view is already measured.
        this.canvasView = canvasView;
        this.layerCanvases = new ArrayList<>();
        this.undoStacks = new ArrayList<>();
        this.redoStacks = new ArrayList<>();

        
        // 绘制内容变化时重绘所有图层
        this.canvasView.setOnDrawingChangedListener(this::redrawAllLayers);
        
        // 创建默认图层
        createDefaultLayer();

        // 默认选中第一个图层作为首次绑定
        setActiveLayer(0);
    }
    
    /**
     * 创建默认图层
     */
    private void createDefaultLayer() {
        // The layer and its two history stacks are added together so index 0 lines up in all three
        // lists; resetLayers relies on this after clearing them.
        Layer defaultLayer = new Layer(1, "图层01");
        defaultLayer.setVisible(true);
        defaultLayer.setLocked(false);
        
        LayerCanvas layerCanvas = new LayerCanvas(defaultLayer, canvasView);
        layerCanvases.add(layerCanvas);
        undoStacks.add(new Stack<>());
        redoStacks.add(new Stack<>());
        
        activeLayerIndex = 0;
    }
    
    // ========== 历史管理功能 ==========
    
    /**
     * 保存当前状态到历史记录
     */
    public void saveState() {
        // Returns silently when no layer is active or the bitmap does not exist yet, which is the
        // case before the view is laid out.
        if (activeLayerIndex < 0 || activeLayerIndex >= layerCanvases.size()) {
            return;
        }
        
        LayerCanvas activeLayerCanvas = layerCanvases.get(activeLayerIndex);
        Bitmap currentBitmap = activeLayerCanvas.getBitmap();
        
        if (currentBitmap == null) {
            return;
        }
        
        // 创建当前状态的副本
        Bitmap stateCopy = currentBitmap.copy(currentBitmap.getConfig(), true);
        
        // 保存到撤销栈
        undoStacks.get(activeLayerIndex).push(stateCopy);
        
        // 限制历史记录大小
        if (undoStacks.get(activeLayerIndex).size() > maxHistorySize) {
            // Stack is a Vector, so index 0 is the bottom, the oldest snapshot: with the cap of
            // 20, the 21st push drops the first one saved and 20 remain. The redo stack is then
            // emptied because a new snapshot starts a new branch of history.
            undoStacks.get(activeLayerIndex).remove(0);
        }
        
        // 清空重做栈
        redoStacks.get(activeLayerIndex).clear();
    }
    
    /**
     * 撤销操作
     */
    public void undo() {
        // The bound is checked against undoStacks instead of layerCanvases; both lists are kept
        // the same size, so either works.
        if (activeLayerIndex < 0 || activeLayerIndex >= undoStacks.size()) {
            return;
        }
        
        Stack<Bitmap> undoStack = undoStacks.get(activeLayerIndex);
        Stack<Bitmap> redoStack = redoStacks.get(activeLayerIndex);
        
        if (undoStack.size() > 0) {
            // 保存当前状态到重做栈
            LayerCanvas activeLayerCanvas = layerCanvases.get(activeLayerIndex);
            Bitmap currentBitmap = activeLayerCanvas.getBitmap();
            if (currentBitmap != null) {
                // The live bitmap is copied before the restore because restoreBitmap overwrites it
                // in place; this copy is what redo brings back.
                Bitmap currentCopy = currentBitmap.copy(currentBitmap.getConfig(), true);
                redoStack.push(currentCopy);
            }
            
            // 恢复撤销栈中的状态
            Bitmap undoBitmap = undoStack.pop();
            // The popped snapshot is painted into the existing layer bitmap rather than swapped
            // in, so the view stays bound to the same object.
            restoreBitmap(undoBitmap, activeLayerIndex);
        }
    }
    
    /**
     * 重做操作
     */
    public void redo() {
        if (activeLayerIndex < 0 || activeLayerIndex >= redoStacks.size()) {
            return;
        }
        
        Stack<Bitmap> undoStack = undoStacks.get(activeLayerIndex);
        Stack<Bitmap> redoStack = redoStacks.get(activeLayerIndex);
        
        // Mirror of undo. With undo [A], redo [] and current B, undo gives redo [B] and current A,
        // and redo then gives undo [A], redo [] and current B again.
        if (redoStack.size() > 0) {
            // 保存当前状态到撤销栈
            LayerCanvas activeLayerCanvas = layerCanvases.get(activeLayerIndex);
            Bitmap currentBitmap = activeLayerCanvas.getBitmap();
            if (currentBitmap != null) {
                Bitmap currentCopy = currentBitmap.copy(currentBitmap.getConfig(), true);
                undoStack.push(currentCopy);
            }
            
            // 恢复重做栈中的状态
            Bitmap redoBitmap = redoStack.pop();
            restoreBitmap(redoBitmap, activeLayerIndex);
        }
    }
    
    /**
     * 恢复位图到指定图层
     */
    private void restoreBitmap(Bitmap bitmap, int layerIndex) {
        // A null snapshot or an out-of-range index is ignored; otherwise a redraw follows so the
        // composite shows the restored layer.
        if (bitmap == null || layerIndex < 0 || layerIndex >= layerCanvases.size()) {
            return;
        }
        
        // 恢复到对应的 LayerCanvas
        LayerCanvas layerCanvas = layerCanvases.get(layerIndex);
        layerCanvas.restoreBitmap(bitmap);
        
        // 重绘所有图层
        redrawAllLayers();
    }
    
    /**
     * 检查是否可以撤销
     */
    public boolean canUndo() {
        // Uses the same guard as undo, so it is true exactly when undo would act.
        return activeLayerIndex >= 0 && activeLayerIndex < undoStacks.size() && undoStacks.get(activeLayerIndex).size() > 0;
    }
    
    /**
     * 检查是否可以重做
     */
    public boolean canRedo() {
        return activeLayerIndex >= 0 && activeLayerIndex < redoStacks.size() && redoStacks.get(activeLayerIndex).size() > 0;
    }
    
    /**
     * 清空所有历史记录
     */
    public void clearHistory() {
        for (Stack<Bitmap> stack : undoStacks) {
            stack.clear();
        }
        for (Stack<Bitmap> stack : redoStacks) {
            stack.clear();
        }
    }
    
    /**
     * 清空指定图层的历史记录
     */
    public void clearLayerHistory(int layerIndex) {
        // Clears the history of one layer only; its pixels and its position stay.
        if (layerIndex >= 0 && layerIndex < undoStacks.size()) {
            undoStacks.get(layerIndex).clear();
            redoStacks.get(layerIndex).clear();
        }
    }
    
    // ========== 图层管理功能 ==========
    
    /**
     * 添加图层
     */
    public Layer addLayer(Layer layer) {
        // 创建新的 LayerCanvas 并添加到列表开头（列表开头为最顶层）
        LayerCanvas layerCanvas = new LayerCanvas(layer, canvasView);
        // New layers go on top at index 0, which shifts every existing layer down by one, so the
        // stacks are also inserted at 0 to keep the indices aligned.
        layerCanvases.add(0, layerCanvas);
        
        // 为新图层创建历史栈
        undoStacks.add(0, new Stack<>());
        redoStacks.add(0, new Stack<>());
        
        // 设置为活跃图层
            activeLayerIndex = 0;
        // The new layer always becomes active; it is bound before the redraw so the next strokes
        // land in its bitmap.
        bindActiveLayerBitmap();
        
        // 重绘所有图层
        redrawAllLayers();
        
        android.util.Log.d(TAG, "添加新图层: " + layer.getName());
        // Returns the same Layer object the caller passed in.
        return layer;
    }
    
    /**
     * 删除图层
     */
    public boolean deleteLayer(int layerIndex) {
        // At least one layer must remain so there is always a bitmap to bind and draw into.
        if (layerCanvases.size() <= 1) {
            android.util.Log.w(TAG, "无法删除最后一个图层");
            return false;
        }
        
        if (layerIndex >= 0 && layerIndex < layerCanvases.size()) {
            Layer layer = layerCanvases.get(layerIndex).getLayer();
            layerCanvases.remove(layerIndex);
            undoStacks.remove(layerIndex);
            // Index fix-up after removal: with three layers and active 1, deleting 0 moves active
            // to 0 so it follows the same layer. Deleting the active layer itself keeps the
            // number, which selects the layer that slid into that slot, and the index is clamped
            // when it falls off the end, so active 2 of 3 becomes 1.
            redoStacks.remove(layerIndex);
            
            // 更新活跃图层索引
            if (layerIndex < activeLayerIndex) {
                activeLayerIndex--;
            } else if (activeLayerIndex >= layerCanvases.size()) {
                activeLayerIndex = layerCanvases.size() - 1;
            }
            
            android.util.Log.d(TAG, "删除图层: " + layer.getName());
            // The active slot may now hold a different layer, so its bitmap is rebound before the
            // redraw.
            bindActiveLayerBitmap();
            redrawAllLayers();
            return true;
        }
        return false;
    }
    
    /**
     * 设置活动图层
     */
    public void setActiveLayer(int layerIndex) {
        // Out-of-range indices are ignored and change nothing.
        if (layerIndex >= 0 && layerIndex < layerCanvases.size()) {
            activeLayerIndex = layerIndex;
            android.util.Log.d(TAG, "设置激活图层: " + layerCanvases.get(layerIndex).getLayer().getName());
            bindActiveLayerBitmap();
            redrawAllLayers();
        }
    }
    
    /**
     * 根据图层ID设置活动图层
     */
    public void setActiveLayerById(int layerId) {
        // Linear search by ID in which the first match wins; an unknown ID leaves the selection
        // unchanged.
        for (int i = 0; i < layerCanvases.size(); i++) {
            if (layerCanvases.get(i).getLayer().getId() == layerId) {
                setActiveLayer(i);
                return;
            }
        }
    }
    
    /**
     * 获取活动图层索引
     */
    public int getActiveLayerIndex() {
        return activeLayerIndex;
    }
    
    /**
     * 获取活动图层
     */
    public Layer getActiveLayer() {
        // Returns null when the index is out of range.
        if (activeLayerIndex >= 0 && activeLayerIndex < layerCanvases.size()) {
            return layerCanvases.get(activeLayerIndex).getLayer();
        }
        return null;
    }
    
    /**
     * 设置图层可见性
     */
    public void setLayerVisibility(int layerIndex, boolean visible) {
        if (layerIndex >= 0 && layerIndex < layerCanvases.size()) {
            // Hiding only removes the layer from the composite; binding ignores visibility, so a
            // hidden active layer can still be drawn into.
            layerCanvases.get(layerIndex).getLayer().setVisible(visible);
            redrawAllLayers();
            android.util.Log.d(TAG, "设置图层可见性: " + layerCanvases.get(layerIndex).getLayer().getName() + " -> " + visible);
        }
    }
    
    /**
     * 设置图层锁定状态
     */
    public void setLayerLocked(int layerIndex, boolean locked) {
        if (layerIndex >= 0 && layerIndex < layerCanvases.size()) {
            // The flag changes no pixels, so no redraw follows.
            layerCanvases.get(layerIndex).getLayer().setLocked(locked);
            android.util.Log.d(TAG, "设置图层锁定: " + layerCanvases.get(layerIndex).getLayer().getName() + " -> " + locked);
        }
    }
    
    /**
     * 重新排列图层
     */
    public void reorderLayers(List<Layer> newOrder) {
        // Fresh lists are built instead of sorting in place, so each layer takes its own history
        // stacks along when it moves.
        List<LayerCanvas> newLayerCanvases = new ArrayList<>();
        List<Stack<Bitmap>> newUndoStacks = new ArrayList<>();
        List<Stack<Bitmap>> newRedoStacks = new ArrayList<>();
        
        // 记录当前活跃图层的 ID（而不是索引）
        int activeLayerId = getActiveLayer() != null ? getActiveLayer().getId() : -1;
        
        // 根据新顺序重新组织图层
        for (Layer layer : newOrder) {
            // Matching is by ID. An entry in newOrder with no existing layer is skipped, and any
            // current layer missing from newOrder is dropped together with its history. Each inner
            // search is linear, so the rebuild is quadratic in the layer count.
            for (int i = 0; i < layerCanvases.size(); i++) {
                if (layerCanvases.get(i).getLayer().getId() == layer.getId()) {
                    newLayerCanvases.add(layerCanvases.get(i));
                    newUndoStacks.add(undoStacks.get(i));
                    newRedoStacks.add(redoStacks.get(i));
                    break;
                }
            }
        }
        
        // 更新数据
        layerCanvases = newLayerCanvases;
        undoStacks = newUndoStacks;
        redoStacks = newRedoStacks;
        
        // 根据 ID 重新计算活跃图层索引
        for (int i = 0; i < layerCanvases.size(); i++) {
            // The active layer is followed by ID: an active ID at index 0 that is listed last of
            // three ends up at index 2.
            if (layerCanvases.get(i).getLayer().getId() == activeLayerId) {
                activeLayerIndex = i;
                break;
            }
        }
        
        bindActiveLayerBitmap();
        
        // 重绘所有图层
        redrawAllLayers();
        
        android.util.Log.d(TAG, "图层顺序已重新排列");
    }
    
    /**
     * 重置画布（清空所有图层）
     */
    public void resetLayers() {
        // Clearing all three lists and then calling createDefaultLayer leaves exactly one empty
        // layer with fresh stacks.
        layerCanvases.clear();
        undoStacks.clear();
        redoStacks.clear();
        
        // 创建新的默认图层
        createDefaultLayer();
        setActiveLayer(0);
        
        // 重绘所有图层
        redrawAllLayers();
        
        android.util.Log.d(TAG, "图层已重置");
    }
    
    /**
     * 清空所有图层的内容（图层保留）
     */
    public void clearLayers() {
        // Erases the pixels of every layer in place but leaves the history alone, so undo can
        // bring back a cleared layer's last snapshot.
        for (LayerCanvas layerCanvas : layerCanvases) {
            Bitmap bitmap = layerCanvas.getBitmap();
            if (bitmap != null) {
                bitmap.eraseColor(Color.TRANSPARENT);
            }
        }
        redrawAllLayers();
    }

    /**
     * 获取所有图层列表
     */
    public List<Layer> getAllLayers() {
        // The new list keeps the top-first order, but it holds the live Layer objects, so changes
        // made to them appear on the next redraw.
        List<Layer> layers = new ArrayList<>();
        for (LayerCanvas layerCanvas : layerCanvases) {
            layers.add(layerCanvas.getLayer());
        }
        return layers;
    }
    
    /**
     * 重绘所有图层（核心方法）
     * 将所有可见图层的 LayerCanvas 合成后显示到 CanvasView
     */
    private void redrawAllLayers() {
        // Layer bitmaps cannot be sized before layout, so a view with zero size skips the whole
        // pass.
        if (canvasView.getWidth() <= 0 || canvasView.getHeight() <= 0) {
            return;
        }
        
        // 确保活动图层已绑定
        bindActiveLayerBitmap();
        
        // 创建新的渲染位图
        Bitmap renderBitmap = Bitmap.createBitmap(
                canvasView.getWidth(),
                canvasView.getHeight(),
                Bitmap.Config.ARGB_8888
        );
        // A fresh composite bitmap is allocated at the view's current size on every redraw.
        Canvas renderCanvas = new Canvas(renderBitmap);
        
        // 从底层到顶层依次绘制每个可见图层
        for (int i = layerCanvases.size() - 1; i >= 0; i--) {
            // Iterating from the end draws the bottom layer first, so each higher layer paints
            // over it; hidden layers are skipped but keep their pixels.
            LayerCanvas layerCanvas = layerCanvases.get(i);
            if (layerCanvas.getLayer().isVisible()) {
                layerCanvas.drawOnto(renderCanvas);
            }
        }
        
        // 设置渲染后的位图到 CanvasView 进行显示
        canvasView.setRenderBitmap(renderBitmap);
    }
    
    /**
     * 绑定活动图层的位图到 CanvasView
     * 这样 CanvasView 就知道在哪个图层上绘画
     */
    private void bindActiveLayerBitmap() {
        // getBitmap may create or resize the bitmap here. After a resize the view must point at
        // the new object, which is why each redraw starts by binding again.
        if (activeLayerIndex >= 0 && activeLayerIndex < layerCanvases.size()) {
            Bitmap activeBitmap = layerCanvases.get(activeLayerIndex).getBitmap();
            if (activeBitmap != null) {
                canvasView.bindToLayerBitmap(activeBitmap);
            }
        }
    }
    
    /**
     * 获取画布的 Bitmap
     */
    public Bitmap getCanvasBitmap() {
        return canvasView.getBitmap();
    }
    
    /**
     * 内部类：表示单个图层及其对应的画布
     */
    private static class LayerCanvas {
        /**
         * Stays null until the view is measured; every accessor goes through
         * ensureBitmapInitialized, and callers must handle a null result before layout.
         */
        private Layer layer;
        private Bitmap layerBitmap;
        private CanvasView canvasView;
        
        public LayerCanvas(Layer layer, CanvasView canvasView) {
            this.layer = layer;
            this.canvasView = canvasView;
            this.layerBitmap = null;  // 初始为 null，首次使用时再初始化
        }
        
        private void ensureBitmapInitialized() {
            // 延迟初始化：等待 CanvasView 有有效的尺寸后再创建 layerBitmap
            if (canvasView.getWidth() > 0 && canvasView.getHeight() > 0) {
                // The bitmap is created the first time any accessor runs after the view has a
                // size.
                if (layerBitmap == null) {
                    layerBitmap = Bitmap.createBitmap(
                            canvasView.getWidth(),
                            canvasView.getHeight(),
                            Bitmap.Config.ARGB_8888
                    );
                } else if (layerBitmap.getWidth() != canvasView.getWidth() || 
                           layerBitmap.getHeight() != canvasView.getHeight()) {
                    // 尺寸变化时重新创建
                    Bitmap newBitmap = Bitmap.createBitmap(
                            canvasView.getWidth(),
                            canvasView.getHeight(),
                            Bitmap.Config.ARGB_8888
                    );
                    // On a size change the old pixels are copied to the top-left of the new
                    // bitmap, so growing pads with transparency and shrinking crops the right and
                    // bottom edges. The old bitmap is recycled and must not be used after that.
                    Canvas newCanvas = new Canvas(newBitmap);
                    newCanvas.drawBitmap(layerBitmap, 0, 0, null);
                    layerBitmap.recycle();
                    layerBitmap = newBitmap;
                }
            }
        }
        
        public Layer getLayer() {
            return layer;
        }
        
        public Bitmap getBitmap() {
            ensureBitmapInitialized();
            return layerBitmap;
        }
        
        public void restoreBitmap(Bitmap bitmap) {
            ensureBitmapInitialized();
            if (bitmap != null && layerBitmap != null) {
                // The bitmap is erased first because the snapshot is drawn over it with normal
                // blending, and transparent areas in the snapshot would otherwise leave the newer
                // strokes showing through.
                layerBitmap.eraseColor(Color.TRANSPARENT);
                Canvas c = new Canvas(layerBitmap);
                c.drawBitmap(bitmap, 0, 0, null);
            }
        }
        
        public void drawOnto(Canvas targetCanvas) {
            ensureBitmapInitialized();
            if (layerBitmap != null) {
                // Drawn at the origin at full size, so every layer lines up with the composite.
                targetCanvas.drawBitmap(layerBitmap, 0, 0, null);
            }
        }
    }
}
