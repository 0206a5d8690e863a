/*
 * Runs the drawing page: a CanvasView with a DrawingManager that holds the current tool settings,
 * and a CanvasManager that holds layers and undo/redo history. init wires the canvas, the
 * undo/redo and settings buttons, the tool bar built from Navigation values, and the LiveData
 * observers. Tool bar clicks open picker dialogs, and the listener methods implemented here pass
 * each choice to DrawingManager, or each layer edit to CanvasManager. CanvasManager is only
 * created after a posted callback runs, so every use of it first checks for null. Canvas settings
 * from Event scale the canvas container and set its background, and saving renders the scaled
 * container to a bitmap and records the saved file in the database.
 */
package com.example.projectcollection2.fragment;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.example.projectcollection2.BaseAdapter;
import com.example.projectcollection2.BaseFragment;
import com.example.projectcollection2.Event;
import com.example.projectcollection2.R;
import com.example.projectcollection2.activity.CanvasActivity;
import com.example.projectcollection2.bean.CanvasHistory;
import com.example.projectcollection2.bean.CanvasSettings;
import com.example.projectcollection2.bean.Layer;
import com.example.projectcollection2.bean.Navigation;
import com.example.projectcollection2.bean.PenStyle;
import com.example.projectcollection2.bean.ShapeConfig;
import com.example.projectcollection2.databinding.FragmentPage1Binding;
import com.example.projectcollection2.databinding.ItemNavigationBinding;
import com.example.projectcollection2.manager.CanvasManager;
import com.example.projectcollection2.manager.DrawingManager;
import com.example.projectcollection2.sql.DataBase;
import com.example.projectcollection2.tools.AppUtils;
import com.example.projectcollection2.tools.FileUtils;
import com.example.projectcollection2.view.CanvasView;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Page1Fragment extends BaseFragment<FragmentPage1Binding> implements PenStylePickerFragment.PenStyleSelectListener, EraserSizePickerFragment.OnEraserSizeSelectedListener, ColorPickerFragment.OnColorSelectedListener,
        LayerManagerFragment.OnLayerChangeListener, ShapeToolFragment.OnShapeConfigChangeListener{
    private DrawingManager drawingManager;
    /**
     * Null until the posted construction in initCanvas or ensureCanvasManager has run.
     */
    private CanvasManager canvasManager;
    private CanvasView canvasView;
    /**
     * Width and height scales applied to the container, to saved bitmaps and to the extras passed
     * to CanvasActivity; they stay at SIZE_DEFAULT until settings arrive.
     */
    private float currentWidthScale = CanvasSettings.SIZE_DEFAULT;
    private float currentHeightScale = CanvasSettings.SIZE_DEFAULT;
    private int currentBackgroundType = CanvasSettings.BG_WHITE;
    /**
     * Running corner-radius animators keyed by adapter position, so a deselected item can cancel
     * its animation before it gets an oval background; otherwise the animator would keep replacing
     * that background.
     */
    private final Map<Integer, ValueAnimator> animatorMap = new HashMap<>();

    @Override
    protected void init() {
        // initCanvas runs first because the later steps and the tool callbacks use canvasView and
        // drawingManager.
        initCanvas();
        initTopButtons();
        initNavigation();
        initCanvasObserver();
        initEventObservers();
    }

    private void initCanvas() {
        canvasView = binding.cvCanvas;
        drawingManager = new DrawingManager(canvasView);
        // post defers construction to a later pass of the main thread's message queue, so
        // canvasManager is null until then.
        canvasView.post(() -> {
            canvasManager = new CanvasManager(canvasView);
        });
        // Every stroke, shape, fill or eraser stroke starts with a down event: the active layer
        // is saved first so that undo can bring it back.
        canvasView.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN && canvasManager != null) {
                canvasManager.saveState();
            }
            // Returning false leaves the event unconsumed, so the view's own touch handling still
            // draws; the listener only takes the snapshot.
            return false;
        });
    }

    private void initCanvasObserver() {
        Event.canvasSettings.observe(this, settings -> {
            // A null value is ignored and the previous scales and background stay in effect.
            if (settings == null) return;
            currentWidthScale = settings.getWidthScale();
            currentHeightScale = settings.getHeightScale();
            // The scale is applied to the container rather than the canvas, so the saved bitmap
            // must apply the same factors itself.
            binding.flCanvasContainer.setScaleX(currentWidthScale);
            binding.flCanvasContainer.setScaleY(currentHeightScale);
            currentBackgroundType = settings.getBackgroundType();
            updateCanvasBackground(currentBackgroundType);
        });
    }

    private void updateCanvasBackground(int backgroundType) {
        canvasView.setBackgroundType(backgroundType);
    }

    private void initEventObservers() {
        Event.clearCanvas.observe(this, isClear -> {
            // Only a true value clears. The history is cleared along with the layers, so the
            // cleared drawing cannot be brought back by undo.
            if (isClear != null && isClear) {
                drawingManager.clear();
                if (canvasManager != null) {
                    canvasManager.clearLayers();
                    canvasManager.clearHistory();
                }
            }
        });

        Event.saveCanvas.observe(this, isSave -> {
            if (isSave != null && isSave) {
                saveCanvasToGallery();
            }
        });
    }

    private void saveCanvasToGallery() {
        final View view = binding.flCanvasContainer;
        // Before layout the size is zero, and Bitmap.createBitmap throws on a zero width or
        // height.
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            return;
        }
        // The bitmap matches the on-screen scaled size: a 1000x800 container with scales 1.5 and
        // 1.0 gives a 1500x800 bitmap, and scaling the canvas by the same factors makes view.draw
        // fill it.
        int bmp_w = (int) (view.getWidth() * currentWidthScale);
        int bmp_h = (int) (view.getHeight() * currentHeightScale);
        Bitmap bitmap = Bitmap.createBitmap(bmp_w, bmp_h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.scale(currentWidthScale, currentHeightScale);
        view.draw(canvas);
        FileUtils.saveBitmap(requireContext(), bitmap, (Object[] objects) -> {
            // objects[0] says whether objects[1] is a content Uri string that must be converted to
            // a file path; otherwise objects[1] is already the path. The path is then stored with
            // the current time, and a success message is posted.
            String path = (boolean) objects[0] ? FileUtils.getPathFromUri(requireContext(),Uri.parse((String) objects[1])) : (String) objects[1];
            CanvasHistory history = new CanvasHistory(path,System.currentTimeMillis());
            DataBase.getInstance().canvasHistoryDao().insert(history);
            Event.saveCanvasSuccess.setValue("画板已保存到相册");
        });
    }

    private void initTopButtons() {
        binding.ivRevoke.setOnClickListener(v -> onRevokeClick());
        binding.ivRedo.setOnClickListener(v -> onRedoClick());
        binding.ivCanvas.setOnClickListener(v -> onCanvasClick());
    }

    private void initNavigation() {
        final BaseAdapter<Navigation, ItemNavigationBinding> adapter = new BaseAdapter<>(R.layout.item_navigation);
        adapter.setItemListener((binding, data, position) -> {
            if (data == null) {
                return;
            }
            binding.tvText.setText(data.getName());
            // Selection comes from the adapter, so every rebind redraws each item in its selected
            // or unselected style.
            boolean isSelected = adapter.getSelect() == position;
            binding.ivImage.setImageResource(data.getImage());
            binding.tvText.setTextColor(AppUtils.getColor(isSelected ? R.color.style_color : android.R.color.darker_gray));
            binding.tvText.setTypeface(isSelected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            int bg = Color.parseColor(data.getBackgroundColor());
            if (isSelected) {
                // The selected item animates its corner radius from 36 to 8 over 500 ms, building
                // a new rounded drawable with the item's colour and a 1-pixel stroke on each
                // frame.
                ValueAnimator animator = ValueAnimator.ofFloat(36f, 8f);
                animator.setDuration(500);
                animator.addUpdateListener(animation -> {
                    float radius = (float) animation.getAnimatedValue();
                    GradientDrawable drawable = new GradientDrawable();
                    drawable.setCornerRadius(radius);
                    drawable.setColor(bg);
                    drawable.setStroke(1, Color.parseColor("#392425"));
                    binding.ivImage.setBackground(drawable);
                });
                animator.start();
                animatorMap.put(position, animator);
            } else {
                // An unselected item stops any animator still stored for its position, then gets a
                // static oval.
                ValueAnimator old = animatorMap.get(position);
                if (old != null) {
                    old.cancel();
                    animatorMap.remove(position);
                }
                GradientDrawable drawable = new GradientDrawable();
                drawable.setShape(GradientDrawable.OVAL);
                drawable.setColor(bg);
                drawable.setStroke(1, Color.parseColor("#392425"));
                binding.ivImage.setBackground(drawable);
            }
            binding.getRoot().setOnClickListener(view -> {
                // The click first updates the selection and refreshes the list, then runs the tool
                // for that position.
                adapter.setSelectAndRefresh(position);
                handleToolClick(position);
            });
        });

        adapter.setNewInstance(Arrays.asList(Navigation.values()));
        // One column per Navigation value keeps every tool in a single row.
        binding.rvRecyclerNavigation.setLayoutManager(new GridLayoutManager(requireContext(), Navigation.values().length));
        binding.rvRecyclerNavigation.setAdapter(adapter);

    }

    private void handleToolClick(int position) {
        // Positions are indexes into Navigation.values(), so the enum order decides which tool
        // each item opens; a position above 5 does nothing.
        switch (position) {
            case 0://画笔
                onPenClick();
                break;
            case 1://橡皮
                onEraserClick();
                break;
            case 2://调色盘
                onColorClick();
                break;
            case 3://填充
                onFillClick();
                break;
            case 4://形状
                onShapeClick();
                break;
            case 5://图层
                onLayerClick();
                break;
        }
    }

    private void onRevokeClick() {
        if (canvasManager != null) {
            canvasManager.undo();
        }
    }

    private void onRedoClick() {
        if (canvasManager != null) {
            canvasManager.redo();
        }
    }

    private void onCanvasClick() {
        Intent intent = new Intent(requireContext(), CanvasActivity.class);
        // The current scales and background type go to CanvasActivity as extras.
        intent.putExtra("widthScale", currentWidthScale);
        intent.putExtra("heightScale", currentHeightScale);
        intent.putExtra("backgroundType", currentBackgroundType);
        startActivity(intent);
    }

    private void onPenClick() {
        // The picker opens with the pen style that is currently active.
        PenStylePickerFragment fragment = PenStylePickerFragment.newInstance(drawingManager.getPenStyle());
        fragment.setPenStyleSelectListener(this);
        fragment.show(getParentFragmentManager(), fragment.getTag());
    }

    @Override
    public void onPenStyleSelected(int style) {
        drawingManager.setPenStyle(style);
    }

    private void onEraserClick() {
        EraserSizePickerFragment fragment = new EraserSizePickerFragment();
        fragment.setListener(this);
        fragment.show(getParentFragmentManager(), fragment.getTag());
    }

    @Override
    public void onEraserSizeSelected(float size) {
        drawingManager.setEraser(size);
    }

    private void onColorClick() {
        ColorPickerFragment fragment = new ColorPickerFragment();
        fragment.setListener(this);
        fragment.show(getParentFragmentManager(), fragment.getTag());
    }

    @Override
    public void onColorSelected(int color, float brushSize) {
        // Colour and brush size arrive together and are both applied.
        drawingManager.setColor(color);
        drawingManager.setBrushSize(brushSize);
    }

    private void onFillClick() {
        // Fill has no dialog and switches the tool directly.
        drawingManager.setFillTool();
    }

    private void onShapeClick() {
        ShapeToolFragment fragment = new ShapeToolFragment();
        if (drawingManager != null) {
            // The dialog starts from the current shape settings when the drawing manager exists.
            fragment.setInitialConfig(drawingManager.getShapeConfig());
        }
        fragment.setListener(this);
        fragment.show(getParentFragmentManager(), fragment.getTag());
    }

    private void onLayerClick() {
        LayerManagerFragment fragment = new LayerManagerFragment();
        fragment.setListener(this);
        fragment.show(getParentFragmentManager(), fragment.getTag());
        // Called after the dialog is shown, so the layer callbacks can find a manager; if the
        // posted creation has not run yet, any callback in between skips CanvasManager.
        ensureCanvasManager();
    }


    // 图层变更回调：将图层管理中的改动交给 CanvasManager 处理
    @Override
    public void onLayerAdded(Layer layer) {
        say("已添加新图层: " + layer.getName());
        if (canvasManager != null) {
            canvasManager.addLayer(layer);
        }
    }

    private void ensureCanvasManager() {
        if (canvasManager == null) {
            canvasView.post(() -> {
                // Checked again inside the post, because the post from initCanvas or an earlier
                // call may already have created the manager.
                if (canvasManager == null) {
                    canvasManager = new CanvasManager(canvasView);
                }
            });
        }
    }

    @Override
    public void onLayerDeleted(Layer layer) {
        say("已删除图层: " + layer.getName());
        if (canvasManager != null) {
            // CanvasManager deletes by index, so the layer's id is searched in the current list.
            // If no id matches, nothing is deleted.
            List<Layer> layers = canvasManager.getAllLayers();
            for (int i = 0; i < layers.size(); i++) {
                if (layers.get(i).getId() == layer.getId()) {
                    canvasManager.deleteLayer(i);
                    break;
                }
            }
        }
    }

    @Override
    public void onLayerVisibilityChanged(Layer layer) {
        String status = layer.isVisible() ? "显示" : "隐藏";
        say("图层 " + layer.getName() + " 已" + status);
        if (canvasManager != null) {
            // As with deletion, the id is mapped to the layer's current index; an unknown id
            // changes nothing.
            List<Layer> layers = canvasManager.getAllLayers();
            for (int i = 0; i < layers.size(); i++) {
                if (layers.get(i).getId() == layer.getId()) {
                    canvasManager.setLayerVisibility(i, layer.isVisible());
                    break;
                }
            }
        }
    }

    @Override
    public void onLayerOrderChanged(List<Layer> layers) {
        say("图层顺序已调整");
        if (canvasManager != null) {
            // The whole new list is handed over, and CanvasManager applies the new order.
            canvasManager.reorderLayers(layers);
        }
    }

    @Override
    public void onLayerSelected(Layer layer) {
        if (canvasManager != null) {
            // Selection is passed by id, with no index lookup.
            canvasManager.setActiveLayerById(layer.getId());
        }
    }

    @Override
    public void onLayerReset() {
        say("图层已重置");

        if (canvasManager != null) {
            canvasManager.resetLayers();
            // History is cleared with the reset, so undo cannot restore the layers from before the
            // reset.
            canvasManager.clearHistory();
        }

        if (drawingManager != null) {
            // The drawing tool also returns to a hard round black pen of size 5.
            drawingManager.setPenStyle(PenStyle.STYLE_HARD_ROUND);
            drawingManager.setColor(Color.BLACK);
            drawingManager.setBrushSize(5f);
        }
    }

    @Override
    public void onShapeConfigChanged(ShapeConfig config) {
        // A null config is ignored and the previous shape settings stay.
        if (drawingManager != null && config != null) {
            drawingManager.setShapeConfig(config);
        }
    }
}
