/*
 * Runs a drag-to-fit collage puzzle for the picture chosen by the collage_index extra. It looks up
 * that picture's background, frame, foreground and result resources by name, sizes and places the
 * dotted frame from a CollageConfig once the board has been measured, and drops a same-sized
 * foreground at a random spot clear of the frame. Touch handling moves the foreground inside the
 * board; on release, more than 80% overlap with the frame snaps it into place and shows the result
 * image 500 ms later, while anything less animates it back. isCompleted locks dragging after
 * success, and onDestroy drops the pending reveal and stops a running GIF.
 */
package com.example.projectcollection2.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.example.projectcollection2.ADActivity2;
import com.example.projectcollection2.R;
import com.example.projectcollection2.bean.CollageConfig;
import com.example.projectcollection2.databinding.ActivityCollageBinding;
import com.example.projectcollection2.manager.CollageConfigManager;

public class CollageActivity extends ADActivity2<ActivityCollageBinding> {

    private int backgroundResource;
    private int foregroundResource;
    private int dottedLineResource;
    private int resultResource;
    /**
     * Set once the piece is dropped correctly; from then on the touch listener returns false and
     * ignores drags.
     */
    private boolean isCompleted = false;
    /**
     * Carries the delayed result reveal; all its pending callbacks are removed in onDestroy.
     */
    private Handler handler = new Handler();
    
    // 存储当前的拼贴配置
    private CollageConfig collageConfig;
    /**
     * Zero-based picture index; resource names use index + 1.
     */
    private int collageIndex;
    
    // 用于存储动画对象
    private GifDrawable gifDrawable;
    
    // 拖拽相关变量
    private float dX, dY; // 拖拽偏移量
    /**
     * isDragging gates ACTION_MOVE; isInTargetPosition holds the last near-target result so the
     * status text changes only when that result flips.
     */
    private boolean isDragging = false;
    private boolean isInTargetPosition = false;
    /**
     * Position the piece returns to after a failed drop: set after random placement and refreshed
     * at each ACTION_DOWN.
     */
    private int initialX, initialY; // 前景图初始位置
    
    @Override
    protected boolean black() {
        return true;
    }

    @Override
    protected boolean setStateBar() {
        return true;
    }

    @Override
    protected void init() {
        Intent intent = getIntent();
        
        // 获取Intent参数
        intent.getIntExtra("collage_resource", R.mipmap.collage_painting_background_1);
        collageIndex = intent.getIntExtra("collage_index", 0);
        
        // 设置基于索引的资源
        setResourcesByIndex(collageIndex);
        
        // 获取当前拼贴配置，如果没有则使用默认值
        collageConfig = CollageConfigManager.getInstance().getConfig(collageIndex);
        // When the manager returns null, a config built from fixed ratios for this index is used
        // instead.
        if (collageConfig == null) {
            // 如果配置不存在，创建默认配置
            collageConfig = new CollageConfig(collageIndex, 0.5f, 0.5f, 0.33f, 0.33f);
        }

        // 设置标题栏
        binding.tbTitle.addDefaultLeftBack(R.drawable.default_back);
        binding.tbTitle.leftImg.setOnClickListener(v -> finish());

        setupCollageBoard();
    }
    
    private void setResourcesByIndex(int index) {
        // Index 0 maps to suffix 1, e.g. collage_painting_background_1; getIdentifier returns 0
        // for a name that does not exist, and the checks below replace each 0 with picture 1's
        // resource.
        int paintingNumber = index + 1;
        backgroundResource = getResourceId("collage_painting_background_" + paintingNumber, "mipmap");
        foregroundResource = getResourceId("collage_painting_foreground_" + paintingNumber, "mipmap");
        dottedLineResource = getResourceId("collage_painting_dotted_line_" + paintingNumber, "mipmap");
        // The result is looked up as a raw resource first and as a mipmap only if no raw one
        // exists; isGifResource later uses this type to choose GIF playback.
        resultResource = getResourceId("collage_painting_" + paintingNumber, "raw");
        if (resultResource == 0) {
            resultResource = getResourceId("collage_painting_" + paintingNumber, "mipmap");
        }

        // 如果资源ID为0（即资源不存在），使用默认值
        if (backgroundResource == 0) {
            backgroundResource = R.mipmap.collage_painting_background_1;
        }
        if (foregroundResource == 0) {
            foregroundResource = R.mipmap.collage_painting_foreground_1;
        }
        if (dottedLineResource == 0) {
            dottedLineResource = R.mipmap.collage_painting_dotted_line_1;
        }
        if (resultResource == 0) {
            resultResource = R.raw.collage_painting_1;
        }
    }
    
