/*
 * Bottom-sheet dialog where the user picks a drawing color and brush width, then confirms to hand
 * both back through OnColorSelectedListener. currentColor and currentBrushSize are the shared
 * state. They start from the setInitial values or from the last saved preferences, feed the hue
 * picker and the saturation, brightness and brush sliders, and change on every picker move, slider
 * move or swatch tap. Confirming pushes the color onto an eight-entry history string, stores color
 * and size, notifies the listener and dismisses. onStart floats the sheet above the activity's
 * navigation list.
 */
package com.example.projectcollection2.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.example.projectcollection2.BaseAdapter;
import com.example.projectcollection2.R;
import com.example.projectcollection2.databinding.FragmentColorPickerBinding;
import com.example.projectcollection2.databinding.ItemColorBinding;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 颜色选择器弹窗
 * - 滑动取色
 * - 历史记录和预设颜色
 * - 画笔粗细选择
 * - SharedPreferences 保存上一次数据
 */
public class ColorPickerFragment extends BottomSheetDialogFragment {

    /**
     * All four keys live in one private preferences file used by the load and save helpers below.
     */
    private static final String PREF_NAME = "color_picker_prefs";
    private static final String KEY_LAST_COLOR = "last_color";
    private static final String KEY_LAST_BRUSH_SIZE = "last_brush_size";
    private static final String KEY_HISTORY_COLORS = "history_colors";
    /**
     * saveToHistory drops the oldest entries beyond this count.
     */
    private static final int MAX_HISTORY_SIZE = 8;


    /**
     * Set in onCreateView and nulled in onDestroyView, so it is only usable while the view exists.
     */
    private FragmentColorPickerBinding binding;

    private OnColorSelectedListener listener;

    /**
     * Black and 5 are also the fallbacks loadLastSelected uses when nothing is saved.
     */
    private int currentColor = Color.BLACK;

    private float currentBrushSize = 5f;

    /**
     * Either setter blocks loading of both saved values, so calling only setInitialColor leaves
     * the brush size at 5. To be shown in the picker, these values must be set before
     * onViewCreated.
     */
    private boolean hasInitialValues = false;

    public interface OnColorSelectedListener {
        void onColorSelected(int color, float brushSize);
    }

    public void setListener(OnColorSelectedListener listener) {
        this.listener = listener;
    }

    public void setInitialColor(int color) {
        this.currentColor = color;
        this.hasInitialValues = true;
    }

    public void setInitialBrushSize(float size) {
        this.currentBrushSize = size;
        this.hasInitialValues = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the dialog attaches the returned root itself.
        binding = FragmentColorPickerBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Saved values must be loaded before the picker and sliders read currentColor and
        // currentBrushSize. They are skipped when setInitialColor or setInitialBrushSize was
        // called.
        loadLastSelected();
        initColorPicker();
        initSeekBars();
        initHistoryColors();
        initPresetColors();
        initConfirmButton();
    }

    @Override
    public void onStart() {
        super.onStart();
        applyBottomSheetStyle();
    }

    /**
     * 应用BottomSheet样式：位置和圆角
     */
    private void applyBottomSheetStyle() {
        // Without a dialog or its Material sheet container there is nothing to style, so it just
        // returns.
        if (getDialog() == null) return;

        View bottomSheet = getDialog().findViewById(
                com.google.android.material.R.id.design_bottom_sheet);
        if (bottomSheet == null) return;

        // Clears the sheet container's default background so only the inflated layout draws behind
        // the content.
        bottomSheet.setBackground(new ColorDrawable(Color.TRANSPARENT));

        // 设置左右边距和底部边距，使BottomSheet悬浮在nav_view上方
        ViewGroup.MarginLayoutParams params =
                (ViewGroup.MarginLayoutParams) bottomSheet.getLayoutParams();
        // 32dp side margins; at density 3.0 that is 96px on each side. The cast above requires the
        // sheet's layout params to support margins.
        int margin = dpToPx(32);
        params.leftMargin = margin;
        params.rightMargin = margin;
        params.bottomMargin = 0;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        bottomSheet.setLayoutParams(params);

        // Posted so it runs after layout, when the navigation view's height is known; the sheet is
        // then lifted by that height.
        bottomSheet.post(() -> {
            int navHeight = getBottomNavHeight();
            bottomSheet.setTranslationY(-navHeight);
        });
    }

    /**
     * Returns 0 when the activity has no such view, which leaves the sheet unshifted;
     * getMeasuredHeight covers a view that is measured but not yet laid out.
     */
    private int getBottomNavHeight() {
        View navView = requireActivity().findViewById(R.id.rv_recycler_navigation);
        if (navView == null) {
            return 0;
        }
        int height = navView.getHeight();
        return height == 0 ? navView.getMeasuredHeight() : height;
    }

    /**
     * Rounds to the nearest pixel: 32dp at density 2.625 gives exactly 84px.
     */
    private int dpToPx(int dp) {
        float density = getResources().getDisplayMetrics().density;
        return Math.round(dp * density);
    }

