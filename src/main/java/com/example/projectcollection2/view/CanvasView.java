/*
 * A touch-driven drawing surface: freehand strokes, shapes and flood fills are drawn into an
 * offscreen layer bitmap and also recorded as replayable DrawingAction objects. onDraw paints a
 * background, then either renderBitmap or the layer, then the stroke or shape preview still in
 * progress. Undo and redo move actions between two lists, and redrawAll clears the layer and
 * replays what remains. The tool setters change toolType and reconfigure one shared Paint that
 * later strokes copy. The layer is allocated in onSizeChanged unless bindToLayerBitmap has
 * supplied one, and the listener is told after each committed change.
 */
package com.example.projectcollection2.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.example.projectcollection2.bean.CanvasSettings;
import com.example.projectcollection2.bean.PenStyle;
import com.example.projectcollection2.bean.ShapeConfig;
import com.example.projectcollection2.bean.ShapeType;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public class CanvasView extends View {

    /**
     * Called after a stroke, shape or fill is committed, after every history replay, and on a size
     * change while an external layer is bound.
     */
    public interface OnDrawingChangedListener {
        void onDrawingCommitted();
    }

    /**
     * toolType chooses the touch handling: SHAPE and FILL have their own branches, and every other
     * value, including ERASER and SMUDGE, goes through the freehand path and differs only in the
     * paint settings applied by the setters.
     */
    public static final int TOOL_PEN = 0;
    public static final int TOOL_ERASER = 1;
    public static final int TOOL_SMUDGE = 2;
    public static final int TOOL_SHAPE = 3;
    public static final int TOOL_FILL = 4;

    /**
     * The stroke being drawn, which is reset on ACTION_DOWN and after ACTION_UP; paint is the
     * shared, mutable pen state used for the live stroke and copied into each recorded
     * DrawingPath.
     */
    private Path path;
    private Paint paint;

    /**
     * Set only by STYLE_DOUBLE_LINE; the other tool and style setters clear it.
     */
    private boolean isDoubleLine = false;

    /**
     * History replayed in order by redrawAll; undoneActions is a stack filled by undo, and every
     * new commit clears it so redo cannot reapply actions after a new change.
     */
    private ArrayList<DrawingAction> actions = new ArrayList<>();
    private ArrayList<DrawingAction> undoneActions = new ArrayList<>();

    /**
     * Each subclass redraws one committed operation onto the layer canvas during replay.
     */
    private abstract static class DrawingAction {
        abstract void draw(Canvas canvas);
    }

    private static class DrawingPath extends DrawingAction {
        Path path;
        Paint paint;
        boolean isDoubleLine;

        /**
         * The paint is copied so later changes to the shared pen do not alter this stroke; the
         * path is kept as given, which is why callers pass a fresh Path.
         */
        DrawingPath(Path path, Paint paint, boolean isDoubleLine) {
            this.path = path;
            this.paint = new Paint(paint);
            this.isDoubleLine = isDoubleLine;
        }

        @Override
        void draw(Canvas canvas) {
            // Matches drawDoublePath: a 2 px plain stroke of the path plus a copy shifted 10 px
            // right and 10 px down, so a replay looks like the original commit.
            if (isDoubleLine) {
                Paint p = new Paint(paint);
                p.setStyle(Paint.Style.STROKE);
                p.setStrokeWidth(2);
                p.setPathEffect(null);
                Path p1 = new Path();
                path.offset(10, 10, p1);
                canvas.drawPath(path, p);
                canvas.drawPath(p1, p);
            } else {
                canvas.drawPath(path, paint);
            }
        }
    }

    private static class FillAction extends DrawingAction {
        Bitmap filledBitmap;

        /**
         * The layer keeps changing after the fill, so an immutable copy preserves its state at
         * fill time for replay.
         */
        FillAction(Bitmap bitmap) {
            this.filledBitmap = bitmap.copy(bitmap.getConfig(), false);
        }

        @Override
        void draw(Canvas canvas) {
            // The copy is the whole layer, so it replaces what earlier actions drew.
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            canvas.drawBitmap(filledBitmap, 0, 0, null);
        }
    }

    private static class DrawingShape extends DrawingAction {
        Path path;
        Paint fillPaint;
        Paint strokePaint;
        boolean hasFill;
        boolean hasStroke;

        /**
         * Either paint may be null; a part is drawn only when its flag is set and its paint
         * exists.
         */
        DrawingShape(Path path, Paint fillPaint, Paint strokePaint, boolean hasFill, boolean hasStroke) {
            this.path = path;
            this.fillPaint = fillPaint == null ? null : new Paint(fillPaint);
            this.strokePaint = strokePaint == null ? null : new Paint(strokePaint);
            this.hasFill = hasFill;
            this.hasStroke = hasStroke;
        }

        @Override
        void draw(Canvas canvas) {
            // The fill goes first so the outline is drawn over its edge.
            if (hasFill && fillPaint != null) {
                canvas.drawPath(path, fillPaint);
            }
            if (hasStroke && strokePaint != null) {
                canvas.drawPath(path, strokePaint);
            }
        }
    }

    /**
     * The colour is kept apart from paint because alpha and xfermode changes alter the paint; the
     * setters reapply currentColor from here.
     */
    private int currentColor = Color.BLACK;
    private float brushSize = 5f;
    private int toolType = TOOL_PEN;
    private int backgroundType = CanvasSettings.BG_WHITE;
    private int currentPenStyle = PenStyle.STYLE_HARD_ROUND;

    public int getPenStyle() {
        return currentPenStyle;
    }

    /**
     * When not null, onDraw shows this bitmap instead of the layer, although touches still draw
     * into the layer.
     */
    private Bitmap renderBitmap;

    private Paint gridPaint;

    private Bitmap drawingBitmap;
    private Canvas drawingCanvas;
    /**
     * Once true, onSizeChanged stops allocating or replaying the layer.
     */
    private boolean useExternalLayerBitmap = false;
    /**
     * True from ACTION_DOWN to ACTION_UP or ACTION_CANCEL in shape mode; shapeStartX and
     * shapeStartY hold the anchor corner of the drag.
     */
    private boolean isDrawingShape = false;
    private float shapeStartX;
    private float shapeStartY;

    /**
     * The preview and the commit use the same two paints, so the preview matches the committed
     * shape.
     */
    private Path shapePreviewPath;
    private Paint shapeFillPaint;
    private Paint shapeStrokePaint;
    private ShapeConfig shapeConfig = new ShapeConfig();
    private OnDrawingChangedListener drawingChangedListener;

    public CanvasView(Context context) {
        super(context);
        init();
    }

    public CanvasView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CanvasView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setLayerType(LAYER_TYPE_SOFTWARE, null); // For BlurMaskFilter

        path = new Path();

        shapePreviewPath = new Path();

        paint = new Paint();
        paint.setColor(currentColor);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(brushSize);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);

        gridPaint = new Paint();
        gridPaint.setColor(Color.LTGRAY);
        gridPaint.setStrokeWidth(1);
        gridPaint.setStyle(Paint.Style.STROKE);

        shapeFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        shapeFillPaint.setStyle(Paint.Style.FILL);

        shapeStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        shapeStrokePaint.setStyle(Paint.Style.STROKE);

        // Applies the default ShapeConfig to the shape paints so the shape tool works before
        // setShapeConfig is called.
        updateShapePaints();
    }

    public void setOnDrawingChangedListener(OnDrawingChangedListener listener) {
        this.drawingChangedListener = listener;
    }

    /**
     * The previous bitmap is recycled unless the same object is passed again, so callers must stop
     * using it; passing null makes onDraw show the layer again.
     */
    public void setRenderBitmap(Bitmap bitmap) {
        if (renderBitmap != null && renderBitmap != bitmap) {
            renderBitmap.recycle();
        }
        renderBitmap = bitmap;
        invalidate();
    }

    /**
     * A null bitmap is ignored. Afterwards strokes draw straight into the caller's bitmap, and the
     * history is not replayed onto it here.
     */
    public void bindToLayerBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        useExternalLayerBitmap = true;
        drawingBitmap = bitmap;
        drawingCanvas = new Canvas(drawingBitmap);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A new bitmap is made only when none exists or the size differs; a 1080x1920 view rotated
        // to 1920x1080 gets a new blank bitmap, which redrawAll then fills by replaying the
        // history.
        if (w > 0 && h > 0 && !useExternalLayerBitmap) {
            if (drawingBitmap == null || drawingBitmap.getWidth() != w || drawingBitmap.getHeight() != h) {
                if (drawingBitmap != null) {
                    drawingBitmap.recycle();
                }
                drawingBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                drawingCanvas = new Canvas(drawingBitmap);
            }
            redrawAll();
        } else if (w > 0 && h > 0 && useExternalLayerBitmap && drawingChangedListener != null) {
            drawingChangedListener.onDrawingCommitted();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The layer is transparent wherever nothing was drawn, so the background painted first
        // shows through it.
        drawBackground(canvas);

        if (renderBitmap != null) {
            canvas.drawBitmap(renderBitmap, 0, 0, null);
        } else if (drawingBitmap != null) {
            canvas.drawBitmap(drawingBitmap, 0, 0, null);
        }

        // Between strokes the current path is empty, so the last branch then draws nothing.
        if (toolType == TOOL_SHAPE && isDrawingShape && shapePreviewPath != null) {
            drawShapePreview(canvas);
        } else if (isDoubleLine) {
            // Draw double line for current path
            drawDoublePath(canvas, path, paint);
        } else {
            // Always draw current path (either eraser or normal drawing)
            canvas.drawPath(path, paint);
        }
    }

    /**
     * Does nothing before a layer canvas exists; the cost grows with the number of recorded
     * actions, since every one is redrawn.
     */
    private void redrawAll() {
        if (drawingCanvas != null) {
            drawingBitmap.eraseColor(Color.TRANSPARENT);
            for (DrawingAction action : actions) {
                action.draw(drawingCanvas);
            }
            invalidate();
            if (drawingChangedListener != null) {
                drawingChangedListener.onDrawingCommitted();
            }
        }
    }

    private void drawBackground(Canvas canvas) {
        // Only the four BG_ types are recognised. Any other value draws no background.
        switch (backgroundType) {
            case CanvasSettings.BG_GRID:
                drawGrid(canvas);
                break;
            case CanvasSettings.BG_GRAY:
                canvas.drawColor(Color.LTGRAY);
                break;
            case CanvasSettings.BG_WHITE:
                canvas.drawColor(Color.WHITE);
                break;
            case CanvasSettings.BG_BLACK:
                canvas.drawColor(Color.BLACK);
                break;
            default:
                break;
        }
    }

    private void drawGrid(Canvas canvas) {
        // Lines start at 0 every 30 px; a width of 100 gives vertical lines at x = 0, 30, 60 and
        // 90.
        int cellSize = 30;
        for (int x = 0; x < getWidth(); x += cellSize) {
            canvas.drawLine(x, 0, x, getHeight(), gridPaint);
        }
        for (int y = 0; y < getHeight(); y += cellSize) {
            canvas.drawLine(0, y, getWidth(), y, gridPaint);
        }
    }

    /**
     * Used for both the live overlay and the commit; offset writes into p2, so the original path
     * is left unchanged.
     */
    private void drawDoublePath(Canvas canvas, Path path, Paint p) {
        Paint p1 = new Paint(p);
        p1.setStyle(Paint.Style.STROKE);
        p1.setStrokeWidth(2);
        p1.setPathEffect(null);

        // Double line logic: Draw path, draw path offset by (10,10)
        // Note: this creates a shadow effect or parallel line effect
        Path p2 = new Path();
        path.offset(10, 10, p2);

        canvas.drawPath(path, p1);
        canvas.drawPath(p2, p1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();

        // The shape and fill tools take every event and skip the freehand logic below.
        if (toolType == TOOL_SHAPE) {
            handleShapeTouch(event, x, y);
            return true;
        }

        if (toolType == TOOL_FILL) {
            // Fills run only on ACTION_DOWN, with coordinates truncated to whole pixels; later
            // moves and the lift are ignored.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                performFloodFill((int) x, (int) y, currentColor);
            }
            return true;
        }

        // ACTION_DOWN starts a stroke, ACTION_MOVE appends straight segments and ACTION_UP
        // commits. ACTION_CANCEL and other actions only invalidate, and the path is kept until the
        // next ACTION_DOWN resets it.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                path.reset(); // Reset path for fresh stroke
                path.moveTo(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                path.lineTo(x, y);
                break;
            case MotionEvent.ACTION_UP:
                // Draw final path to canvas and clear current path
                if (isDoubleLine) {
                    // Rasterising at once keeps the stroke visible without a replay; this needs
                    // drawingCanvas to have been set by onSizeChanged or bindToLayerBitmap.
                    drawDoublePath(drawingCanvas, path, paint);
                } else {
                    drawingCanvas.drawPath(path, paint);
                }

                // Add to history
                actions.add(new DrawingPath(new Path(path), paint, isDoubleLine));
                undoneActions.clear();

                // Paint state stays until changed; only the current path is cleared.
                path.reset();

                if (drawingChangedListener != null) {
                    drawingChangedListener.onDrawingCommitted();
                }
                break;
        }
        invalidate();
        return true;
    }

    private void handleShapeTouch(MotionEvent event, float x, float y) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // ACTION_CANCEL is handled like ACTION_UP below, so a cancelled drag still commits
                // its shape.
                shapeStartX = x;
                shapeStartY = y;
                isDrawingShape = true;
                updateShapePreview(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                if (isDrawingShape) {
                    updateShapePreview(x, y);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isDrawingShape) {
                    commitShape(x, y);
                    isDrawingShape = false;
                    shapePreviewPath.reset();
                    if (drawingChangedListener != null) {
                        drawingChangedListener.onDrawingCommitted();
                    }
                }
                break;
            default:
                break;
        }
        invalidate();
    }

    /**
     * The reset comes first, so a null result from buildShapePath leaves an empty preview.
     */
    private void updateShapePreview(float endX, float endY) {
        shapePreviewPath.reset();
        Path shapePath = buildShapePath(shapeStartX, shapeStartY, endX, endY, shapeConfig);
        if (shapePath != null) {
            shapePreviewPath.set(shapePath);
        }
    }

    /**
     * Returns silently when there is no layer or no path; otherwise it draws the shape and records
     * a copy of its path.
     */
    private void commitShape(float endX, float endY) {
        if (drawingCanvas == null) {
            return;
        }
        Path shapePath = buildShapePath(shapeStartX, shapeStartY, endX, endY, shapeConfig);
        if (shapePath == null) {
            return;
        }
        boolean hasFill = usesFill(shapeConfig);
        boolean hasStroke = usesStroke(shapeConfig);
        if (hasFill) {
            drawingCanvas.drawPath(shapePath, shapeFillPaint);
        }
        if (hasStroke) {
            drawingCanvas.drawPath(shapePath, shapeStrokePaint);
        }
        actions.add(new DrawingShape(new Path(shapePath), shapeFillPaint, shapeStrokePaint, hasFill, hasStroke));
        undoneActions.clear();
    }

    private void drawShapePreview(Canvas canvas) {
        boolean hasFill = usesFill(shapeConfig);
        boolean hasStroke = usesStroke(shapeConfig);
        if (hasFill) {
            canvas.drawPath(shapePreviewPath, shapeFillPaint);
        }
        if (hasStroke) {
            canvas.drawPath(shapePreviewPath, shapeStrokePaint);
        }
    }

    /**
     * Every type except LINE is filled, and a stroke is drawn whenever a config exists, so closed
     * shapes always get both; a transparent fill must come from the alpha of the fill colour.
     */
    private boolean usesFill(ShapeConfig config) {
        return config != null && config.getType() != ShapeType.LINE;
    }

    private boolean usesStroke(ShapeConfig config) {
        return config != null;
    }

    /**
     * The drag is turned into a rectangle whatever its direction: a drag from (200,150) to
     * (100,50) gives the rectangle (100,50,200,150). LINE uses the raw endpoints, so its direction
     * is kept, and a negative corner radius is clamped to 0.
     */
    private Path buildShapePath(float startX, float startY, float endX, float endY, ShapeConfig config) {
        if (config == null) {
            return null;
        }
        float left = Math.min(startX, endX);
        float right = Math.max(startX, endX);
        float top = Math.min(startY, endY);
        float bottom = Math.max(startY, endY);
        RectF rect = new RectF(left, top, right, bottom);
        Path path = new Path();
        switch (config.getType()) {
            case RECTANGLE:
                float radius = Math.max(0f, config.getCornerRadius());
                if (radius > 0f) {
                    path.addRoundRect(rect, radius, radius, Path.Direction.CW);
                } else {
                    path.addRect(rect, Path.Direction.CW);
                }
                break;
            case OVAL:
                path.addOval(rect, Path.Direction.CW);
                break;
            case LINE:
                path.moveTo(startX, startY);
                path.lineTo(endX, endY);
                break;
            case POLYGON:
                return buildPolygonPath(rect, config);
        }
        return path;
    }

    private Path buildPolygonPath(RectF rect, ShapeConfig config) {
        // At least 3 sides are used. The radius is half the shorter side, so the shape fits
        // centred in the rectangle, and the start angle of -π/2 puts the first point straight
        // above the centre. A starRatio below 1 doubles the point count and pulls every odd point
        // in to radius*starRatio: 5 sides, ratio 0.5 and a 100x200 rectangle give 10 points 36°
        // apart at radii 50 and 25.
        int sides = Math.max(3, config.getPolygonSides());
        float radius = Math.min(rect.width(), rect.height()) / 2f;
        float centerX = rect.centerX();
        float centerY = rect.centerY();
        float starRatio = config.getStarRatio();
        List<PointF> points = new ArrayList<>();
        boolean star = starRatio < 1f;
        int pointCount = star ? sides * 2 : sides;
        double angle = -Math.PI / 2;
        double step = 2 * Math.PI / pointCount;
        for (int i = 0; i < pointCount; i++) {
            boolean isOuter = (i % 2) == 0;
            double currentRadius = star && !isOuter ? radius * starRatio : radius;
            float px = (float) (centerX + Math.cos(angle + i * step) * currentRadius);
            float py = (float) (centerY + Math.sin(angle + i * step) * currentRadius);
            points.add(new PointF(px, py));
        }
        return buildRoundedPath(points, config.getCornerRadius());
    }

    /**
     * With a radius of 0 or less the points are joined by straight edges. Otherwise each corner is
     * cut back along both edges by the radius, capped at half the shorter edge so neighbouring
     * cuts never overlap, and a quadratic curve with the vertex as its control point joins the
     * cuts. For a square with 100 px sides and a radius of 80, the cap is 50, so the curves meet
     * at the edge midpoints.
     */
    private Path buildRoundedPath(List<PointF> points, float radius) {
        Path path = new Path();
        int count = points.size();
        if (count == 0) {
            return path;
        }
        if (radius <= 0f) {
            PointF first = points.get(0);
            path.moveTo(first.x, first.y);
            for (int i = 1; i < count; i++) {
                PointF p = points.get(i);
                path.lineTo(p.x, p.y);
            }
            path.close();
            return path;
        }
        for (int i = 0; i < count; i++) {
            PointF prev = points.get((i - 1 + count) % count);
            PointF current = points.get(i);
            PointF next = points.get((i + 1) % count);
            float inVx = current.x - prev.x;
            float inVy = current.y - prev.y;
            float outVx = next.x - current.x;
            float outVy = next.y - current.y;
            float inLen = (float) Math.hypot(inVx, inVy);
            float outLen = (float) Math.hypot(outVx, outVy);
            // A zero-length edge, from two equal points in a row, gives no direction, so that
            // vertex is skipped.
            if (inLen == 0f || outLen == 0f) {
                continue;
            }
            float cornerRadius = Math.min(radius, Math.min(inLen, outLen) / 2f);
            float startX = current.x - (inVx / inLen) * cornerRadius;
            float startY = current.y - (inVy / inLen) * cornerRadius;
            float endX = current.x + (outVx / outLen) * cornerRadius;
            float endY = current.y + (outVy / outLen) * cornerRadius;
            if (i == 0) {
                path.moveTo(startX, startY);
            } else {
                path.lineTo(startX, startY);
            }
            path.quadTo(current.x, current.y, endX, endY);
        }
        path.close();
        return path;
    }

    /**
     * Taps outside the layer, or made before a layer exists, are ignored. The target colour is
     * sampled from the composite of background and layer, so tapping an empty area picks up the
     * background colour; if it already equals the fill colour nothing changes.
     */
    private void performFloodFill(int x, int y, int fillColor) {
        if (drawingBitmap == null || x < 0 || y < 0 || x >= drawingBitmap.getWidth() || y >= drawingBitmap.getHeight()) {
            return;
        }

        // Sample the target color from what the user sees (background + drawing)
        Bitmap snapshot = getBitmap();
        int targetColor = snapshot.getPixel(x, y);

        if (targetColor == fillColor) {
            snapshot.recycle();
            return;
        }

        // floodFill writes pixels, so it needs a mutable copy.
        Bitmap tempBitmap = snapshot.copy(Bitmap.Config.ARGB_8888, true);
        snapshot.recycle();

        floodFill(tempBitmap, x, y, targetColor, fillColor);

        // The layer is emptied here and then rebuilt below from the filled composite, with the
        // background removed.
        drawingCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

        // Background alone, used to strip the background out of the filled result
        Bitmap originalVisual = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas tempC = new Canvas(originalVisual);
        drawBackground(tempC);

        // The pixel arrays assume the layer has the view's size, because the snapshot and the
        // background image both come from getWidth and getHeight.
        int width = tempBitmap.getWidth();
        int height = tempBitmap.getHeight();
        int[] pixelsTemp = new int[width * height];
        int[] pixelsBack = new int[width * height];

        tempBitmap.getPixels(pixelsTemp, 0, width, 0, 0, width, height);
        originalVisual.getPixels(pixelsBack, 0, width, 0, 0, width, height);

        // Keep only pixels that differ from the background; the rest become transparent
        int[] resultPixels = new int[width * height];
        // On a white background, a filled region becomes the fill colour, differs from white and
        // is kept, while untouched white pixels match the background and become transparent,
        // leaving the background to show through as before.
        for (int i = 0; i < pixelsTemp.length; i++) {
            if (pixelsTemp[i] != pixelsBack[i]) {
                resultPixels[i] = pixelsTemp[i];
            } else {
                resultPixels[i] = 0;
            }
        }

        drawingBitmap.setPixels(resultPixels, 0, width, 0, 0, width, height);

        // Save the whole filled drawing layer for undo
        actions.add(new FillAction(drawingBitmap));
        undoneActions.clear();

        originalVisual.recycle();
        tempBitmap.recycle();
        invalidate();
        if (drawingChangedListener != null) {
            drawingChangedListener.onDrawingCommitted();
        }
    }

    /**
     * A breadth-first fill of 4-connected neighbours from the seed. Each pixel is compared with
     * the original target colour rather than with its neighbour, so a gradual gradient stops
     * spreading once it drifts beyond the tolerance. Bounds are checked when a point is taken from
     * the queue, not when it is added, and the visited flags stop a pixel from being recoloured or
     * expanded twice. The pixels change in the array and are written back once at the end.
     */
    private void floodFill(Bitmap image, int x, int y, int targetColor, int newColor) {
        int width = image.getWidth();
        int height = image.getHeight();
        int target = targetColor;
        int replacement = newColor;

        // BFS with a visited flag array
        int size = width * height;
        int[] pixels = new int[size];
        image.getPixels(pixels, 0, width, 0, 0, width, height);

        boolean[] visited = new boolean[size];
        Queue<Point> queue = new LinkedList<>();
        queue.add(new Point(x, y));

        while (!queue.isEmpty()) {
            Point p = queue.poll();
            int px = p.x;
            int py = p.y;

            if (px < 0 || px >= width || py < 0 || py >= height) continue;

            int index = py * width + px;
            if (visited[index]) continue;
            if (!isColorSimilar(pixels[index], target, 30)) continue; // 30 tolerance

            pixels[index] = replacement;
            visited[index] = true;

            queue.add(new Point(px + 1, py));
            queue.add(new Point(px - 1, py));
            queue.add(new Point(px, py + 1));
            queue.add(new Point(px, py - 1));
        }

        image.setPixels(pixels, 0, width, 0, 0, width, height);
    }

    /**
     * Each of the four ARGB channels must be within the threshold, inclusive. Against opaque
     * white, (230,240,250) differs by 25, 15 and 5 and matches with a threshold of 30, while a red
     * of 220 differs by 35 and does not.
     */
    private boolean isColorSimilar(int c1, int c2, int threshold) {
        int r1 = Color.red(c1);
        int g1 = Color.green(c1);
        int b1 = Color.blue(c1);
        int a1 = Color.alpha(c1);

        int r2 = Color.red(c2);
        int g2 = Color.green(c2);
        int b2 = Color.blue(c2);
        int a2 = Color.alpha(c2);

        return Math.abs(r1 - r2) <= threshold &&
                Math.abs(g1 - g2) <= threshold &&
                Math.abs(b1 - b2) <= threshold &&
                Math.abs(a1 - a2) <= threshold;
    }

    /**
     * Switches to the pen and clears the xfermode, so choosing a colour ends erasing; the style
     * effects and stroke cap are left as they were.
     */
    public void setColor(int color) {
        this.toolType = TOOL_PEN; // Auto switch
        this.currentColor = color;
        paint.setColor(color);
        paint.setXfermode(null);
    }

    private Path createTrianglePath(float size) {
        Path path = new Path();
        path.moveTo(0, -size);
        path.lineTo(size, 0);
        path.lineTo(-size, 0);
        path.close();
        return path;
    }

    /**
     * Takes effect on the shared paint at once. The soft-round blur radius is taken from brushSize
     * only when setPenStyle runs, so a later size change leaves that blur unchanged.
     */
    public void setBrushSize(float size) {
        this.brushSize = size;
        paint.setStrokeWidth(size);
    }

    /**
     * setColor(currentColor) also restores the colour's own alpha, so styles that set no alpha
     * draw at it. The stroke cap and width are not reset here, so after STYLE_HIGHLIGHTER the
     * width stays 40 until setBrushSize is called.
     */
    public void setPenStyle(int penStyle) {
        this.toolType = TOOL_PEN;
        this.currentPenStyle = penStyle;
        // Cleared before the switch, so only STYLE_DOUBLE_LINE leaves double line on. Styles
        // without a case get only this reset.
        this.isDoubleLine = false; // Reset

        // Reset Paint Style
        paint.setStyle(Paint.Style.STROKE);
        paint.setXfermode(null);
        paint.setColor(currentColor);

        switch (penStyle) {
            case PenStyle.STYLE_HARD_ROUND:
                paint.setPathEffect(null);
                paint.setMaskFilter(null);
                paint.setStrokeCap(Paint.Cap.ROUND);
                paint.setAlpha(255);
                break;
            case PenStyle.STYLE_SOFT_ROUND:
                paint.setMaskFilter(new BlurMaskFilter(brushSize, BlurMaskFilter.Blur.NORMAL));
                paint.setStrokeCap(Paint.Cap.ROUND);
                paint.setPathEffect(null);
                break;
            case PenStyle.STYLE_SQUARE:
                paint.setPathEffect(null);
                paint.setMaskFilter(null);
                paint.setStrokeCap(Paint.Cap.SQUARE);
                paint.setAlpha(255);
                break;
            case PenStyle.STYLE_WATERCOLOR:
                paint.setMaskFilter(null);
                paint.setPathEffect(null);
                // Semi-transparent stroke to simulate watermark
                paint.setAlpha(100);
                break;
            case PenStyle.STYLE_MARKER:
                paint.setMaskFilter(null);
                paint.setPathEffect(null);
                paint.setStrokeCap(Paint.Cap.SQUARE);
                paint.setAlpha(150);
                break;
            case PenStyle.STYLE_DASHED:
                // Alternates 20 px dashes with 20 px gaps, starting at phase 0.
                paint.setPathEffect(new DashPathEffect(new float[]{20, 20}, 0));
                paint.setMaskFilter(null);
                break;
            case PenStyle.STYLE_HIGHLIGHTER:
                paint.setStrokeWidth(40); // Thicker
                paint.setAlpha(100); // Transparent
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
                paint.setPathEffect(null);
                paint.setMaskFilter(null);
                break;
            case PenStyle.STYLE_NEON_GLOW:
                // OUTER draws the blur only outside the stroke's shape, giving a glow around it.
                paint.setMaskFilter(new BlurMaskFilter(20, BlurMaskFilter.Blur.OUTER));
                paint.setPathEffect(null);
                break;
            case PenStyle.STYLE_AIRBRUSH:
                paint.setMaskFilter(new BlurMaskFilter(30, BlurMaskFilter.Blur.NORMAL));
                paint.setPathEffect(null);
                break;
            case PenStyle.STYLE_DOUBLE_LINE:
                isDoubleLine = true;
                paint.setPathEffect(null);
                paint.setMaskFilter(null);
                break;
        }
    }

    /**
     * The fill reads currentColor directly rather than this paint; the resets leave the pen plain
     * for the next freehand tool.
     */
    public void setFillTool() {
        this.toolType = TOOL_FILL;
        isDoubleLine = false;
        paint.setXfermode(null);
        paint.setPathEffect(null);
        paint.setMaskFilter(null);
        paint.setColor(currentColor);
        paint.setAlpha(255);
    }

    /**
     * A copy is stored so later changes to the caller's object have no effect; null restores the
     * defaults, and the paints are refreshed either way.
     */
    public void setShapeConfig(ShapeConfig config) {
        if (config != null) {
            this.shapeConfig = config.copy();
        } else {
            this.shapeConfig = new ShapeConfig();
        }
        this.toolType = TOOL_SHAPE;
        this.isDoubleLine = false;
        updateShapePaints();
    }

    /**
     * Returns a copy, so edits by the caller reach the view only through setShapeConfig.
     */
    public ShapeConfig getShapeConfig() {
        if (shapeConfig == null) {
            return new ShapeConfig();
        }
        return shapeConfig.copy();
    }

    /**
     * CLEAR turns the committed stroke's pixels on the layer transparent. The stroke is recorded
     * with this paint, so a replay erases again at the same place in the order.
     */
    public void setEraser(float size) {
        this.toolType = TOOL_ERASER;
        this.isDoubleLine = false;
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        paint.setStrokeWidth(size);
        paint.setPathEffect(null);
        paint.setMaskFilter(null);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * Unlike setEraser, the ERASER case here leaves the width and effects as they are. TOOL_SMUDGE
     * is a freehand pen at alpha 100, and TOOL_FILL or any unknown value only changes toolType.
     */
    public void setToolType(int type) {
        this.toolType = type;
        switch (type) {
            case TOOL_ERASER:
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                break;
            case TOOL_PEN:
                paint.setXfermode(null);
                paint.setColor(currentColor);
                paint.setAlpha(255);
                break;
            case TOOL_SMUDGE:
                paint.setXfermode(null);
                paint.setColor(currentColor);
                paint.setAlpha(100);
                break;
            case TOOL_SHAPE:
                paint.setXfermode(null);
                paint.setColor(currentColor);
                paint.setAlpha(255);
                break;
        }
    }

    /**
     * Setting the colour already includes its alpha, and the separate alpha call applies the same
     * value. The stroke width is at least 1, and a dash, with a gap equal to the dash length,
     * applies only to lines with a positive dash length.
     */
    private void updateShapePaints() {
        if (shapeConfig == null) {
            return;
        }
        shapeFillPaint.setColor(shapeConfig.getFillColor());
        shapeFillPaint.setStyle(Paint.Style.FILL);
        shapeFillPaint.setAlpha(Color.alpha(shapeConfig.getFillColor()));
        shapeStrokePaint.setColor(shapeConfig.getStrokeColor());
        shapeStrokePaint.setStyle(Paint.Style.STROKE);
        shapeStrokePaint.setStrokeWidth(Math.max(1f, shapeConfig.getStrokeWidth()));
        shapeStrokePaint.setStrokeCap(Paint.Cap.ROUND);
        shapeStrokePaint.setStrokeJoin(Paint.Join.ROUND);
        shapeStrokePaint.setPathEffect(null);
        if (shapeConfig.getType() == ShapeType.LINE && shapeConfig.getDashLength() > 0f) {
            float dash = shapeConfig.getDashLength();
            shapeStrokePaint.setPathEffect(new DashPathEffect(new float[]{dash, dash}, 0));
        }
    }

    /**
     * Only a redraw is needed, because the background is painted each frame and never stored in
     * the layer.
     */
    public void setBackgroundType(int type) {
        this.backgroundType = type;
        invalidate();
    }

    /**
     * Both lists are emptied, so a clear cannot be undone.
     */
    public void clear() {
        actions.clear();
        undoneActions.clear();
        redrawAll();
    }

    /**
     * With actions [A,B,C], undo leaves [A,B] and pushes C onto undoneActions; a redo then
     * restores [A,B,C]. Both replay the whole remaining history.
     */
    public void undo() {
        if (!actions.isEmpty()) {
            undoneActions.add(actions.remove(actions.size() - 1));
            redrawAll();
        }
    }

    public void redo() {
        if (!undoneActions.isEmpty()) {
            actions.add(undoneActions.remove(undoneActions.size() - 1));
            redrawAll();
        }
    }

    /**
     * Returns a new view-sized bitmap holding the background and the layer, without renderBitmap
     * or any stroke in progress; the caller owns it, as performFloodFill shows by recycling it.
     */
    public Bitmap getBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawBackground(canvas);
        if (drawingBitmap != null) {
            canvas.drawBitmap(drawingBitmap, 0, 0, null);
        }
        return bitmap;
    }
}