    private int getResourceId(String resourceName, String resourceType) {
        return getResources().getIdentifier(resourceName, resourceType, getPackageName());
    }

    private void setupCollageBoard() {
        // 设置背景图
        binding.ivBackground.setImageResource(backgroundResource);

        // 设置虚线框
        binding.ivDottedLine.setImageResource(dottedLineResource);

        // 设置前景图
        binding.ivForeground.setImageResource(foregroundResource);

        // 延迟设置尺寸以确保容器已测量
        binding.rlCollageBoard.post(new Runnable() {
            @Override
            public void run() {
                setCustomImageSizesAndPositions();
                // 初始化拖拽功能
                setupForegroundDrag();
            }
        });

        // 重置状态
        isCompleted = false;
        isInTargetPosition = false;
        binding.ivResult.setVisibility(View.GONE);
        binding.tvStatus.setText("请拖动前景图到虚线框位置");
    }

    /**
     * 根据配置设置图片尺寸和位置（包含前景图随机位置功能）
     */
    private void setCustomImageSizesAndPositions() {
        int boardWidth = binding.rlCollageBoard.getWidth();
        int boardHeight = binding.rlCollageBoard.getHeight();

        // Still unmeasured: sizing is retried on the next post rather than computed from zero.
        if (boardWidth == 0 || boardHeight == 0) {
            // 如果容器尺寸为0，延迟重试
            binding.rlCollageBoard.post(() -> setCustomImageSizesAndPositions());
            return;
        }

        // 使用配置尺寸计算实际尺寸
        int dottedLineWidth = (int) (boardWidth * collageConfig.getDottedLineWidthRatio());
        int dottedLineHeight = (int) (boardHeight * collageConfig.getDottedLineHeightRatio());

        // 使用配置位置计算实际位置
        float dottedLineX = boardWidth * collageConfig.getDottedLineCenterX() - dottedLineWidth / 2f;
        float dottedLineY = boardHeight * collageConfig.getDottedLineCenterY() - dottedLineHeight / 2f;
        // A frame that its ratios would place past the board's edge is kept inside the board.
        dottedLineX = Math.max(0, Math.min(dottedLineX, boardWidth - dottedLineWidth));
        dottedLineY = Math.max(0, Math.min(dottedLineY, boardHeight - dottedLineHeight));

        // 设置虚线框尺寸和位置
        ViewGroup.LayoutParams dottedLineParams = binding.ivDottedLine.getLayoutParams();
        dottedLineParams.width = dottedLineWidth;
        dottedLineParams.height = dottedLineHeight;
        binding.ivDottedLine.setLayoutParams(dottedLineParams);
        binding.ivDottedLine.setX(dottedLineX);
        binding.ivDottedLine.setY(dottedLineY);

        // 设置前景图尺寸（与虚线框相同）
        ViewGroup.LayoutParams foregroundParams = binding.ivForeground.getLayoutParams();
        // The piece gets exactly the frame's size, so checkPosition's area ratio equals the
        // overlap fraction and snapToTarget can align it by its top-left corner alone.
        foregroundParams.width = dottedLineWidth;
        foregroundParams.height = dottedLineHeight;
        binding.ivForeground.setLayoutParams(foregroundParams);

        // 随机设置前景图位置
        setRandomForegroundPosition(boardWidth, boardHeight, dottedLineWidth, dottedLineHeight,
                dottedLineX, dottedLineY, dottedLineWidth, dottedLineHeight);
        
        // 记录前景图初始位置（用于复位）
        initialX = (int) binding.ivForeground.getX();
        initialY = (int) binding.ivForeground.getY();
    }