    /**
     * 加载上一次选择的数据
     */
    private void loadLastSelected() {
        // Preset values win over saved ones, and without a context the defaults stay.
        if (getContext() == null || hasInitialValues) return;

        SharedPreferences prefs = getContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        currentColor = prefs.getInt(KEY_LAST_COLOR, Color.BLACK);
        currentBrushSize = prefs.getFloat(KEY_LAST_BRUSH_SIZE, 5f);
    }

    /**
     * 保存当前选择的数据
     */
    private void saveLastSelected() {
        // apply writes asynchronously, so the call returns before the values reach disk.
        if (getContext() == null) return;

        getContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
                .edit()
                .putInt(KEY_LAST_COLOR, currentColor)
                .putFloat(KEY_LAST_BRUSH_SIZE, currentBrushSize)
                .apply();
    }

    private void initColorPicker() {
        // The color from the hue callback becomes currentColor directly, with no further
        // conversion.
        binding.colorPicker.setOnHueChangedListener((hue, color) -> {
            currentColor = color;
        });
        binding.colorPicker.setColor(currentColor);
    }

    private void initSeekBars() {
        float[] hsv = new float[3];
        // Both sliders start from the HSV form of currentColor, scaled from 0..1 to 0..100 and
        // truncated; a saturation of 0.756 starts at 75.
        Color.colorToHSV(currentColor, hsv);

        int satProgress = (int) (hsv[1] * 100);
        binding.seekSaturation.setProgress(satProgress);
        binding.seekSaturation.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Pushes the saturation into the picker and reads its recomputed color back. This
                // also runs on programmatic setProgress, for example from selectColor, since
                // fromUser is not checked.
                binding.colorPicker.setSaturation(progress / 100f);
                currentColor = binding.colorPicker.getColor();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        //亮度滑条
        int valProgress = (int) (hsv[2] * 100);
        binding.seekValue.setProgress(valProgress);
        binding.seekValue.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Same as saturation: the picker recomputes the color from the new brightness and
                // currentColor takes its result.
                binding.colorPicker.setValue(progress / 100f);
                currentColor = binding.colorPicker.getColor();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        //画笔粗细滑条
        int brushProgress = (int) ((currentBrushSize - 1f) * 2f);
        // Size maps to progress as (size - 1) * 2, the inverse of the listener's 1 + progress / 2,
        // clamped to 0..100. Size 5 gives 8, and size 60 clamps to 100, which reads back as 51.
        binding.seekBrushSize.setProgress(Math.min(100, Math.max(0, brushProgress)));
        // Shows the size truncated to an int, so 5.5 displays as 5.
        binding.tvBrushSize.setText(String.valueOf((int)currentBrushSize));
        binding.seekBrushSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress 0..100 gives sizes 1.0 to 51.0 in half steps; progress 9 gives 5.5.
                currentBrushSize = 1f + progress / 2f;
                binding.tvBrushSize.setText(String.valueOf((int)currentBrushSize));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    private void initHistoryColors() {
        // History is read once when the view is set up, so a color confirmed now appears only the
        // next time the sheet opens.
        List<Integer> history = loadHistoryColors();

        BaseAdapter<Integer, ItemColorBinding> historyAdapter = new BaseAdapter<>(R.layout.item_color);
        // Each swatch is painted and given a click that routes to selectColor; null items are
        // skipped.
        historyAdapter.setItemListener((b, item, position) -> {
            if (item == null) return;
            setColorBackground(b.viewColor, item);
            b.getRoot().setOnClickListener(v -> {
                selectColor(item);
            });
        });
        binding.rvHistoryColors.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        binding.rvHistoryColors.setAdapter(historyAdapter);
        historyAdapter.setNewInstance(history);
    }

    private void initPresetColors() {
        BaseAdapter<Integer, ItemColorBinding> presetAdapter = new BaseAdapter<>(R.layout.item_color);
        presetAdapter.setItemListener((b, item, position) -> {
            if (item == null) return;
            setColorBackground(b.viewColor, item);
            b.getRoot().setOnClickListener(v -> {
                selectColor(item);
            });
        });
        binding.rvPresetColors.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        binding.rvPresetColors.setAdapter(presetAdapter);
        // Arrays.asList gives the adapter a fixed-size list backed by PRESET_COLORS.
        presetAdapter.setNewInstance(Arrays.asList(PRESET_COLORS));
    }

    /**
     * 设置颜色色块背景，透明色显示特殊标识
     */
    private void setColorBackground(View view, int color) {
        // A transparent swatch cannot show as a fill, so it gets a two-layer outline instead.
        if (color == Color.TRANSPARENT) {
            // 透明色：使用 LayerDrawable 绘制虚线边框
            GradientDrawable bg = new GradientDrawable();
            bg.setShape(GradientDrawable.RECTANGLE);
            // The 8dp radius is converted to pixels; both layers share it so their outlines line
            // up.
            float radius = 8f * getResources().getDisplayMetrics().density;
            bg.setCornerRadius(radius);
            bg.setColor(Color.TRANSPARENT);
            // Stroke widths are raw pixels, not dp.
            bg.setStroke(2, Color.parseColor("#CCCCCC"));

            // 创建一个虚线边框层
            GradientDrawable dashedBg = new GradientDrawable();
            dashedBg.setShape(GradientDrawable.RECTANGLE);
            dashedBg.setCornerRadius(radius);
            dashedBg.setColor(Color.TRANSPARENT);
            // 虚线边框：线宽1px，虚线长8px，间隔4px，颜色为深灰色
            dashedBg.setStroke(1, Color.parseColor("#999999"), 8f, 4f);

            // 叠加两层实现透明背景+虚线边框
            LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{bg, dashedBg});
            view.setBackground(layerDrawable);
        } else {
            GradientDrawable bg = new GradientDrawable();
            bg.setShape(GradientDrawable.RECTANGLE);
            bg.setCornerRadius(8f * getResources().getDisplayMetrics().density);
            bg.setColor(color);
            // 浅色添加边框
            if (isLightColor(color)) {
                // Only colors that isLightColor accepts get the gray outline: white and yellow do,
                // red and cyan do not.
                bg.setStroke(2, Color.parseColor("#CCCCCC"));
            }
            view.setBackground(bg);
        }
    }

