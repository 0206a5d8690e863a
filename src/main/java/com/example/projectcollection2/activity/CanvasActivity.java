/*
 * Hosts the controls for the drawing screen. It reads the starting width scale, height scale and
 * background code from the launching Intent, shows them in two spinners and four background
 * buttons, and publishes a fresh CanvasSettings on Event.canvasSettings whenever any of them
 * changes. Clearing and saving are requested by posting true to Event.clearCanvas and
 * Event.saveCanvas, and the save result comes back through Event.saveCanvasSuccess. A three-column
 * grid lists saved CanvasHistory images from the database and reloads after each save result or
 * history change.
 */
package com.example.projectcollection2.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.recyclerview.widget.GridLayoutManager;

import com.bumptech.glide.Glide;
import com.example.projectcollection2.ADActivity2;
import com.example.projectcollection2.BaseAdapter;
import com.example.projectcollection2.Event;
import com.example.projectcollection2.R;
import com.example.projectcollection2.bean.CanvasHistory;
import com.example.projectcollection2.bean.CanvasSettings;
import com.example.projectcollection2.databinding.ActivityCanvasBinding;
import com.example.projectcollection2.databinding.ItemHistoryImageBinding;
import com.example.projectcollection2.dialog.MyDialog;
import com.example.projectcollection2.sql.DataBase;
import com.example.projectcollection2.tools.permission.PermissionUtils;

import java.util.List;

public class CanvasActivity extends ADActivity2<ActivityCanvasBinding> {
    /**
     * Labels shown in both spinners; spinner position i selects SCALES[i], so the two arrays must
     * keep the same length and order.
     */
    private static final String[] SIZES = {"默认", "中等", "小"};
    private static final float[] SCALES = {CanvasSettings.SIZE_DEFAULT, CanvasSettings.SIZE_MEDIUM, CanvasSettings.SIZE_SMALL};
    
    private BaseAdapter<CanvasHistory, ItemHistoryImageBinding> historyAdapter;
    
    /**
     * Width and height start at the default and are overwritten first by getIntentData and later
     * by spinner choices; updateSettings reads these together with the background code.
     */
    private float currentWidthScale = CanvasSettings.SIZE_DEFAULT;
    private float currentHeightScale = CanvasSettings.SIZE_DEFAULT;
    /**
     * One of the CanvasSettings BG_ codes. The default (white) matches the fallback used in
     * getIntentData.
     */
    private int currentBackgroundType = CanvasSettings.BG_WHITE;
    
    /**
     * getIntentData runs before the setup helpers because initBackgroundSelection and
     * initSizeSelection read the current fields to pick the initially checked button and spinner
     * item.
     */
    @Override
    protected void init() {
        // 获取传递的参数
        getIntentData();
        
        initTitleBar();
        initButtons();
        initBackgroundSelection();
        initSizeSelection();
        initHistory();
        initObservers();
    }
    
    @Override
    protected boolean black() {
        return true;
    }
    
    @Override
    protected boolean setStateBar() {
        return true;
    }
    
    // 从启动Intent中获取数据
    private void getIntentData() {
        // Missing extras fall back to the same defaults as the field initialisers, so a bare
        // Intent yields default width, default height and a white background.
        Intent intent = getIntent();
        if (intent != null) {
            // 获取宽度、高度和背景色参数
            currentWidthScale = intent.getFloatExtra("widthScale", CanvasSettings.SIZE_DEFAULT);
            currentHeightScale = intent.getFloatExtra("heightScale", CanvasSettings.SIZE_DEFAULT);
            currentBackgroundType = intent.getIntExtra("backgroundType", CanvasSettings.BG_WHITE);
        }
    }
    
    private void initTitleBar() {
        binding.tbTitle.addDefaultLeftBack(R.mipmap.activity_back);
        binding.tbTitle.leftImg.setOnClickListener(v -> finish());
        binding.tbTitle.binding.title.setText("画布");
    }
    
    private void initButtons() {
        // 清空按钮
        binding.ivClean.setOnClickListener(v -> {
            // Clearing happens only after confirmation: the callback gets the dialog as
            // objects[0], dismisses it and then posts true to Event.clearCanvas.
            MyDialog.openTipsDialog(this, "是否清空画布？", "确定", objects -> {
                ((MyDialog) objects[0]).dismiss();
                Event.clearCanvas.setValue(true);
            });
        });
        
        // 保存按钮
        binding.ivSave.setOnClickListener(v -> {
            // The save request is posted only from the permission callback; its outcome arrives
            // later through the saveCanvasSuccess observer, which shows the message and reloads
            // the history.
            PermissionUtils.checkPermissions(this, "需要存储权限保存图片",
                    PermissionUtils.media_image(), objects -> {
                        say("正在保存中...");
                        Event.saveCanvas.setValue(true);
                    });
        });
        
        // 历史记录 - 更多按钮
        binding.tvMore.setOnClickListener(v -> {
            Intent intent = new Intent(this, HistoryActivity.class);
            startActivity(intent);
        });
    }
    