    /**
     * 在拼贴面板内随机设置前景图位置（包含安全位置方案）
     */
    private void setRandomForegroundPosition(int boardWidth, int boardHeight, int foregroundWidth, int foregroundHeight,
                                             float dottedLineX, float dottedLineY, int dottedLineWidth, int dottedLineHeight) {

        // Random candidates keep this margin from every board edge; e.g. at density 2 it is 40 px,
        // so on a 900 px board with a 297 px piece x is drawn from 40 to 563.
        int padding = dpToPx(20); // 留出20dp的边距

        // 最大尝试次数
        int maxAttempts = 50;
        // 记录尝试次数
        int attempts = 0;

        // 随机生成前景图位置，直到不与虚线框重叠（或达到最大尝试次数）
        while (attempts < maxAttempts) {
            // 计算随机X坐标
            float randomX = getRandomPosition(0, boardWidth - foregroundWidth, padding);

            // 计算随机Y坐标
            float randomY = getRandomPosition(0, boardHeight - foregroundHeight, padding);

            // 检查是否与虚线框重叠
            if (!isOverlapping(randomX, randomY, foregroundWidth, foregroundHeight,
                    dottedLineX, dottedLineY, dottedLineWidth, dottedLineHeight)) {
                // 找到不重叠的位置，设置前景图位置
                binding.ivForeground.setX(randomX);
                binding.ivForeground.setY(randomY);
                return;
            }

            // Each overlapping candidate uses one of the 50 attempts; when they run out, the fixed
            // fallback positions are tried.
            attempts++;
        }

        // 如果50次都没找到合适的位置，使用安全位置方案
        setSafeForegroundPosition(boardWidth, boardHeight, foregroundWidth, foregroundHeight,
                dottedLineX, dottedLineY, dottedLineWidth, dottedLineHeight);
    }

    /**
     * 设置安全位置（避免重叠）
     */
    private void setSafeForegroundPosition(int boardWidth, int boardHeight, int foregroundWidth, int foregroundHeight,
                                           float dottedLineX, float dottedLineY, int dottedLineWidth, int dottedLineHeight) {

        // 预定义安全位置列表（左上角、右上角、左下角、右下角、中心下方位置）
        float[][] safePositions = {
                // 左上角
                {dpToPx(20), dpToPx(20)},
                // 右上角
                {boardWidth - foregroundWidth - dpToPx(20), dpToPx(20)},
                // 左下角
                {dpToPx(20), boardHeight - foregroundHeight - dpToPx(20)},
                // 右下角
                {boardWidth - foregroundWidth - dpToPx(20), boardHeight - foregroundHeight - dpToPx(20)},
                // 中心下方位置
                {boardWidth / 2f - foregroundWidth / 2f, boardHeight - foregroundHeight - dpToPx(20)}
        };

        // 遍历安全位置，找到第一个不重叠的
        for (float[] pos : safePositions) {
            // Candidates are tried in array order; each is clamped into the board first, and the
            // first one that does not overlap the frame is used.
            float x = pos[0];
            float y = pos[1];

            // 确保位置在边界内
            x = Math.max(0, Math.min(x, boardWidth - foregroundWidth));
            y = Math.max(0, Math.min(y, boardHeight - foregroundHeight));

            if (!isOverlapping(x, y, foregroundWidth, foregroundHeight,
                    dottedLineX, dottedLineY, dottedLineWidth, dottedLineHeight)) {
                binding.ivForeground.setX(x);
                binding.ivForeground.setY(y);
                return;
            }
        }

        // 如果所有安全位置都重叠（极端情况），将前景图放在最下方居中位置
        float finalX = boardWidth / 2f - foregroundWidth / 2f;
        // Last resort: bottom centre, clamped only against going below zero, and applied even if
        // it overlaps the frame.
        float finalY = boardHeight - foregroundHeight - dpToPx(20);
        binding.ivForeground.setX(Math.max(0, finalX));
        binding.ivForeground.setY(Math.max(0, finalY));
    }

