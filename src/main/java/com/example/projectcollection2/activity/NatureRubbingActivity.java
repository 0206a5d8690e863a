/*
 * Hosts a "nature rubbing" editor that stacks texture images as layers and shows their blend on
 * one canvas. Tapping a texture option adds a layer for it or makes its existing layer active. The
 * seek bar, the adjust-mode buttons and touch gestures on the canvas then change only the active
 * layer's intensity, offset, scale or rotation. After each change `redrawCompositeCanvas` rebuilds
 * one shared ARGB bitmap from every layer and puts it into the canvas view. The clear action
 * resets all of this state. Saving hands that same bitmap to `FileUtils` once a storage permission
 * check has run.
 */
package com.example.projectcollection2.activity;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import com.example.projectcollection2.ADActivity2;
import com.example.projectcollection2.R;
import com.example.projectcollection2.databinding.ActivityNatureRubbingBinding;
import com.example.projectcollection2.tools.FileUtils;
import com.example.projectcollection2.tools.permission.PermissionUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class NatureRubbingActivity extends ADActivity2<ActivityNatureRubbingBinding> {

    // 纹理资源ID数组
    private int[] textureResources = {
            R.mipmap.rubbing_1,
            R.mipmap.rubbing_2,
            R.mipmap.rubbing_3,
            R.mipmap.rubbing_4
    };

    // 纹理默认大小比例
    private float[] textureScales = {1.0f, 1.2f, 2.0f, 0.8f}; // 每个纹理不同的默认比例
    /**
     * Index into textureLayers of the layer that edits apply to; -1 means no layer is active, and
     * touch and intensity edits are then ignored.
     */
    private int activeTextureIndex = -1;

    // 纹理层结构
    private static class TextureLayer {
        int textureResId;     // 纹理资源ID
        int intensity;        // 拓印强度
        float scale;          // 缩放比例
        float rotation;       // 旋转角度
        float offsetX;        // X偏移
        float offsetY;        // Y偏移
        /**
         * Rebuilt from scratch on every redraw, so only the scale, rotation and offset fields hold
         * lasting state.
         */
        Matrix transformMatrix; // 变换矩阵

        TextureLayer(int textureResId, int intensity, float scale) {
            this.textureResId = textureResId;
            this.intensity = intensity;
            this.scale = scale;
            this.rotation = 0;
            this.offsetX = 0;
            this.offsetY = 0;
            this.transformMatrix = new Matrix();
        }
    }

    /**
     * Draw order: layer 0 is painted first, so later layers cover earlier ones. Layers are matched
     * by resource id, so each texture appears here at most once.
     */
    private List<TextureLayer> textureLayers = new ArrayList<>();
    /**
     * Intensity given to the next new layer; it is reloaded from a layer whenever that existing
     * layer is re-activated.
     */
    private int currentIntensity = 25; // 默认强度

    // 调整模式
    private enum AdjustMode {
        NONE,      // 无调整
        MOVE,      // 移动
        SCALE,     // 缩放
        ROTATE     // 旋转
    }

    /**
     * Chooses which gesture changes the active layer; NONE lets touches through to the layer logic
     * but changes nothing.
     */
    private AdjustMode currentAdjustMode = AdjustMode.NONE;

    // 触摸变量
    private float lastTouchX, lastTouchY;
    /**
     * Set while two fingers are down, so leftover single-finger moves cannot drag the layer during
     * or right after a pinch or twist.
     */
    private boolean isTwoFingerGesture = false;
    /**
     * Distance, scale, rotation and finger angle captured when the second finger lands; later
     * moves are measured against these, not applied step by step.
     */
    private float initialDistance;
    private float initialScale;
    private float initialRotation;
    private float initialAngle;

    // 合成位图
    private Bitmap compositeBitmap;
    /**
     * Draws into compositeBitmap and is replaced together with it whenever the view size changes.
     */
    private Canvas compositeCanvas;

    /**
     * Wires every control first; initializeCanvas runs last and defers its reset until the canvas
     * view has been laid out.
     */
    @Override
    protected void init() {
        // 设置标题
        binding.tbTitle.addDefaultLeftBack(R.drawable.default_back);
        binding.tbTitle.leftImg.setOnClickListener((View v) -> finish());
        binding.tbTitle.addDefaultRightText("清空", R.color.black);
        binding.tbTitle.rightText.setOnClickListener(v -> showClearConfirmation());

        // 设置强度滑动条
        setupSeekBar();

        // 设置纹理选择
        setupTextureOptions();

        // 设置调整按钮
        setupAdjustButtons();

        // 设置保存按钮
        setupSaveButton();

        // 设置触摸监听
        setupTouchListener();

        // 初始化画布
        initializeCanvas();
    }

    /**
     * Slider moves update the shared intensity and, when a layer is active, that layer's
     * intensity, followed by a redraw.
     */
    private void setupSeekBar() {
        binding.sbIntensity.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                currentIntensity = progress;
                binding.tvCurrentValue.setText(String.valueOf(progress));

                // 更新当前纹理层的强度
                if (activeTextureIndex >= 0 && activeTextureIndex < textureLayers.size()) {
                    // This also runs when code calls setProgress, because Android reports
                    // programmatic changes with fromUser false; the active layer therefore picks
                    // up the value set in addOrActivateTexture.
                    textureLayers.get(activeTextureIndex).intensity = progress;
                    redrawCompositeCanvas();
                }
            }

            @Override public void onStartTrackingTouch(SeekBar seekBar) {}
            @Override public void onStopTrackingTouch(SeekBar seekBar) {}
        });
    }

    private void setupTextureOptions() {
        LinearLayout llTextureOptions = binding.llTextureOptions;
        // Clearing first keeps repeated calls from adding duplicate options. Child i always
        // matches textureResources[i], which the selection code depends on.
        llTextureOptions.removeAllViews();

        // 创建纹理选项
        for (int i = 0; i < textureResources.length; i++) {
            LinearLayout option = createTextureOption(i);
            llTextureOptions.addView(option);
        }
    }

    /**
     * Builds one tappable tile holding a faded 64dp preview; the captured index is what ties a tap
     * back to textureResources.
     */
    private LinearLayout createTextureOption(final int index) {
        LinearLayout option = new LinearLayout(this);
        option.setOrientation(LinearLayout.VERTICAL);

        // 设置布局参数
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                dpToPx(80),
                dpToPx(100)
        );
        params.setMargins(dpToPx(8), 0, dpToPx(8), 0);
        option.setLayoutParams(params);
        option.setPadding(dpToPx(8), dpToPx(8), dpToPx(8), dpToPx(8));
        option.setBackgroundResource(R.drawable.color_selector);

        // 添加纹理图片
        ImageView ivTexture = new ImageView(this);
        LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(
                dpToPx(64),
                dpToPx(64)
        );
        ivTexture.setLayoutParams(imgParams);
        ivTexture.setImageResource(textureResources[index]);
        ivTexture.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ivTexture.setAlpha(0.7f); // 设置透明效果

        option.addView(ivTexture);

        // 添加点击事件
        option.setOnClickListener(v -> addOrActivateTexture(index, option));

        return option;
    }

    /**
     * Each button only sets the mode and refreshes button styles; the touch listener reads the
     * mode on each move event.
     */
    private void setupAdjustButtons() {
        // 移动按钮
        binding.btnMove.setOnClickListener(v -> {
            currentAdjustMode = AdjustMode.MOVE;
            updateAdjustButtons();
            Toast.makeText(this, "移动模式：拖动纹理调整位置", Toast.LENGTH_SHORT).show();
        });

        // 缩放按钮
        binding.btnScale.setOnClickListener(v -> {
            currentAdjustMode = AdjustMode.SCALE;
            updateAdjustButtons();
            Toast.makeText(this, "缩放模式：双指缩放调整大小", Toast.LENGTH_SHORT).show();
        });

        // 旋转按钮
        binding.btnRotate.setOnClickListener(v -> {
            currentAdjustMode = AdjustMode.ROTATE;
            updateAdjustButtons();
            Toast.makeText(this, "旋转模式：双指旋转调整角度", Toast.LENGTH_SHORT).show();
        });

        // 完成按钮
        binding.btnDone.setOnClickListener(v -> {
            currentAdjustMode = AdjustMode.NONE;
            updateAdjustButtons();
            Toast.makeText(this, "退出调整模式", Toast.LENGTH_SHORT).show();
        });
    }

    /**
     * Resets all four buttons to outline and then fills only the one for the current mode, so
     * exactly one shows as selected.
     */
    private void updateAdjustButtons() {
        // 重置所有按钮
        binding.btnMove.setBackgroundResource(R.drawable.button_outline);
        binding.btnScale.setBackgroundResource(R.drawable.button_outline);
        binding.btnRotate.setBackgroundResource(R.drawable.button_outline);
        binding.btnDone.setBackgroundResource(R.drawable.button_outline);

        // 设置当前按钮状态
        switch (currentAdjustMode) {
            case MOVE:
                binding.btnMove.setBackgroundResource(R.drawable.button_filled);
                break;
            case SCALE:
                binding.btnScale.setBackgroundResource(R.drawable.button_filled);
                break;
            case ROTATE:
                binding.btnRotate.setBackgroundResource(R.drawable.button_filled);
                break;
            case NONE:
                binding.btnDone.setBackgroundResource(R.drawable.button_filled);
                break;
        }
    }

    private void setupSaveButton() {
        binding.btnSave.setOnClickListener(v -> saveToGallery());
    }

    /**
     * Returns false when no layer is active, so the canvas does not consume the touch. Otherwise
     * it returns true so that later move and up events keep arriving.
     */
    private void setupTouchListener() {
        binding.ivCanvas.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (activeTextureIndex < 0 || activeTextureIndex >= textureLayers.size()) {
                    return false;
                }

                TextureLayer currentLayer = textureLayers.get(activeTextureIndex);

                // Masking removes the pointer index bits, so ACTION_POINTER_DOWN and
                // ACTION_POINTER_UP match whichever finger triggered them.
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        lastTouchX = event.getX();
                        lastTouchY = event.getY();
                        isTwoFingerGesture = false;
                        break;

                    case MotionEvent.ACTION_POINTER_DOWN:
                        // Only the second finger starts a gesture. A third finger leaves the
                        // captured baselines unchanged.
                        if (event.getPointerCount() == 2) {
                            isTwoFingerGesture = true;
                            initialDistance = calculateDistance(event);
                            initialScale = currentLayer.scale;
                            initialRotation = currentLayer.rotation;
                            initialAngle = calculateAngle(event);
                        }
                        break;

                    case MotionEvent.ACTION_MOVE:
                        // Drags add the change since the last event. For example, moving from
                        // (100,100) to (110,95) adds 10 to offsetX and -5 to offsetY.
                        if (currentAdjustMode == AdjustMode.MOVE && event.getPointerCount() == 1 && !isTwoFingerGesture) {
                            // 移动模式：单指拖动
                            float dx = event.getX() - lastTouchX;
                            float dy = event.getY() - lastTouchY;

                            // 更新偏移量
                            currentLayer.offsetX += dx;
                            currentLayer.offsetY += dy;

                            lastTouchX = event.getX();
                            lastTouchY = event.getY();

                            redrawCompositeCanvas();
                        } else if (event.getPointerCount() == 2 && isTwoFingerGesture) {
                            if (currentAdjustMode == AdjustMode.SCALE) {
                                // 缩放模式：双指捏合
                                float currentDistance = calculateDistance(event);
                                // Scale is relative to the pinch start and clamped to 0.1–2.0.
                                // With a start scale of 1.0 and finger distance going from 100 to
                                // 150, the scale becomes 1.5.
                                float scaleFactor = currentDistance / initialDistance;
                                currentLayer.scale = Math.max(0.1f, Math.min(2.0f, initialScale * scaleFactor));

                                redrawCompositeCanvas();
                            } else if (currentAdjustMode == AdjustMode.ROTATE) {
                                // 旋转模式：双指旋转
                                float currentAngle = calculateAngle(event);
                                // atan2 returns -180..180, so crossing that boundary can jump
                                // about 360. For example, 170 to -170 gives -340, which wraps to
                                // 20.
                                float angleDiff = currentAngle - initialAngle;

                                // 归一化角度变化
                                if (Math.abs(angleDiff) > 180) {
                                    if (angleDiff > 0) angleDiff -= 360;
                                    else angleDiff += 360;
                                }

                                // Only half the finger rotation is applied, so twisting 40° turns
                                // the layer 20°. The modulo keeps the value between -360 and 360.
                                currentLayer.rotation = (initialRotation + angleDiff * 0.5f) % 360;
                                redrawCompositeCanvas();
                            }
                        }
                        break;

                    case MotionEvent.ACTION_POINTER_UP:
                        // The finger that stays down is where the next single-finger move starts.
                        int staying = event.getActionIndex() == 0 ? 1 : 0;
                        // This case falls through to ACTION_UP, so lifting either finger also ends
                        // the two-finger gesture.
                        lastTouchX = event.getX(staying);
                        lastTouchY = event.getY(staying);
                    case MotionEvent.ACTION_UP:
                        isTwoFingerGesture = false;
                        break;
                }

                return true;
            }
        });
    }

    /**
     * Uses pointers 0 and 1, so it is only called while at least two pointers are down.
     */
    private float calculateDistance(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Angle in degrees of the line between the two pointers, in the range -180 to 180.
     */
    private float calculateAngle(MotionEvent event) {
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.toDegrees(Math.atan2(dy, dx));
    }

    /**
     * Each tap either re-activates the existing layer for that texture or appends a new layer with
     * that texture's default scale. The new layer uses currentIntensity, and then the slider,
     * highlights and canvas are refreshed.
     */
    private void addOrActivateTexture(int textureIndex, View optionView) {
        // 检查是否已存在这个纹理层
        int existingLayerIndex = -1;
        for (int i = 0; i < textureLayers.size(); i++) {
            // Comparing resource ids keeps each texture to one layer, however often its option is
            // tapped.
            if (textureLayers.get(i).textureResId == textureResources[textureIndex]) {
                existingLayerIndex = i;
                break;
            }
        }

        if (existingLayerIndex >= 0) {
            // 激活已有纹理层
            activeTextureIndex = existingLayerIndex;
            // 同步强度
            currentIntensity = textureLayers.get(existingLayerIndex).intensity;
        } else {
            // 添加新的纹理层
            float defaultScale = (textureIndex < textureScales.length) ? textureScales[textureIndex] : 0.5f;
            // Texture index 2, for example, starts at scale 2.0, which is already the pinch upper
            // limit.
            TextureLayer newLayer = new TextureLayer(
                    textureResources[textureIndex],
                    currentIntensity,
                    defaultScale
            );
            textureLayers.add(newLayer);
            activeTextureIndex = textureLayers.size() - 1;
        }

        // 更新滑动条
        binding.sbIntensity.setProgress(currentIntensity);
        // Set directly as well, because setProgress does not call the listener when the value is
        // unchanged.
        binding.tvCurrentValue.setText(String.valueOf(currentIntensity));

        // 高亮显示选中的纹理
        updateTextureOptionsSelection(textureIndex);

        // 重新绘制
        redrawCompositeCanvas();
    }

    /**
     * Highlights every option that already has a layer, not just the one just tapped, by matching
     * child i against textureResources[i].
     */
    private void updateTextureOptionsSelection(int selectedIndex) {
        LinearLayout llTextureOptions = binding.llTextureOptions;

        for (int i = 0; i < llTextureOptions.getChildCount(); i++) {
            View option = llTextureOptions.getChildAt(i);
            if (option instanceof LinearLayout) {
                // 检查这个纹理是否已存在于列表中
                boolean isActive = false;
                for (TextureLayer layer : textureLayers) {
                    if (layer.textureResId == textureResources[i]) {
                        isActive = true;
                        break;
                    }
                }

                // 设置背景样式
                if (isActive) {
                    option.setBackgroundResource(R.drawable.color_selected);
                } else {
                    option.setBackgroundResource(R.drawable.color_selector);
                }
            }
        }
    }

    /**
     * Repaints all layers from their stored state; nothing is drawn incrementally.
     */
    private void redrawCompositeCanvas() {
        int width = binding.ivCanvas.getWidth();
        int height = binding.ivCanvas.getHeight();

        // A view that has not been laid out has size 0, so the redraw is re-posted until the view
        // has a real size.
        if (width <= 0 || height <= 0) {
            binding.ivCanvas.post(this::redrawCompositeCanvas);
            return;
        }

        // 创建或清空合成位图
        if (compositeBitmap == null || compositeBitmap.getWidth() != width || compositeBitmap.getHeight() != height) {
            // The bitmap is reused while the view size stays the same and is only replaced when
            // the size changes.
            if (compositeBitmap != null) {
                compositeBitmap.recycle();
            }
            compositeBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            compositeCanvas = new Canvas(compositeBitmap);
        }

        // 清空画布
        compositeCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

        // 按顺序绘制所有纹理层
        Paint paint = new Paint();

        // Each texture is decoded from resources on every redraw and recycled right after it is
        // drawn.
        for (int i = 0; i < textureLayers.size(); i++) {
            TextureLayer layer = textureLayers.get(i);

            // 加载纹理
            Bitmap texture = BitmapFactory.decodeResource(getResources(), layer.textureResId);
            if (texture != null) {
                // 计算缩放后的尺寸
                int scaledWidth = (int) (texture.getWidth() * layer.scale);
                int scaledHeight = (int) (texture.getHeight() * layer.scale);

                // 计算居中位置 + 偏移
                int baseX = (i % 3 - 1) * dpToPx(20); // 基础偏移
                // Staggers layers around the center in 20dp steps. Layer 0 is at (-20,-20)dp,
                // layer 1 at (0,-20), layer 2 at (20,-20) and layer 3 at (-20,0), with the user
                // offset added on top.
                int baseY = (i / 3 - 1) * dpToPx(20);

                // 画布中心
                int canvasCenterX = width / 2;
                int canvasCenterY = height / 2;

                // 计算最终位置
                int finalX = (int) (baseX + layer.offsetX);
                int finalY = (int) (baseY + layer.offsetY);

                // 创建变换矩阵
                layer.transformMatrix.reset();
                // Order matters: scale first, then rotate about the scaled image's center, then
                // translate so that center lands on the canvas center plus the offset.
                layer.transformMatrix.postScale(layer.scale, layer.scale);
                layer.transformMatrix.postRotate(layer.rotation,
                        scaledWidth / 2f,
                        scaledHeight / 2f);
                layer.transformMatrix.postTranslate(
                        canvasCenterX - scaledWidth / 2 + finalX,
                        canvasCenterY - scaledHeight / 2 + finalY
                );

                // 根据强度设置透明度
                int alpha = (int) ((layer.intensity / 50f * 0.7f + 0.3f) * 255);
                // Maps intensity to opacity starting at 30%. Intensity 0 gives 76, 25 gives 165
                // and 50 gives 255.
                paint.setAlpha(alpha);

                // 绘制到合成画布
                compositeCanvas.drawBitmap(texture, layer.transformMatrix, paint);

                // 回收临时位图
                texture.recycle();
            }
        }

        // 更新显示
        binding.ivCanvas.setImageBitmap(compositeBitmap);

        // 更新状态文本
        updateStatusText();
    }

    /**
     * The counter is 1-based. Detail text appears only when a layer is active.
     */
    private void updateStatusText() {
        if (textureLayers.isEmpty()) {
            binding.tvStatus.setText("请选择纹理开始拓印");
        } else {
            String status = "当前纹理层: " + (activeTextureIndex + 1) + "/" + textureLayers.size();
            if (activeTextureIndex >= 0) {
                TextureLayer layer = textureLayers.get(activeTextureIndex);
                status += " | 强度: " + layer.intensity;
                status += " | 大小: " + (int)(layer.scale * 100) + "%";
                status += " | 旋转: " + (int)layer.rotation + "°";
            }
            binding.tvStatus.setText(status);
        }
    }

    private void showClearConfirmation() {
        new AlertDialog.Builder(this)
                .setTitle("清空确认")
                .setMessage("确定要清空所有纹理层吗？")
                .setPositiveButton("确定", (dialog, which) -> clearCanvas())
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * Resets layers, selection, intensity and mode to their starting values. The redraw then
     * clears the canvas, and the final status text replaces the one that redraw writes.
     */
    private void clearCanvas() {
        textureLayers.clear();
        activeTextureIndex = -1;
        currentIntensity = 25;
        currentAdjustMode = AdjustMode.NONE;

        // 重置滑动条
        binding.sbIntensity.setProgress(25);
        binding.tvCurrentValue.setText("25");

        // 重置按钮状态
        updateAdjustButtons();

        // 重置纹理选择状态
        LinearLayout llTextureOptions = binding.llTextureOptions;
        for (int i = 0; i < llTextureOptions.getChildCount(); i++) {
            View option = llTextureOptions.getChildAt(i);
            if (option instanceof LinearLayout) {
                option.setBackgroundResource(R.drawable.color_selector);
            }
        }

        // 重新绘制
        redrawCompositeCanvas();

        binding.tvStatus.setText("已清空所有纹理");
    }

    /**
     * Requires both a composite bitmap and at least one layer. The permission callback then saves
     * the live composite bitmap.
     */
    private void saveToGallery() {
        if (compositeBitmap == null || textureLayers.isEmpty()) {
            Toast.makeText(this, "请先创建作品", Toast.LENGTH_SHORT).show();
            return;
        }

        PermissionUtils.checkPermissions(this,
                "该功能需要使用存储权限将图片保存到相册，请先开启权限。",
                PermissionUtils.storage(),
                isAllGranted -> {
                    saveBitmapToGallery(compositeBitmap);
                });
    }

    /**
     * The file name is built from the current local time but is not passed to saveBitmap here.
     */
    private void saveBitmapToGallery(Bitmap bitmap) {
        String fileName = "自然拓印_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault())
                .format(new Date()) + ".jpg";

        // The saved toast is shown on every callback, whatever results[0] reports.
        FileUtils.saveBitmap(this, bitmap, results -> {
            // The callback runs only after the file is written. results[0] tells whether results[1]
            // is a content Uri, which is then resolved to a path, or already the file path.
            boolean success = (boolean) results[0];
            String result = (String) results[1];

            if (success) {
                FileUtils.UriToString(Uri.parse(result), this);
            } else {
                String error = result;
            }

            Toast.makeText(this, "作品已保存到相册", Toast.LENGTH_SHORT).show();
        });
    }

    /**
     * Posting runs clearCanvas after the view is attached, which gives the first redraw a chance
     * to see a real size.
     */
    private void initializeCanvas() {
        // 延迟初始化，等待布局完成
        binding.ivCanvas.post(() -> {
            clearCanvas();
        });
    }

    /**
     * Rounds to the nearest pixel. For example, 20dp at density 2.75 gives 55px.
     */
    private int dpToPx(int dp) {
        float density = getResources().getDisplayMetrics().density;
        return Math.round(dp * density);
    }

    @Override
    protected boolean black() {
        return true;
    }

    @Override
    protected boolean setStateBar() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 清理位图
        if (compositeBitmap != null && !compositeBitmap.isRecycled()) {
            compositeBitmap.recycle();
            compositeBitmap = null;
        }
    }
}
