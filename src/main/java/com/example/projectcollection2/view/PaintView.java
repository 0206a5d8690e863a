/*
 * Lets the user draw freehand strokes with a brush or an eraser and undo or redo them one stroke
 * at a time. Touch events build a smoothed Path. When the finger lifts, the path and a copy of the
 * paint are saved as a Draw in drawList, and the whole list is replayed into an offscreen bitmap.
 * Undo and redo move the last Draw between drawList and removeList and replay again, while a new
 * stroke empties removeList. Size, colour, pen shape and mode all act on one shared paint, so
 * setters that change the width also rebuild the path effect, whose shapes are sized from that
 * width.
 */
package com.example.projectcollection2.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DiscretePathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathDashPathEffect;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Xfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;

import com.example.projectcollection2.activity.TimeChallengeActivity;
import com.example.projectcollection2.tools.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Freehand drawing view. Finished strokes live in drawList and are replayed into an offscreen
 * bitmap; only the stroke under the finger is drawn live, over that bitmap in a layer of the
 * view canvas.
 */
public class PaintView extends View {
    /**
     * All three constructors end in initView, so the paint, default size, colour and transfer
     * modes are in place before any setter runs.
     */
    public PaintView(Context context) {
        super(context);
        initView(context);
    }

    public PaintView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PaintView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }



    // -------- 设置笔刷效果 --------
    public enum PenMode {
        NORMAL,
        BO_LANG_XIAN,
        SI_BIAN_XING,
        SAN_JIAO_XING,
        YUAN_XING
    }

    /**
     * Kept apart from the paint so the shaped stamp can be rebuilt when the stroke width changes
     * or when eraser mode ends.
     */
    PenMode penMode = PenMode.NORMAL;

    /**
     * Builds a path effect from the paint's current stroke width; NORMAL leaves the paint with no
     * effect at all.
     */
    public void setPathEffect(PenMode penMode) {
        this.penMode = penMode;
        // Shape and wave sizes come from the width already on the paint, so the width must be set
        // before this call.
        float size = paint.getStrokeWidth();
        paint.setPathEffect(null);

        if (penMode == PenMode.BO_LANG_XIAN) {
            // 波浪线动态效果
            float segmentLength = Math.max(5f, size * waveLengthFactor);
            // For a 10 px stroke with the default factors the segment length is max(5, 8) = 8 and
            // the deviation max(3, 5) = 5, before the random growth below.
            float deviation = Math.max(3f, size * waveDeviationFactor);

            // 使用微小随机扰动，生成连续波浪
            segmentLength += Math.random() * segmentLength * 0.3;
            // The random growth is drawn once per call, up to 30% on length and 20% on deviation,
            // so each call gives a slightly different wave that then stays fixed for later
            // strokes.
            deviation += Math.random() * deviation * 0.2;

            DiscretePathEffect effect = new DiscretePathEffect(segmentLength, deviation);
            paint.setPathEffect(effect);

        } else if (penMode == PenMode.SAN_JIAO_XING) {
            // 三角形
            Path path = new Path();
            // The triangle is one width tall and points forward along x, so with ROTATE it faces
            // the drawing direction.
            path.moveTo(0, 0);
            path.lineTo(0, size);
            path.lineTo(size, size / 2f);
            path.close();
            // Shapes are stamped every 1.8 widths from phase 0; a 10 px stroke places a 10 px
            // shape every 18 px, leaving an 8 px gap.
            PathDashPathEffect effect = new PathDashPathEffect(path, size * 1.8f, 0, PathDashPathEffect.Style.ROTATE);
            paint.setPathEffect(effect);

        } else if (penMode == PenMode.SI_BIAN_XING) {
            // 正方形
            Path path = new Path();
            path.moveTo(0, 0);
            path.lineTo(0, size);
            path.lineTo(size, size);
            path.lineTo(size, 0);
            path.close();
            PathDashPathEffect effect = new PathDashPathEffect(path, size * 1.8f, 0, PathDashPathEffect.Style.ROTATE);
            paint.setPathEffect(effect);

        } else if (penMode == PenMode.YUAN_XING) {
            // 圆形
            Path path = new Path();
            // Centred at half the width so the circle fills the same size-by-size box as the other
            // shapes.
            path.addCircle(size / 2f, size / 2f, size / 2f, Path.Direction.CW);
            PathDashPathEffect effect = new PathDashPathEffect(path, size * 1.8f, 0, PathDashPathEffect.Style.ROTATE);
            paint.setPathEffect(effect);
        }
    }
    // 可选：设置波浪效果参数
    float waveLengthFactor = 0.8f;   // 波长 = strokeWidth * waveLengthFactor
    /**
     * Both factors are multiplied by the stroke width in setPathEffect, and the 5 px and 3 px
     * minimums there still apply to tiny widths.
     */
    float waveDeviationFactor = 0.5f; // 偏移 = strokeWidth * waveDeviationFactor

    /**
     * Only the wave mode reads these factors, so in other modes they are just stored for later.
     */
    public void setWaveEffectParams(float lengthFactor, float deviationFactor) {
        this.waveLengthFactor = lengthFactor;
        this.waveDeviationFactor = deviationFactor;
        // 如果当前是波浪模式，重新应用
        if (penMode == PenMode.BO_LANG_XIAN) {
            setPathEffect(PenMode.BO_LANG_XIAN);
        }
    }








    // -------- 设置笔刷或橡皮 --------
    // 状态
    public enum Mode {DRAW , ERASER}
    /**
     * setMode compares against this and does nothing when the requested mode is the same.
     */
    Mode mode = Mode.DRAW;
    // eraserSize默认大一点
    int brushSize;
    /**
     * Held in pixels and put on the paint only while in eraser mode.
     */
    int eraserSize = AppUtils.dpToPx(30);

    /**
     * 设置画笔模式
     */
    public void setMode(Mode mode) {
        // 只有当模式真正改变时才操作
        if (mode != this.mode) {
            this.mode = mode;
            // Draw mode restores SRC, then the brush width, then the pen shape; the shape comes
            // last because it is sized from the width just set.
            if (mode == Mode.DRAW) {
                paint.setXfermode(mXferModeDraw);
                paint.setStrokeWidth(brushSize); // 恢复笔刷粗细
                setPathEffect(penMode);
            } else {
                // Eraser mode switches to CLEAR, drops any shape so erasing is a solid round
                // stroke, and widens the paint to eraserSize.
                paint.setXfermode(mXferModeClear);
                paint.setPathEffect(null);
                paint.setStrokeWidth(eraserSize); // 设置橡皮擦粗细
            }
        }
    }

    /**
     * 设置橡皮擦尺寸 dp单位
     */
    public void setEraserSize_dp(int eraserSize) {
        // 如果当前不是橡皮模式，可以只保存尺寸，但不应用到画笔
        this.eraserSize = AppUtils.dpToPx(eraserSize);
        // Outside eraser mode the size is only stored, so the brush width on the paint stays as it
        // is until setMode switches.
        if (mode == Mode.ERASER) {
            paint.setStrokeWidth(this.eraserSize);
        }
    }
    /**
     * 设置橡皮擦尺寸 px单位
     */
    public void setEraserSize_px(int eraserSize) {
        this.eraserSize = eraserSize;
        if (mode == Mode.ERASER) {
            paint.setStrokeWidth(this.eraserSize);
        }
    }








    // -------- 实现撤销、重做 --------
    // 数据存储
    private static class Draw{
        /**
         * One finished stroke with its own paint copy, so replaying it does not depend on the
         * current brush settings.
         */
        public Draw(Path path, Paint paint ,Mode mode){
            this.path = path;
            this.paint = paint;
            this.mode = mode;
        }
        Path path;
        Paint paint;
        /**
         * drawToBitmap reads this to choose SRC or CLEAR again before each replay.
         */
        Mode mode; // 记录转为Bitmap时的状态
    }
    /**
     * Strokes currently shown, oldest first; replaying in this order lets later strokes and
     * erasures cover earlier ones.
     */
    List<Draw> drawList = new ArrayList<>();
    /**
     * Undone strokes with the most recent last, so redo brings them back in reverse order of
     * undoing.
     */
    List<Draw> removeList = new ArrayList<>();

    /**
     * Removes the newest stroke and rebuilds the whole bitmap, because an erased area can only
     * come back by replaying from an empty buffer.
     */
    public void undo(){
        if (drawList == null || drawList.isEmpty()) {
            return;
        }
        Draw del = drawList.get(drawList.size() - 1);
        removeList.add(del);
        drawList.remove(del);
        drawToBitmap();
        invalidate();
    }

    /**
     * Mirrors undo: moves the last undone stroke back onto drawList and replays everything.
     */
    public void redo(){
        if (removeList == null || removeList.isEmpty()) {
            return;
        }
        Draw add = removeList.get(removeList.size() - 1);
        drawList.add(add);
        removeList.remove(add);
        drawToBitmap();
        invalidate();
    }






    // -------- 设置笔刷状态 --------
    // 设置大小 dp单位
    public void setSize_dp(int size){
        // 同时更新当前笔刷大小
        this.brushSize = AppUtils.dpToPx(size);
        // Applied only in draw mode so the eraser keeps its width while erasing; setMode puts
        // brushSize back on the paint later.
        if(mode == Mode.DRAW) {
            paint.setStrokeWidth(brushSize);
            // The shape is rebuilt because its size and spacing came from the old width.
            setPathEffect(penMode);
        }
    }

    // 设置大小 px单位
    public void setSize_px(int size){
        this.brushSize = size;
        if(mode == Mode.DRAW) {
            paint.setStrokeWidth(this.brushSize);
            setPathEffect(penMode);
        }
    }

    // 根据颜色id设置颜色
    @ColorInt
    int color;
    public void setColor_id(@ColorRes int color) {
        // Only the working paint changes; finished strokes keep the colour in their own paint
        // copy.
        this.color = AppUtils.getColor(color);
        paint.setColor(this.color);
    }

    // 根据颜色值设置
    public void setColor(int color) {
        this.color = color;
        paint.setColor(this.color);
    }
    // 上下文
    Context context;
    // -------- 初始化、基础参数 --------

    // 画笔组件
    Paint paint;// 画笔
    Path currentPath;

    // 模式画笔
    Xfermode mXferModeDraw; // 绘制模式
    Xfermode mXferModeClear; // 清除模式

    // 初始化画笔
    void initView(Context context){
        // 开启绘图缓存
        this.setDrawingCacheEnabled(true);

        // 上下文
        this.context = context;
        // The single working paint; savePath stores a copy of it, so later changes here never
        // alter a saved stroke.
        paint = new Paint();
        // 设置画笔全局属性
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStyle(Paint.Style.STROKE);
        // 默认参数
        brushSize = AppUtils.dpToPx(5);
        // The starting colour is the first resource id in TimeChallengeActivity.colors, turned
        // into a colour value.
        color = AppUtils.getColor(TimeChallengeActivity.colors[0]);
        paint.setStrokeWidth(brushSize);
        paint.setColor(color);

        // 初始模式
        mXferModeDraw = new PorterDuffXfermode(PorterDuff.Mode.SRC);
        // CLEAR makes covered pixels transparent, which is how the eraser removes earlier strokes
        // from the bitmap and from the layer in onDraw.
        mXferModeClear = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
        // SRC writes the stroke colour in place of what lies beneath; for an opaque colour it
        // looks like ordinary drawing.
        paint.setXfermode(mXferModeDraw);
    }





    // -------- 设置画布 --------
    // 绘制画布
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // bitmap() re-creates the buffer when the view size changes and replays the list into it.
        // The layer keeps the eraser's CLEAR to the strokes, so what lies beneath shows through.
        int layer = canvas.saveLayer(null, null);
        canvas.drawBitmap(bitmap(), 0, 0 , null);
        // 仅当正在绘制时才绘制临时path
        if(isDrawing){
            if(currentPath != null){
                // The live stroke uses the working paint, so in eraser mode it already clears
                // bitmap pixels inside this layer while the finger is still moving.
                canvas.drawPath(currentPath, paint);
            }
        }
        // Restoring composites the layer onto the view, cleared holes included.
        canvas.restoreToCount(layer);
    }


    /**
     * Last touch point, used as the control point of the next curve segment.
     */
    float lastX, lastY;           // 上一个控制点
    /**
     * True only between a down and an up or cancel, so onDraw shows no live path at other times.
     */
    boolean isDrawing = false;
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Masked, so a second finger's pointer events get their own action codes and match none of
        // the cases.
        int action = event.getActionMasked();
        float eventX = event.getX();
        float eventY = event.getY();

        switch (action){
            case MotionEvent.ACTION_DOWN:
                // 按下实例化新的path
                currentPath = new Path();
                // Each down starts a fresh path, and savePath later stores a copy so this one can
                // be dropped on lift.
                currentPath.moveTo(eventX, eventY);
                lastX = eventX;
                lastY = eventY;
                isDrawing = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if(currentPath != null){
                    // 贝塞尔平滑
                    float midX = (eventX + lastX) / 2;
                    float midY = (eventY + lastY) / 2;
                    // Curves to the midpoint of the last and new touches with the last touch as
                    // control; last (0,0) and touch (10,20) give a curve ending at (5,10) with
                    // control (0,0), which rounds the corners between samples.
                    currentPath.quadTo(lastX, lastY, midX, midY);
                    lastX = eventX;
                    lastY = eventY;
                }
                // A redraw on every move keeps the live stroke under the finger.
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if(currentPath != null) {
                    // The curves stop at midpoints, so this line covers the final half segment up
                    // to the lift point.
                    currentPath.lineTo(eventX, eventY);
                    // The stroke is saved first so the replay that follows bakes it into the
                    // bitmap, after which the live path is no longer needed.
                    savePath();
                    drawToBitmap();
                    currentPath = null;
                }
                isDrawing = false;
                invalidate();
                break;
        }
        // Consuming every event keeps the move and up events of the gesture coming to this view.
        return true;
    }

    void savePath(){
        // Copies are stored so that clearing currentPath and later paint changes leave the saved
        // stroke intact.
        Path path = new Path(currentPath); // 创建新的 Path 实例
        Paint paint = new Paint(this.paint);
        Mode mode = this.mode;
        Draw draw = new Draw(path, paint, mode);
        drawList.add(draw);
        // A new stroke starts a new history, so strokes undone before it can't be redone.
        removeList.clear();
    }

    /**
     * Offscreen buffer holding every saved stroke; it and canvas are created together in bitmap().
     */
    Bitmap bitmap;
    Canvas canvas;
    /**
     * Creates the buffer on first use and again whenever the view size differs from the buffer's,
     * then refills it.
     */
    Bitmap bitmap(){
        // 检查bitmap是否需要重新创建
        if (bitmap == null || bitmap.getWidth() != getWidth() || bitmap.getHeight() != getHeight()) {
            if(bitmap != null)bitmap.recycle();
            // The field is assigned before drawToBitmap runs, so its own call to bitmap() sees a
            // matching size and does not recurse.
            bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            canvas = new Canvas(bitmap);
            // Strokes are replayed at their original coordinates; nothing is scaled to the new
            // size.
            drawToBitmap();
        }
        return bitmap;
    }
    /**
     * Calling bitmap() first makes sure canvas draws into a buffer of the current size.
     */
    Canvas canvas(){
        bitmap();
        return canvas;
    }

    /**
     * Clears the buffer to transparent and redraws every saved stroke in order, first setting each
     * stroke's paint to SRC or CLEAR from its recorded mode; every lift, undo and redo pays for a
     * full replay.
     */
    void drawToBitmap(){
        // 1. 清空旧的 bitmap
        bitmap().eraseColor(Color.TRANSPARENT);

        // 2. 遍历绘制列表，每次循环都先设置新的 Xfermode 模式
        for (Draw drawObj : drawList) {
            // **关键：每次绘制前，为当前的 paint 设置正确的 Xfermode**
            drawObj.paint.setXfermode(drawObj.mode == Mode.DRAW ? mXferModeDraw : mXferModeClear);

            // 使用正确的 paint 来绘制
            canvas.drawPath(drawObj.path, drawObj.paint);
        }
    }

}