    /**
     * 计算随机位置，考虑边距
     */
    private float getRandomPosition(float start, float end, int padding) {
        // The range from start + padding to end - padding is empty when the piece nearly fills the
        // board; then the midpoint of start and end is returned with no randomness.
        float min = start + padding;
        float max = end - padding;

        if (min >= max) {
            // 如果空间不够，返回中间位置
            return (start + end) / 2f;
        }

        // Math.random is in [0, 1), so the result is at least min and below max.
        return min + (float) Math.random() * (max - min);
    }

    /**
     * 检查两个矩形是否重叠
     */
    private boolean isOverlapping(float x1, float y1, int width1, int height1,
                                  float x2, float y2, int width2, int height2) {
        // Strict comparisons mean rectangles that only share an edge do not overlap; e.g. a piece
        // at x 0 with width 100 and a frame at x 100 gives false.
        return x1 < x2 + width2 && x1 + width1 > x2
                && y1 < y2 + height2 && y1 + height1 > y2;
    }

    private int dpToPx(float dp) {
        // Rounds to the nearest pixel; e.g. 20 dp at density 2.75 gives 55 px.
        float density = getResources().getDisplayMetrics().density;
        return Math.round(dp * density);
    }

    private void setupForegroundDrag() {
        binding.ivForeground.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Returning false after success leaves the touch unconsumed, so the piece can no
                // longer be dragged.
                if (isCompleted) return false;

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // 记录触摸点与控件的偏移量
                        dX = view.getX() - event.getRawX();
                        dY = view.getY() - event.getRawY();
                        // Records where this drag began, so a failed drop returns to the last
                        // resting place rather than the original random spot.
                        initialX = (int) view.getX();
                        initialY = (int) view.getY();
                        isDragging = true;
                        isInTargetPosition = false;
                        return true;

                    case MotionEvent.ACTION_MOVE:
                        if (isDragging) {
                            // Adding the stored offset to the current raw point gives the new
                            // top-left, which is then clamped to the board with a 5 dp margin.
                            float newX = event.getRawX() + dX;
                            float newY = event.getRawY() + dY;

                            // 边界检测
                            newX = ensureWithinBounds(newX, view.getWidth(), binding.rlCollageBoard.getWidth());
                            newY = ensureWithinBounds(newY, view.getHeight(), binding.rlCollageBoard.getHeight());

                            // 更新位置
                            view.setX(newX);
                            view.setY(newY);

                            // 实时检测是否接近目标位置
                            boolean nearTarget = checkPosition(view, false);
                            // Status text is rewritten only when the near-target result flips, not
                            // on every move event.
                            if (nearTarget && !isInTargetPosition) {
                                isInTargetPosition = true;
                                binding.tvStatus.setText("位置正确！请松开手指");
                            } else if (!nearTarget && isInTargetPosition) {
                                isInTargetPosition = false;
                                binding.tvStatus.setText("请拖动前景图到虚线框位置");
                            }
                        }
                        return true;

                    case MotionEvent.ACTION_UP:
                        isDragging = false;
                        // 松手时检测是否在正确位置
                        boolean correct = checkPosition(view, true);
                        // The release check, made with isUpCheck true, also starts the snap
                        // animation when it passes.
                        if (correct) {
                            onCollageSuccess();
                        } else {
                            // 未放在正确位置，返回初始位置
                            binding.tvStatus.setText("未放置到正确位置，请继续尝试");
                            // Animates back to the start of this drag over 300 ms.
                            view.animate().x(initialX).y(initialY).setDuration(300).start();
                        }
                        // Cleared on every release so the next drag does not start from a stale
                        // near-target state.
                        isInTargetPosition = false;
                        return true;
                }
                // Other actions, such as ACTION_CANCEL, are not consumed.
                return false;
            }
        });
    }

    /**
     * Clamps to [margin, containerSize - viewSize - margin]; e.g. a 297 px view on a 900 px board
     * with a 10 px margin stays within 10 to 593, and if that range is empty Math.max makes the
     * margin win.
     */
    private float ensureWithinBounds(float position, int viewSize, int containerSize) {
        float margin = dpToPx(5); // 边界边距
        return Math.max(margin, Math.min(position, containerSize - viewSize - margin));
    }

    private boolean checkPosition(View foreground, boolean isUpCheck) {
        Rect foregroundRect = getViewRectInParent(foreground);
        Rect targetRect = getViewRectInParent(binding.ivDottedLine);

        Rect intersection = new Rect();
        // setIntersect returns false when the rectangles do not intersect, so the ratio below is
        // computed only for a real overlap.
        if (intersection.setIntersect(foregroundRect, targetRect)) {
            int intersectionArea = intersection.width() * intersection.height();
            int foregroundArea = foregroundRect.width() * foregroundRect.height();
            // The ratio is overlap area over the piece's own area; e.g. two 297x198 rectangles
            // offset by 20 px sideways share 277x198, about 0.93, which passes the 0.8 threshold.
            float ratio = (float) intersectionArea / foregroundArea;

            if (ratio > 0.8f) {
                // Only the release check snaps; the move check just reports.
                if (isUpCheck) {
                    snapToTarget(foreground, targetRect);
                }
                return true;
            }
        }
        return false;
    }

    private void snapToTarget(View foreground, Rect targetRect) {
        // Snapping moves the top-left corner only, which aligns the piece fully because it has the
        // frame's size.
        float targetX = targetRect.left;
        float targetY = targetRect.top;
        foreground.animate().x(targetX).y(targetY).setDuration(200).start();
    }

    private Rect getViewRectInParent(View view) {
        // getX and getY include translation and are truncated to ints, so the rectangle follows
        // where the view is currently drawn in the board.
        return new Rect(
                (int) view.getX(),
                (int) view.getY(),
                (int) view.getX() + view.getWidth(),
                (int) view.getY() + view.getHeight()
        );
    }

    private void onCollageSuccess() {
        // Set at once so no new drag can start during the 500 ms before the result appears.
        isCompleted = true;
        binding.tvStatus.setText("拼贴成功！");

        handler.postDelayed(() -> {
            binding.ivResult.setVisibility(View.VISIBLE);

            // 检查是否是GIF资源
            if (isGifResource(resultResource)) {
                loadGifWithOnePlay(resultResource);
            } else {
                binding.ivResult.setImageResource(resultResource);
            }

            binding.tvStatus.setText("恭喜！拼贴完成");
        }, 500);
    }

    private boolean isGifResource(int resourceId) {
        try {
            // Every raw-type resource is treated as a GIF, matching the raw-first lookup in
            // setResourcesByIndex; a failed lookup counts as not a GIF, so the resource is set as
            // an ordinary image.
            String resourceType = getResources().getResourceTypeName(resourceId);
            return "raw".equals(resourceType);
        } catch (Exception e) {
            return false;
        }
    }

    private void loadGifWithOnePlay(int gifResource) {
        // Glide decodes the resource as an animated GIF; the listener keeps the drawable for
        // onDestroy and limits it to one loop.
        Glide.with(this)
                .asGif()
                .load(Integer.valueOf(gifResource))
                .listener(new RequestListener<GifDrawable>() {
                    @Override
                    public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                        gifDrawable = resource;
                        gifDrawable.setLoopCount(1);
                        // Returning false lets Glide still put the drawable into ivResult.
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                        // Returning false leaves failure handling to Glide's default behaviour.
                        return false;
                    }
                })
                .into(binding.ivResult);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending callback, so the delayed result reveal cannot run
        // after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        if (gifDrawable != null && gifDrawable.isRunning()) {
            gifDrawable.stop();
        }
    }
}