    private void initBackgroundSelection() {
        // 根据当前背景类型设置选中状态
        updateBackgroundUI(currentBackgroundType);
        
        // 设置点击事件
        binding.rbGray.setOnClickListener(v -> onBackgroundSelected(CanvasSettings.BG_GRAY));
        binding.rbWhite.setOnClickListener(v -> onBackgroundSelected(CanvasSettings.BG_WHITE));
        binding.rbBlack.setOnClickListener(v -> onBackgroundSelected(CanvasSettings.BG_BLACK));
        binding.rbGrid.setOnClickListener(v -> onBackgroundSelected(CanvasSettings.BG_GRID));
    }
    
    /**
     * All four buttons are unchecked before one is checked, so only the chosen one stays checked
     * whatever was checked before; an unknown type leaves all four unchecked.
     */
    private void updateBackgroundUI(int type) {
        // 清除所有选中状态
        binding.rbGray.setChecked(false);
        binding.rbWhite.setChecked(false);
        binding.rbBlack.setChecked(false);
        binding.rbGrid.setChecked(false);
        
        // 根据类型设置对应的选中状态
        switch (type) {
            case CanvasSettings.BG_GRID:
                binding.rbGrid.setChecked(true);
                break;
            case CanvasSettings.BG_GRAY:
                binding.rbGray.setChecked(true);
                break;
            case CanvasSettings.BG_WHITE:
                binding.rbWhite.setChecked(true);
                break;
            case CanvasSettings.BG_BLACK:
                binding.rbBlack.setChecked(true);
                break;
        }
    }
    
    /**
     * Applies a background choice in order: UI first, then the field, then a new settings snapshot
     * that still carries the current width and height scales.
     */
    private void onBackgroundSelected(int type) {
        updateBackgroundUI(type);
        currentBackgroundType = type;
        updateSettings();
    }
    
    private void initSizeSelection() {
        // 设置宽度和高度比例选择
        setupSpinner(binding.spWidth, currentWidthScale, scale -> {
            currentWidthScale = scale;
            updateSettings();
        });
        
        setupSpinner(binding.spHeight, currentHeightScale, scale -> {
            currentHeightScale = scale;
            updateSettings();
        });
    }
    
    private void setupSpinner(Spinner spinner, float initialScale, ScaleListener listener) {
        // 设置适配器
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_item, SIZES);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        
        // 根据初始scale设置选中项
        int initialIndex = 0; // 默认选择"默认"
        // Exact float comparison. Only the values SIZE_MEDIUM and SIZE_SMALL from SCALES select
        // their items, and any other scale, such as 0.5f, shows the first item.
        if (initialScale == CanvasSettings.SIZE_MEDIUM) {
            initialIndex = 1; // "中等"
        } else if (initialScale == CanvasSettings.SIZE_SMALL) {
            initialIndex = 2; // "小"
        }
        // The selection is set before the listener is attached, but Spinner still reports its
        // current selection once laid out, so each spinner may publish settings once at startup.
        spinner.setSelection(initialIndex);
        
        // 设置选择监听
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // position is 0 to 2 from the three-entry adapter; e.g. picking 中等 (position 1)
                // passes SIZE_MEDIUM, which the caller's listener stores and republishes.
                float scale = SCALES[position];
                listener.onScaleChanged(scale);
            }
            
            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });
    }
    
    // 发布当前画布设置
    private void updateSettings() {
        // Each call builds a new object from all three fields, so any single change re-sends
        // width, height and background together.
        Event.canvasSettings.setValue(new CanvasSettings(
                currentWidthScale, currentHeightScale, currentBackgroundType));
    }
    
    private void initHistory() {
        // 设置历史记录列表
        historyAdapter = new BaseAdapter<>(R.layout.item_history_image);
        binding.rvHistory.setLayoutManager(new GridLayoutManager(this, 3));
        binding.rvHistory.setAdapter(historyAdapter);
        
        // 添加点击监听，直接打开预览
        historyAdapter.setItemListener((holder, item, position) -> {
            Glide.with(this).load(item.path).into(holder.ivImage);
            
            // 添加点击预览
            holder.getRoot().setOnClickListener(v -> {
                Intent intent = new Intent(this, PhotoViewActivity.class);
                intent.putExtra("image_path", item.path);
                startActivity(intent);
            });
        });
        
        // 加载历史记录
        loadHistory();
    }
    
    /**
     * Replaces the adapter's entire list with whatever getAll returns; init and both observers
     * call this to refresh.
     */
    private void loadHistory() {
        // 从数据库加载历史图片
        List<CanvasHistory> history = DataBase.getInstance().canvasHistoryDao().getAll();
        historyAdapter.setNewInstance(history);
    }
    
    private void initObservers() {
        // 监听保存结果
        Event.saveCanvasSuccess.observe(this, success -> {
            // A null result is ignored; any other value is shown with say and triggers a reload so
            // the newly saved image appears.
            if (success != null) {
                say(success);
                // 刷新历史记录
                loadHistory();
            }
        });
        
        // 监听历史记录变化
        Event.historyChanged.observe(this, changed -> {
            // Only a non-null true reloads; false or null leaves the list unchanged.
            if (changed != null && changed) {
                // 刷新历史记录列表
                loadHistory();
            }
        });
    }
    
    // 尺寸变化监听接口
    private interface ScaleListener {
        /**
         * Receives the SCALES entry that matches the chosen spinner position.
         */
        void onScaleChanged(float scale);
    }
}