    /**
     * 判断颜色是否为浅色
     */
    private boolean isLightColor(int color) {
        // Weighted brightness on a 0..255 scale. White gives 255, yellow about 225.9 and cyan
        // about 178.8, so only values above 200 count as light.
        double brightness = (Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114) / 1000.0;
        return brightness > 200;
    }

    /**
     * 选择颜色，更新选择器和滑块状态
     */
    private void selectColor(int color) {
        // setProgress fires the slider listeners when the value actually changes, and they read
        // the picker's color back into currentColor. The final value therefore comes from the
        // picker after these updates.
        currentColor = color;
        binding.colorPicker.setColor(color);
        float[] hsv = new float[3];
        Color.colorToHSV(currentColor, hsv);
        binding.seekSaturation.setProgress((int) (hsv[1] * 100));
        binding.seekValue.setProgress((int) (hsv[2] * 100));
    }

    private void initConfirmButton() {
        // Saves history and last selection, then passes currentColor as it stands at click time;
        // the sheet is dismissed even when no listener is set.
        binding.btnConfirm.setOnClickListener(v -> {
            // 保存到历史记录
            saveToHistory(currentColor);
            // 保存选择状态
            saveLastSelected();
            // 回调通知
            if (listener != null) {
                listener.onColorSelected(currentColor,currentBrushSize);
            }
            dismiss();
        });
    }

    /**
     * 从 SharedPreferences 加载历史颜色列表
     */
    private List<Integer> loadHistoryColors() {
        // Returns an empty mutable list when detached or nothing is stored; saveToHistory relies
        // on that mutability.
        List<Integer> list = new ArrayList<>();
        if (getContext() == null) return list;

        SharedPreferences prefs = getContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        String saved = prefs.getString(KEY_HISTORY_COLORS, "");
        if (!saved.isEmpty()) {
            // Colors are stored as comma-joined signed ints, e.g. black is -16777216; parts that
            // fail to parse are dropped silently.
            String[] parts = saved.split(",");
            for (String part : parts) {
                try {
                    list.add(Integer.parseInt(part));
                } catch (NumberFormatException ignored) {
                }
            }
        }
        return list;
    }

    /**
     * 保存颜色到历史记录
     */
    private void saveToHistory(int color) {
        if (getContext() == null) return;

        // Boxing with Integer.valueOf makes remove delete the value, not an index. An existing
        // entry moves to the front: [A,B,C] plus B becomes [B,A,C]. With eight entries plus a new
        // color, the last one is dropped.
        List<Integer> history = loadHistoryColors();
        // 移除已存在的相同颜色
        history.remove(Integer.valueOf(color));
        // 添加到开头
        history.add(0, color);
        // 移除超出上限的旧颜色
        while (history.size() > MAX_HISTORY_SIZE) {
            history.remove(history.size() - 1);
        }

        // 保存到 SharedPreferences
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < history.size(); i++) {
            if (i > 0) sb.append(",");
            sb.append(history.get(i));
        }
        getContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
                .edit()
                .putString(KEY_HISTORY_COLORS, sb.toString())
                .apply();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the binding along with the view tree; nothing may touch binding after this.
        binding = null;
    }

    /**
     * A boxed Integer array, so Arrays.asList yields the List<Integer> the adapter needs.
     * Transparent comes first and gets the dashed swatch.
     */
    private static final Integer[] PRESET_COLORS = {
            Color.TRANSPARENT,
            Color.BLACK, Color.WHITE, Color.RED, Color.parseColor("#FF9800"),
            Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE,
            Color.parseColor("#9C27B0"),
            Color.parseColor("#E91E63"),
            Color.parseColor("#795548"),
            Color.GRAY
    };
}
