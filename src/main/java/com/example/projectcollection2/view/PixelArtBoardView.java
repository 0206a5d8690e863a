/*
 * Keeps a gridWidth by gridHeight array of cell colours and lets touches paint, erase or
 * flood-fill cells, which are drawn as squares over a white background and an optional reference
 * picture. onMeasure picks the largest square cell that fits both directions and sizes the view to
 * the grid exactly, and the reference image is rescaled to that board on each measure. A touch
 * position divided by cellSize gives its cell, and a drag joins successive cells with a Bresenham
 * line so fast moves leave no gaps. Each changed cell pushes its previous colour onto undoStack,
 * and a fill also pushes a CompositeAction so one undo restores the whole region.
 */
package com.example.projectcollection2.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.Stack;

/**
 * 像素画板自定义View，实现像素画板的绘图功能
 */
public class PixelArtBoardView extends View {
    // 默认网格大小
    private int gridWidth = 24;
    /**
     * pixelColors is indexed [row][col], so its first dimension is gridHeight and its second
     * gridWidth.
     */
    private int gridHeight = 36;
    
    // 每个像素的大小（px）
    private int cellSize;
    
    // 画板尺寸
    private int boardWidth;
    /**
     * Set only in onMeasure as a whole multiple of cellSize, and 0 until the first measure.
     */
    private int boardHeight;
    
    // 网格颜色存储
    private int[][] pixelColors;
    
    // 参考图片
    private Bitmap referenceBitmap;
    /**
     * The decoded resource at its own size, kept so referenceBitmap can be rebuilt whenever the
     * board size changes.
     */
    private Bitmap originalBitmap;
    private Paint referencePaint;
    /**
     * Where the scaled image sits in view coordinates, centred on the board.
     */
    private RectF referenceRect;
    
    // 绘图工具
    private Paint gridPaint;
    /**
     * One paint shared by all cells, with its colour set before each rectangle.
     */
    private Paint pixelPaint;
    
    // 当前绘制颜色
    private int currentColor = Color.RED;
    
    // 绘制模式
    private int drawMode = MODE_BRUSH; // 0-画笔, 1-橡皮擦, 2-填充
    /**
     * handlePixelAction acts on these three values and does nothing for any other.
     */
    public static final int MODE_BRUSH = 0;
    public static final int MODE_ERASER = 1;
    public static final int MODE_FILL = 2;
    
    // 区分是否在绘制或填充连续操作
    private boolean isDrawing = false;
    /**
     * Cell reached by the previous touch event and the start of the next interpolated line; -1
     * while no drag is active.
     */
    private int lastPaintedRow = -1;
    private int lastPaintedCol = -1;
    
    // 是否显示网格
    private boolean showGrid = true;
    
    // 参考图透明度 (0-255)
    private int referenceAlpha = 100;
    
    // 像素画图片资源ID
    private int pixelArtResource;
    
    // 撤销栈，记录每一步操作
    private Stack<PixelAction> undoStack;
    
    // 填充操作的批量撤销计数
    private Stack<CompositeAction> compositeActions;
    
    // 标记是否正在执行撤销操作
    private boolean isUndoing = false;
    
    /**
     * 单个像素操作记录
     */
    private static class PixelAction {
        int row;
        int col;
        /**
         * Colour the cell held before the change; undo writes it back.
         */
        int previousColor;
        
        PixelAction(int row, int col, int previousColor) {
            this.row = row;
            this.col = col;
            this.previousColor = previousColor;
        }
    }
    
    /**
     * 复合操作记录，用于填充等一次影响多个像素的操作
     */
    private static class CompositeAction {
        /**
         * Number of undoStack entries written by one fill.
         */
        int count;
        // 该操作完成时撤销栈的大小，用于判断栈顶是否属于本操作
        int stackSize;
        
        CompositeAction(int count, int stackSize) {
            this.count = count;
            this.stackSize = stackSize;
        }
    }
    
    public PixelArtBoardView(Context context) {
        super(context);
        init();
    }
    
