/*
 * Runs a pixel-colouring screen. It reads a reference image id from the launching intent, hands it
 * to the board view, and wires the toolbar, grid-size dialog, opacity slider, draw-mode buttons,
 * palette, undo and reset to calls on that board. Colour choices reach the board through
 * setCurrentColor, which also repaints the preview swatch; palette circles are matched to
 * presetColors through integer view tags. A custom-colour dialog keeps its own working colour in
 * currentCustomColor and a history of at most eight entries. Saving asks for storage permission,
 * renders the board to a Bitmap after a short delay, then writes a PNG on a worker thread and
 * reports back on the UI thread.
 */
package com.example.projectcollection2.activity;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.example.projectcollection2.ADActivity2;
import com.example.projectcollection2.R;
import com.example.projectcollection2.databinding.ActivityPixelArtBinding;
import com.example.projectcollection2.databinding.DialogColorPickerBinding;
import com.example.projectcollection2.tools.FileUtils;
import com.example.projectcollection2.tools.permission.PermissionUtils;
import com.example.projectcollection2.view.PixelArtBoardView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class PixelArtActivity extends ADActivity2<ActivityPixelArtBinding> {

    /**
     * Drawable id of the reference picture, set once in init from the intent extras and then
     * passed to the board.
     */
    private int pixelArtResource;

    // 网格大小
    private int gridWidth = 24;
    /**
     * Both values are replaced together, and only by values above zero accepted in
     * showGridSizeDialog, which also forwards them to the board.
     */
    private int gridHeight = 36;

    // 当前选中的颜色索引
    private int selectedColorIndex = 0;
    /**
     * Working colour of the custom-colour dialog: the hue picker and the dialog swatches update
     * it, and only the confirm button commits it to the board. It keeps its value between dialog
     * openings.
     */
    private int currentCustomColor = Color.GRAY;

    // 颜色历史记录
    private ArrayList<Integer> colorHistory = new ArrayList<>();

    /**
     * Rebuilt on every showColorPickerDialog call; the dialog swatch click handlers read this
     * field when tapped, so they always act on the most recently opened dialog.
     */
    private DialogColorPickerBinding dialogBinding;
    /**
     * Held so the dialog's own cancel and confirm buttons can dismiss it; replaced each time the
     * dialog is opened.
     */
    private android.app.AlertDialog dialog;

    /**
     * Parallel to colorNames: index i in one array names the colour at index i in the other, and
     * palette circles are tagged with these same indices.
     */
    private String[] presetColors = {
            "#000000", "#FF0000", "#00FF00", "#0000FF", "#FFFF00"
    };

    private String[] colorNames = {
            "黑色", "红色", "绿色", "蓝色", "黄色"
    };

    @Override
    protected void init() {
        // 获取传入的图片资源
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // If the extra is missing, or there are no extras at all, the first picture is used,
            // so the board always receives a resource id.
            pixelArtResource = extras.getInt("pixel_art_resource", R.mipmap.pixel_art_1);
        } else {
            pixelArtResource = R.mipmap.pixel_art_1;
        }

        // 初始化顶部栏
        binding.ivBack.setOnClickListener(v -> finish());

        // 初始化网格大小
        updateGridSizeText();

        // 设置网格大小点击事件
        binding.tvGridSize.setOnClickListener(v -> showGridSizeDialog());

        // The progress value is passed unchanged to the board as its reference alpha; the range
        // comes from the SeekBar's max set in the layout.
        binding.sbAlpha.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                binding.pixelBoard.setReferenceAlpha(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // 设置网格显示/隐藏
        binding.ivShowGrid.setOnClickListener(v -> {
            // Reads the board's current state instead of keeping a local flag, so the button icon
            // cannot drift out of step with the board.
            boolean showGrid = !binding.pixelBoard.isShowGrid();
            binding.pixelBoard.setShowGrid(showGrid);
            updateGridButtonBackground(showGrid);
        });

        // 设置保存功能
        binding.tvSaveText.setOnClickListener(v -> saveToGallery());

        // 设置参考图片
        binding.pixelBoard.setPixelArtResource(pixelArtResource);

        // 初始化颜色选择
        setCurrentColor(Color.parseColor(presetColors[0]), colorNames[0]);

        // 初始化网格按钮样式
        updateGridButtonBackground(true);

        // 底部操作栏
        binding.btnUndo.setOnClickListener(v -> undo());
        binding.btnReset.setOnClickListener(v -> showResetConfirmation());

        // 绘画模式按钮
        setupDrawModeButtons();

        // 颜色调色板
        setupColorPalette();

        // 禁用 ScrollView 对触摸事件的拦截，让画板正确响应触摸
        disableScrollViewIntercept();
    }

    /**
     * 禁用 ScrollView 对触摸事件的拦截
     * 确保画板的 onTouchEvent 能正确接收到触摸事件
     */
    private void disableScrollViewIntercept() {
        // 使用 requestDisallowInterceptTouchEvent 禁止拦截
        binding.hsvContainer.requestDisallowInterceptTouchEvent(true);
        binding.svContainer.requestDisallowInterceptTouchEvent(true);
        
        // 通过设置 OnTouchListener 不消费事件
        binding.hsvContainer.setOnTouchListener((v, event) -> {
            // 不拦截，让事件继续传递给画板
            return false;
        });
        binding.svContainer.setOnTouchListener((v, event) -> {
            // 不拦截，让事件继续传递给画板
            return false;
        });
    }

    private void updateGridSizeText() {
        // Uses '*' as the separator, e.g. the defaults show as 24*36.
        binding.tvGridSize.setText(gridWidth + "*" + gridHeight);
    }

    private void showGridSizeDialog() {
        // 创建输入对话框
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(40, 20, 40, 20);

        // The two number fields are built in code rather than inflated, each prefilled with the
        // current size so that confirming without edits keeps it.
        EditText etWidth = new EditText(this);
        etWidth.setHint("横向格子数");
        etWidth.setText(String.valueOf(gridWidth));
        etWidth.setInputType(android.text.InputType.TYPE_CLASS_NUMBER);
        
        EditText etHeight = new EditText(this);
        etHeight.setHint("纵向格子数");
        etHeight.setText(String.valueOf(gridHeight));
        etHeight.setInputType(android.text.InputType.TYPE_CLASS_NUMBER);
        
        layout.addView(etWidth);
        layout.addView(etHeight);

        new AlertDialog.Builder(this)
                .setTitle("设置网格大小")
                .setView(layout)
                .setPositiveButton("确定", (dialog, which) -> {
                    // Both fields must parse before anything is applied; an empty field or a
                    // number beyond int range makes parseInt throw and ends in the same message as
                    // a zero entry.
                    try {
                        int newWidth = Integer.parseInt(etWidth.getText().toString());
                        int newHeight = Integer.parseInt(etHeight.getText().toString());
                        // Zero and below are rejected, e.g. entering 0 and 36 leaves the previous
                        // size in place on the board and in the label.
                        if (newWidth > 0 && newHeight > 0) {
                            gridWidth = newWidth;
                            gridHeight = newHeight;
                            updateGridSizeText();
                            // 通知 PixelBoardView 更新网格大小
                            binding.pixelBoard.setGridSize(gridWidth, gridHeight);
                            say("网格大小已设置为 " + gridWidth + "*" + gridHeight);
                        } else {
                            say("请输入有效的数字");
                        }
                    } catch (NumberFormatException e) {
                        say("请输入有效的数字");
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * 更新网格按钮的样式
     */
    private void updateGridButtonBackground(boolean showGrid) {
        if (showGrid) {
            // 显示网格：网格图标，选中状态背景
            binding.ivShowGrid.setImageResource(R.drawable.ic_grid);
            binding.ivShowGrid.setBackgroundResource(R.drawable.color_selected);
        } else {
            // 隐藏网格：隐藏网格图标，未选中状态背景
            binding.ivShowGrid.setImageResource(R.drawable.ic_grid_off);
            binding.ivShowGrid.setBackgroundResource(R.drawable.color_selector);
        }
    }

    /**
     * 保存画板内容到相册
     */
    private void saveToGallery() {
        // 检查存储权限
        PermissionUtils.checkPermissions(activity, "该功能需要使用存储权限将图片保存到相册，请先开启权限。", PermissionUtils.storage(), isSuccess -> {
            loading("保存中...").show();
            
            // The posted task runs on the main thread, so createBitmap runs there too; only the
            // file write later moves to a worker thread.
            new Handler().postDelayed(() -> {
                // 延迟生成像素图 Bitmap，让加载框先显示出来
                Bitmap exportBitmap = createBitmapFromBoard();
                
                if (exportBitmap == null) {
                    loading("").dismiss();
                    say("生成图片失败");
                    return;
                }
                
                // 保存 Bitmap 到相册
                String fileName = "pixel_art_" + System.currentTimeMillis() + ".png";
                // The name carries the current time in milliseconds, so saves made in different
                // milliseconds get distinct file names.
                saveBitmapToGallery(exportBitmap, fileName);
            }, 100);
        });
    }

    /**
     * 从画板生成 Bitmap
     */
    private Bitmap createBitmapFromBoard() {
        // 使用 PixelBoardView 的方法生成 Bitmap
        return binding.pixelBoard.createBitmap();
    }


    /**
     * 保存 Bitmap 到相册
     */
    private void saveBitmapToGallery(Bitmap bitmap, String fileName) {
        // 在后台线程保存文件
        new Thread(() -> {
            try {
                // 获取公共的 Pictures 目录
                File picturesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                // Saves under a subfolder of the shared Pictures directory; the result of mkdirs
                // is not checked, so a failed create surfaces as an exception from
                // FileOutputStream and takes the failure branch.
                File appDir = new File(picturesDir, "像素涂色");
                if (!appDir.exists()) {
                    appDir.mkdirs();
                }
                
                File file = new File(appDir, fileName);
                // try-with-resources closes the stream even when compress throws; the quality
                // argument has no effect for PNG, which is lossless.
                try (FileOutputStream out = new FileOutputStream(file)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    out.flush();
                }
                
                // 扫描文件，通知相册
                FileUtils.scanFile(context, file.getAbsolutePath());
                
                // 在主线程显示成功提示
                runOnUiThread(() -> {
                    // This block runs on the worker thread, so dismissing the loader and showing
                    // the message must be posted back to the UI thread.
                    loading("").dismiss();
                    say("已保存到相册");
                });
            } catch (Exception e) {
                // Any exception from directory creation, writing or scanning ends here, and the
                // user sees the failure message instead of a crash.
                e.printStackTrace();
                runOnUiThread(() -> {
                    loading("").dismiss();
                    say("保存失败");
                });
            }
        }).start();
    }

    /**
     * 设置绘画模式按钮
     * 选中状态：当前选中的按钮透出 color_selected 背景框
     */
    private void setupDrawModeButtons() {
        // Each button maps to one board mode constant; setDrawMode both changes the board and
        // moves the selected frame to the tapped button.
        binding.llModeBrush.setOnClickListener(v -> setDrawMode(PixelArtBoardView.MODE_BRUSH));
        binding.llModeEraser.setOnClickListener(v -> setDrawMode(PixelArtBoardView.MODE_ERASER));
        binding.llModeFill.setOnClickListener(v -> setDrawMode(PixelArtBoardView.MODE_FILL));
    }

    /**
     * 设置绘画模式并更新按钮背景
     * @param mode 0=画笔, 1=橡皮, 2=油漆桶
     */
    private void setDrawMode(int mode) {
        // 更新PixelBoardView的绘画模式
        binding.pixelBoard.setDrawMode(mode);
        
        // 重置所有按钮背景为 color_selector（默认状态）
        binding.llModeBrush.setBackgroundResource(R.drawable.color_selector);
        // All three are cleared first so that at most one button shows the selected frame. A mode
        // outside the three MODE_ values leaves none selected and shows no message.
        binding.llModeEraser.setBackgroundResource(R.drawable.color_selector);
        binding.llModeFill.setBackgroundResource(R.drawable.color_selector);
        
        // 设置选中按钮的背景为 color_selected（有选中效果）
        switch (mode) {
            case PixelArtBoardView.MODE_BRUSH: // 画笔
                binding.llModeBrush.setBackgroundResource(R.drawable.color_selected);
                say("画笔模式");
                break;
            case PixelArtBoardView.MODE_ERASER: // 橡皮
                binding.llModeEraser.setBackgroundResource(R.drawable.color_selected);
                say("擦除模式");
                break;
            case PixelArtBoardView.MODE_FILL: // 油漆桶
                binding.llModeFill.setBackgroundResource(R.drawable.color_selected);
                say("油漆桶模式");
                break;
        }
    }

    /**
     * 设置颜色调色板
     */
    private void setupColorPalette() {
        LinearLayout container = binding.llColorPalette;

        // 清空容器
        container.removeAllViews();

        // 添加颜色圆圈
        for (int i = 0; i < presetColors.length; i++) {
            // One circle per entry of presetColors, so the palette length always follows that
            // array.
            View colorView = createColorView(i);
            container.addView(colorView);
        }

        // 设置调色板图标点击事件
        binding.ivColorful.setOnClickListener(v -> showColorPickerDialog());

        // 默认选中第一个颜色
        updateColorSelection(0);
    }

    /**
     * 创建颜色View
     */
    private View createColorView(int index) {
        View colorView = new View(this);

        // 设置大小和边距
        int size = dp2px(48);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
        params.setMargins(dp2px(8), 0, dp2px(8), 0);
        colorView.setLayoutParams(params);

        // 设置背景
        int color = Color.parseColor(presetColors[index]);
        colorView.setBackgroundResource(R.drawable.bg_circle_color);
        // SRC_IN tints only the opaque pixels of the circle drawable, so the shape keeps its
        // outline and takes the preset colour.
        colorView.getBackground().setColorFilter(color, android.graphics.PorterDuff.Mode.SRC_IN);

        // 点击事件
        colorView.setOnClickListener(v -> {
            // The index and colour are captured per view, so each circle restores its own preset
            // colour when tapped.
            selectedColorIndex = index;
            setCurrentColor(color, colorNames[index]);
            updateColorSelection(index);
        });

        // 保存索引
        colorView.setTag(index);

        // The Integer tag just set is how updateColorSelection later maps this view back to its
        // presetColors entry.
        return colorView;
    }

    private int dp2px(int dp) {
        float density = getResources().getDisplayMetrics().density;
        // The cast truncates toward zero, e.g. 4 dp at density 2.625 gives 10.5, which becomes 10
        // px.
        return (int) (dp * density);
    }

    /**
     * 更新当前选中的颜色
     */
    private void setCurrentColor(int color, String colorName) {
        // Board and preview swatch are set together here, so the swatch shows the board's colour
        // after every change made through this method.
        binding.pixelBoard.setCurrentColor(color);

        // 更新颜色预览View的背景颜色
        binding.vCurrentColor.setBackgroundColor(color);
    }

    /**
     * 更新颜色选择状态
     */
    private void updateColorSelection(int selectedIndex) {
        LinearLayout container = binding.llColorPalette;

        // Walks every child, not just the selected one, so the previously selected circle loses
        // its frame in the same pass.
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            Integer index = (Integer) child.getTag();

            if (index != null) {
                int color = Color.parseColor(presetColors[index]);

                if (index == selectedIndex) {
                    // 选中：使用选中样式的圆形背景
                    child.setBackgroundResource(R.drawable.bg_circle_color_selected);
                } else {
                    // 未选中：普通圆形背景
                    child.setBackgroundResource(R.drawable.bg_circle_color);
                }
                // 需要重新设置颜色过滤
                child.getBackground().setColorFilter(color, android.graphics.PorterDuff.Mode.SRC_IN);
            } else {
                // 无索引的子View：使用圆形背景并清除颜色过滤
                child.setBackgroundResource(R.drawable.bg_circle_color);
                // Children without a tag get a plain circle with any tint removed.
                child.getBackground().clearColorFilter();
            }
        }
    }

    /**
     * The board's undo reports false when there is nothing to undo; only then is a message shown.
     */
    private void undo() {
        // 调用 PixelBoardView 的撤销功能
        if (!binding.pixelBoard.undo()) {
            say("没有可撤销的操作");
        }
    }

    private void showResetConfirmation() {
        new AlertDialog.Builder(this)
                .setTitle("确认重置")
                .setMessage("确定要重置画板吗？这将清除所有涂色。")
                .setPositiveButton("确定", (dialog, which) -> {
                    // The board is cleared only after the user confirms; cancel leaves it
                    // untouched.
                    reset();
                })
                .setNegativeButton("取消", null)
                .show();
    }

    private void reset() {
        // 调用 PixelBoardView 的重置功能
        binding.pixelBoard.reset();
    }

    private void showColorPickerDialog() {
        LayoutInflater inflater = LayoutInflater.from(this);
        View dialogView = inflater.inflate(R.layout.dialog_color_picker, null);
        // A fresh binding is made for each opening and stored before the swatches are built,
        // because their click handlers read dialogBinding when tapped.
        dialogBinding = DialogColorPickerBinding.bind(dialogView);

        // 设置预设颜色
        setupDialogPresetColors(dialogBinding.llPresetColors);

        // 设置历史记录
        setupDialogHistoryColors(dialogBinding.llHistoryColors);

        // 设置颜色选择器变化监听
        dialogBinding.colorPickerView.setOnHueChangedListener((hue, color) -> {
            // Only the working colour changes here; nothing reaches the board until confirm is
            // pressed.
            currentCustomColor = color;
        });

        // 按钮点击事件
        dialogBinding.btnCancel.setOnClickListener(v -> {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        });

        dialogBinding.btnConfirm.setOnClickListener(v -> {
            // 添加到历史记录
            addToHistory(currentCustomColor);

            // 更新当前颜色
            setCurrentColor(currentCustomColor, "自定义");

            // 更新颜色选择状态
            selectedColorIndex = -1;
            // -1 matches no tag, so every preset circle is drawn unframed while a custom colour is
            // active.
            updateColorSelection(-1);

            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        });

        // 创建并显示对话框
        dialog = new AlertDialog.Builder(this)
                .setView(dialogView)
                .create();

        // The field is assigned before show, so both button handlers can find and dismiss this
        // dialog.
        dialog.show();
    }

    private void setupDialogPresetColors(LinearLayout container) {
        container.removeAllViews();
        for (int i = 0; i < presetColors.length; i++) {
            // Dialog preset swatches reuse the preset indices as tags, while history swatches use
            // 100 and up, so the two sets never share a tag.
            View colorView = createDialogColorView(Color.parseColor(presetColors[i]), i);
            container.addView(colorView);
        }
    }

    private void setupDialogHistoryColors(LinearLayout container) {
        container.removeAllViews();

        if (colorHistory.isEmpty()) {
            // 如果没有历史记录，显示提示
            TextView tv = new TextView(this);
            tv.setText("暂无历史记录");
            tv.setTextColor(Color.GRAY);
            tv.setTextSize(12);
            tv.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            params.setMargins(0, 16, 0, 16);
            tv.setLayoutParams(params);
            container.addView(tv);
        } else {
            // Reads from the end of the list backwards, adding at most eight swatches: with
            // history [A, B, C] it adds C, then B, then A.
            for (int i = 0; i < colorHistory.size() && i < 8; i++) {
                int color = colorHistory.get(colorHistory.size() - 1 - i);
                View colorView = createDialogColorView(color, i + 100);
                container.addView(colorView);
            }
        }
    }

    private View createDialogColorView(int color, int index) {
        View colorView = new View(this);

        int size = dp2px(40);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
        params.setMargins(dp2px(4), 0, dp2px(4), 0);
        colorView.setLayoutParams(params);

        colorView.setBackgroundResource(R.drawable.bg_circle_color);
        colorView.getBackground().setColorFilter(color, android.graphics.PorterDuff.Mode.SRC_IN);

        colorView.setOnClickListener(v -> {
            // Tapping a swatch only loads it into the picker and the working colour; confirm must
            // still be pressed to apply it.
            currentCustomColor = color;
            float[] hsv = new float[3];
            // colorToHSV fills hue in degrees from 0 to 360 and saturation and value from 0 to 1,
            // one value for each of the three setters below.
            Color.colorToHSV(color, hsv);

            // 更新颜色选择器
            dialogBinding.colorPickerView.setHue(hsv[0]);
            dialogBinding.colorPickerView.setSaturation(hsv[1]);
            dialogBinding.colorPickerView.setValue(hsv[2]);

            // Redraws the picker so the new hue, saturation and value show at once.
            dialogBinding.colorPickerView.invalidate();
        });

        colorView.setTag(index);
        return colorView;
    }

    private void addToHistory(int color) {
        // 检查是否已存在
        for (int i = 0; i < colorHistory.size(); i++) {
            // get returns an Integer and color is an int, so == unboxes and compares the colour
            // values rather than object identity.
            if (colorHistory.get(i) == color) {
                // 移动到最前面
                colorHistory.remove(i);
                // A repeated colour moves to the front without growing the list, e.g. [A, B, C]
                // plus B becomes [B, A, C].
                colorHistory.add(0, color);
                return;
            }
        }

        // 添加到最前面
        colorHistory.add(0, color);

        // 限制数量
        while (colorHistory.size() > 8) {
            // Trims from the end, where the least recently added colours sit, until eight remain.
            colorHistory.remove(colorHistory.size() - 1);
        }
    }

    @Override
    protected boolean black() {
        return true;
    }

    @Override
    protected boolean setStateBar() {
        return true;
    }
}