    public PixelArtBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    
    public PixelArtBoardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
    
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // From the down onward the parent may not intercept, so a scrolling container won't take
        // over a drag across the board.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // 当触摸事件开始时，请求父布局不要拦截事件
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(event);
    }
    
    /**
     * Builds the paints, grid and history; clearPixels leaves every cell transparent so only the
     * background and reference show at first.
     */
    private void init() {
        // 初始化网格画笔
        gridPaint = new Paint();
        gridPaint.setColor(Color.LTGRAY);
        gridPaint.setStrokeWidth(1);
        gridPaint.setStyle(Paint.Style.STROKE);
        
        // 初始化像素画笔
        pixelPaint = new Paint();
        pixelPaint.setStyle(Paint.Style.FILL);
        // 设置抗锯齿为false，增强像素效果
        pixelPaint.setAntiAlias(false);
        
        // 初始化参考图画笔
        referencePaint = new Paint();
        // The reference image is drawn through this paint, so its alpha fades the picture under
        // the cells.
        referencePaint.setAlpha(referenceAlpha);
        
        // 初始化像素数组
        pixelColors = new int[gridHeight][gridWidth];
        
        // 初始化撤销栈
        undoStack = new Stack<>();
        compositeActions = new Stack<>();
        
        // 设置为可点击
        setClickable(true);
        
        // 初始化像素数组为透明
        clearPixels();
    }
    
    /**
     * 设置网格大小
     */
    public void setGridSize(int width, int height) {
        // The array, history and cells are reset because old row and column indices may not fit
        // the new size; requestLayout then lets onMeasure recompute cellSize.
        this.gridWidth = width;
        this.gridHeight = height;
        
        // 重新初始化像素数组
        pixelColors = new int[gridHeight][gridWidth];
        
        // 清空撤销栈
        undoStack.clear();
        compositeActions.clear();
        
        // 清空像素
        clearPixels();
        
        // 重新计算视图大小，确保网格正确显示
        requestLayout();
    }
    
    /**
     * 设置像素画图片资源
     */
    public void setPixelArtResource(int resourceId) {
        // Decoding happens now, but scaling waits for onMeasure when the board has no size yet.
        this.pixelArtResource = resourceId;
        
        // 加载原始大小的图片
        originalBitmap = BitmapFactory.decodeResource(getResources(), resourceId);
        
        // 缩放图片以适应当前View尺寸
        if (originalBitmap != null && boardWidth > 0 && boardHeight > 0) {
            updateReferenceBitmap();
        }
        
        invalidate();
    }
    
    /**
     * 更新参考图片，使其适应当前View尺寸且不变形
     */
    private void updateReferenceBitmap() {
        // Returns without doing anything until both an image and a measured board exist.
        if (originalBitmap == null || boardWidth == 0 || boardHeight == 0) {
            return;
        }
        
        // 取宽高缩放比中的较小值，保证图片完整显示且不变形
        int imageWidth = originalBitmap.getWidth();
        int imageHeight = originalBitmap.getHeight();
        // Aspect fit by the smaller ratio: a 1080×1620 board and a 500×500 image give scale
        // min(2.16, 3.24) = 2.16, a 1080×1080 target and offsets 0 and 270.
        float scale = Math.min((float) boardWidth / imageWidth, (float) boardHeight / imageHeight);
        
        int targetWidth = (int) (imageWidth * scale);
        int targetHeight = (int) (imageHeight * scale);
        
        // 居中偏移
        float offsetX = (boardWidth - targetWidth) / 2.0f;
        float offsetY = (boardHeight - targetHeight) / 2.0f;
        
        // 创建适应后的图片
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
                
        // The scaled copy is made once here, so onDraw only copies it out each frame without
        // scaling.
        referenceBitmap = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(referenceBitmap);
        canvas.drawBitmap(originalBitmap, matrix, null);
        
        // 设置参考图的绘制矩形
        referenceRect = new RectF(offsetX, offsetY, offsetX + targetWidth, offsetY + targetHeight);
    }
    
    /**
     * 设置当前绘制颜色
     */
    public void setCurrentColor(int color) {
        // Affects only later touches; cells already painted keep their colour.
        this.currentColor = color;
    }
    
    /**
     * 获取当前绘制颜色
     */
    public int getCurrentColor() {
        return currentColor;
    }
    
    /**
     * 设置绘制模式
     */
    public void setDrawMode(int mode) {
        // Read on each handled touch, so a drag in progress uses the new mode from its next move.
        this.drawMode = mode;
    }
    
    /**
     * 获取当前绘制模式
     */
    public int getDrawMode() {
        return drawMode;
    }
    
    /**
     * 设置是否显示网格
     */
    public void setShowGrid(boolean show) {
        this.showGrid = show;
        invalidate();
    }
    
    /**
     * 获取是否显示网格
     */
    public boolean isShowGrid() {
        return showGrid;
    }
    
    /**
     * 设置参考图透明度
     */
    public void setReferenceAlpha(int alpha) {
        // Used as a Paint alpha, so 0 to 255.
        this.referenceAlpha = alpha;
        referencePaint.setAlpha(alpha);
        invalidate();
    }
    
    /**
     * 获取参考图透明度
     */
    public int getReferenceAlpha() {
        return referenceAlpha;
    }

    /**
     * 创建当前画板状态的位图
     */
    public Bitmap createBitmap() {
        // Needs a measured view, since the size comes from boardWidth and boardHeight; it repeats
        // onDraw's layers but leaves out the grid lines.
        Bitmap bitmap = Bitmap.createBitmap(boardWidth, boardHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // 绘制背景
        canvas.drawColor(Color.WHITE);

        // 绘制参考图
        if (referenceBitmap != null && referenceRect != null) {
            canvas.drawBitmap(referenceBitmap, referenceRect.left, referenceRect.top, referencePaint);
        }

        // 绘制像素
        for (int row = 0; row < gridHeight; row++) {
            for (int col = 0; col < gridWidth; col++) {
                // Transparent cells are left undrawn so the reference image shows through them.
                if (pixelColors[row][col] != Color.TRANSPARENT) {
                    int left = col * cellSize;
                    int top = row * cellSize;
                    int right = left + cellSize;
                    int bottom = top + cellSize;
                    pixelPaint.setColor(pixelColors[row][col]);
                    canvas.drawRect(left, top, right, bottom, pixelPaint);
                }
            }
        }

        return bitmap;
    }
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        
        // 获取父布局提供的最大可用空间
        int parentWidth = MeasureSpec.getSize(widthMeasureSpec);
        // Only the sizes are used here; the measure modes are not read.
        int parentHeight = MeasureSpec.getSize(heightMeasureSpec);
        
        // 根据网格宽度和高度，计算一个合适的单元格大小，以填满父布局空间
        int cellWidth = parentWidth / gridWidth;
        // Integer division drops the remainder: a 1080×1920 space with a 24×36 grid gives 45 and
        // 53.
        int cellHeight = parentHeight / gridHeight;
        
        // 取较小值，确保整个画板可见，且不会超出父布局
        cellSize = Math.min(cellWidth, cellHeight);
        
        // 根据计算出的单元格大小和网格数量，确定最终的画板宽高
        boardWidth = cellSize * gridWidth;
        // With cellSize 45 that makes a 1080×1620 board, leaving the rest of the parent unused
        // instead of stretching cells.
        boardHeight = cellSize * gridHeight;
        
        // 设置View尺寸为计算出的画板尺寸
        setMeasuredDimension(boardWidth, boardHeight);
        
        // 在尺寸变化后更新参考图片
        if (originalBitmap != null) {
            // Rebuilt on each measure so the reference always matches the current board size.
            updateReferenceBitmap();
        }
    }
    
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 绘制背景
        canvas.drawColor(Color.WHITE);
        
        // 绘制参考图
        if (referenceBitmap != null && referenceRect != null) {
            // Drawing order is background, reference, cells, then grid, so painted cells hide the
            // picture and the lines sit on top.
            canvas.drawBitmap(referenceBitmap, referenceRect.left, referenceRect.top, referencePaint);
        }
        
        // 绘制像素
        drawPixels(canvas);
        
        // 绘制网格
        if (showGrid) {
            drawGrid(canvas);
        }
    }
    
    /**
     * 绘制像素
     */
    private void drawPixels(Canvas canvas) {
        for (int row = 0; row < gridHeight; row++) {
            for (int col = 0; col < gridWidth; col++) {
                if (pixelColors[row][col] != Color.TRANSPARENT) {
                    int left = col * cellSize;
                    int top = row * cellSize;
                    int right = left + cellSize;
                    int bottom = top + cellSize;
                    
                    pixelPaint.setColor(pixelColors[row][col]);
                    canvas.drawRect(left, top, right, bottom, pixelPaint);
                }
            }
        }
    }
    
    /**
     * 绘制网格线
     */
    private void drawGrid(Canvas canvas) {
        // 绘制水平线
        for (int i = 0; i <= gridHeight; i++) {
            // gridHeight + 1 lines draw both outer edges too; 36 rows give 37 lines.
            float y = i * cellSize;
            canvas.drawLine(0, y, boardWidth, y, gridPaint);
        }
        
        // 绘制垂直线
        for (int i = 0; i <= gridWidth; i++) {
            float x = i * cellSize;
            canvas.drawLine(x, 0, x, boardHeight, gridPaint);
        }
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // Floored to whole pixels before the division that finds the cell.
        int x = (int) Math.floor(event.getX());
        int y = (int) Math.floor(event.getY());
        
        // 计算触摸的行列
        // Rounded down, so a touch just left of or above the board gives -1 and paints nothing.
        int col = Math.floorDiv(x, cellSize);
        int row = Math.floorDiv(y, cellSize);

        switch (action) {
            // A down outside the board falls through to the default handler and starts no drawing.
            case MotionEvent.ACTION_DOWN:
                // 检查是否在画板范围内
                if (row >= 0 && row < gridHeight && col >= 0 && col < gridWidth) {
                    // 开始绘制
                    isDrawing = true;
                    lastPaintedRow = row; // 初始化上一个绘制点
                    lastPaintedCol = col;

                    // 填充模式下，按下即完成，不保留isDrawing状态
                    if (drawMode == MODE_FILL) {
                        // Fill acts once on the touched cell and clears isDrawing, so later moves
                        // in the same gesture are ignored.
                        handlePixelAction(row, col);
                        isDrawing = false; // 填充是单次操作，不是连续绘制
                    } else {
                        handlePixelAction(row, col); // 画笔和橡皮擦，按下即绘制第一个点
                    }
                    invalidate();
                    // Returning true keeps the rest of the gesture coming to this view.
                    return true;
                }
                break;
                
            case MotionEvent.ACTION_MOVE:
                // 移动时，如果是在绘制模式且不在填充模式，才进行连续绘制
                if (isDrawing && drawMode != MODE_FILL) {
                    // Moves outside the grid paint nothing and keep the last cell, so re-entering
                    // draws a line from the last cell inside to the entry cell.
                    if (row >= 0 && row < gridHeight && col >= 0 && col < gridWidth) {
                        // 在两个点之间进行插值绘制
                        paintLine(lastPaintedRow, lastPaintedCol, row, col);

                        // 更新上一个绘制点
                        lastPaintedRow = row;
                        lastPaintedCol = col;
                        invalidate();
                    }
                    // Consumed even outside the grid, so the drag stays with this view.
                    return true; // 拦截移动事件，防止父布局滑动
                }
                break;
                
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // 结束绘制
                isDrawing = false;
                // -1 marks no active drag; the next down sets a real cell before any move reads
                // it.
                lastPaintedRow = -1; // 重置
                lastPaintedCol = -1;
                break;
        }
        
        // Up, cancel and unhandled cases go to the default handling, which runs click handling
        // since init made the view clickable.
        return super.onTouchEvent(event);
    }

    /**
     * 使用Bresenham直线算法填充两点之间的所有像素
     */
    private void paintLine(int row1, int col1, int row2, int col2) {
        // Here dx and sx run along rows and dy and sy along columns, with err = dx - dy; from
        // (0,0) to (2,4) the loop visits (0,0), (0,1), (1,2), (1,3) and (2,4).
        int dx = Math.abs(row2 - row1);
        int dy = Math.abs(col2 - col1);
        int sx = row1 < row2 ? 1 : -1;
        int sy = col1 < col2 ? 1 : -1;
        int err = dx - dy;
        int e2;

        int currentRow = row1;
        int currentCol = col1;

        while (true) {
            // The start cell is the previous drag cell and is visited again, which adds no history
            // because painting and erasing record only real changes.
            if(currentRow >= 0 && currentRow < gridHeight && currentCol >= 0 && currentCol < gridWidth) {
                handlePixelAction(currentRow, currentCol);
            }

            // Stops after the target cell has been handled, so both endpoints are included.
            if (currentRow == row2 && currentCol == col2) break;

            e2 = 2 * err;
            // Steps a row when the doubled error allows; the next test may also step a column in
            // the same pass, giving a diagonal move.
            if (e2 > -dy) {
                err -= dy;
                currentRow += sx;
            }
            if (e2 < dx) {
                err += dx;
                currentCol += sy;
            }
        }
    }
    
    /**
     * 根据当前模式处理像素操作
     */
    private void handlePixelAction(int row, int col) {
        switch (drawMode) {
            case MODE_BRUSH:
                // paintPixel pushes a PixelAction only when the colour differs, so each changed
                // cell is its own undo step and repainting a cell in the same colour leaves the
                // history alone.
                paintPixel(row, col);
                break;
            case MODE_ERASER:
                // Cells that are already transparent are skipped and add nothing to the history.
                erasePixel(row, col);
                break;
            case MODE_FILL:
                // Fill pushes one PixelAction per recoloured cell plus one CompositeAction, so
                // undo can treat the region as a single step.
                fillArea(row, col);
                break;
        }
    }

    /**
     * 绘制单个像素
     */
    private void paintPixel(int row, int col) {
        // 记录操作前的颜色
        int previousColor = pixelColors[row][col];

        // 只有当颜色实际改变时才记录操作
        if (previousColor != currentColor) {
            // 将当前像素操作记录到撤销栈
            undoStack.push(new PixelAction(row, col, previousColor));

            // 实际绘制
            pixelColors[row][col] = currentColor;
        }
    }

    /**
     * 擦除单个像素
     */
    private void erasePixel(int row, int col) {
        // 记录操作前的颜色
        int previousColor = pixelColors[row][col];

        // 只有当颜色不是透明时才记录操作
        if (previousColor != Color.TRANSPARENT) {
            // 将当前像素操作记录到撤销栈
            undoStack.push(new PixelAction(row, col, previousColor));

            // 实际擦除
            pixelColors[row][col] = Color.TRANSPARENT;
        }
    }
    
    /**
     * 填充区域
     */
    private void fillArea(int startRow, int startCol) {
        // 获取起始点的颜色
        int targetColor = pixelColors[startRow][startCol];
        
        // 如果目标颜色和当前颜色相同，则不需要填充
        if (targetColor == currentColor) {
            // Without this check the loop would never end, since recoloured cells would still
            // match the target and keep being pushed.
            return;
        }
        
        // 创建填充栈
        Stack<int[]> stack = new Stack<>();
        // An explicit stack rather than recursion, so a large region doesn't deepen the call
        // stack.
        stack.push(new int[]{startRow, startCol});
        
        // 创建临时撤销栈，用于记录填充操作的所有点
        Stack<PixelAction> tempUndoStack = new Stack<>();
        
        while (!stack.isEmpty()) {
            int[] point = stack.pop();
            int row = point[0];
            int col = point[1];
            
            // 检查边界
            if (row < 0 || row >= gridHeight || col < 0 || col >= gridWidth) {
                // Neighbours are pushed without a bounds check, so points off the grid are dropped
                // here.
                continue;
            }
            
            // 检查颜色
            if (pixelColors[row][col] != targetColor) {
                // Cells already recoloured no longer match, which also drops repeated pushes of
                // the same cell.
                continue;
            }
            
            // 记录操作到临时撤销栈
            tempUndoStack.push(new PixelAction(row, col, targetColor));
            
            // 应用更改
            pixelColors[row][col] = currentColor;
            
            // 添加相邻的四个点
            stack.push(new int[]{row - 1, col});
            stack.push(new int[]{row + 1, col});
            stack.push(new int[]{row, col - 1});
            // Only the four side neighbours are followed, so regions touching just at corners stay
            // separate.
            stack.push(new int[]{row, col + 1});
        }
        
        // 将临时撤销栈中的操作批量添加到正式撤销栈
        int count = tempUndoStack.size();
        // count is at least 1, because the start cell always matches targetColor.
        while (!tempUndoStack.isEmpty()) {
            // Popping reverses the order, which does not matter since every entry restores the
            // same targetColor.
            undoStack.push(tempUndoStack.pop());
        }
        
        // 记录复合操作，用于撤销时可以一次撤销整个填充区域
        CompositeAction compositeAction = new CompositeAction(count, undoStack.size());
        // stackSize is undoStack's size just after this fill: 3 earlier entries plus a 5-cell fill
        // give (5, 8); a later brush cell raises the size to 9, so the next undo pops only that
        // cell and the one after matches 8 and pops all 5.
        compositeActions.push(compositeAction);
    }
    
    /**
     * 撤销上一步操作
     * @return 是否成功撤销
     */
    public boolean undo() {
        // 检查是否正在处理撤销
        if (isUndoing || undoStack.isEmpty()) {
            // Returns false when there is nothing to undo.
            return false;
        }
        
        // 设置标志位，防止重复触发
        isUndoing = true;
        
        // 检查栈顶是否属于复合操作
        if (!compositeActions.isEmpty() && compositeActions.peek().stackSize == undoStack.size()) {
            // Matching by size means a fill is undone as a whole only when its entries are on top
            // of the stack.
            CompositeAction compositeAction = compositeActions.pop();
            
            // 撤销复合操作中的所有像素操作
            for (int i = 0; i < compositeAction.count; i++) {
                // The emptiness check guards each pop in case fewer entries remain than count.
                if (!undoStack.isEmpty()) {
                    PixelAction action = undoStack.pop();
                    pixelColors[action.row][action.col] = action.previousColor;
                }
            }
        } else {
            // 普通单个像素操作的撤销
            PixelAction action = undoStack.pop();
            // Brush and eraser changes push no composite, so they are undone one cell per call.
            pixelColors[action.row][action.col] = action.previousColor;
        }
        
        // 重绘画板
        invalidate();
        
        // 重置标志位
        isUndoing = false;
        
        return true;
    }
    
    /**
     * 重置画板
     */
    public void reset() {
        // 清空像素
        clearPixels();
        
        // 清空撤销栈
        undoStack.clear();
        // Grid size, colour, mode and reference image stay as they are; only the cells and history
        // are cleared.
        compositeActions.clear();
        
        // 重绘
        invalidate();
    }
    
    /**
     * 清空所有像素（设置为透明）
     */
    private void clearPixels() {
        // Relies on pixelColors already being allocated at gridHeight by gridWidth, which init and
        // setGridSize do before calling this.
        for (int row = 0; row < gridHeight; row++) {
            for (int col = 0; col < gridWidth; col++) {
                pixelColors[row][col] = Color.TRANSPARENT;
            }
        }
    }
}
