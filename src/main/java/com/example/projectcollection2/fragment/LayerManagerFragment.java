/*
 * Shows a bottom sheet listing drawing layers that the user can add, hide, lock, reorder by
 * long-press dragging, delete by swiping, or reset to one default layer. The list and a running id
 * counter are stored in SharedPreferences as a JSON array plus an int. onViewCreated loads them
 * before the RecyclerView is built, so the adapter always gets a list with at least one layer.
 * Each edit changes the list, saves it, refreshes the adapter and then calls the optional
 * listener. onStart restyles the sheet so it has side margins and is raised over the host
 * activity's bottom navigation.
 */
package com.example.projectcollection2.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.projectcollection2.BaseAdapter;
import com.example.projectcollection2.R;
import com.example.projectcollection2.bean.Layer;
import com.example.projectcollection2.databinding.FragmentLayerManagerBinding;
import com.example.projectcollection2.databinding.ItemLayerBinding;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LayerManagerFragment extends BottomSheetDialogFragment {
    private FragmentLayerManagerBinding binding;
    private BaseAdapter<Layer, ItemLayerBinding> layerAdapter;
    /**
     * The one list shown by the adapter; every edit changes this list in place and then calls a
     * notify method on layerAdapter.
     */
    private List<Layer> layers = new ArrayList<>();
    /**
     * Highest id handed out so far. The add button increments it and uses it as both the new id
     * and the name number. Deleting never lowers it, so ids stay unique until a reset sets it back
     * to 1.
     */
    private int layerCount = 0;
    private ItemTouchHelper itemTouchHelper;
    /**
     * Every callback is skipped while this is null, so events before setListener are not reported.
     */
    private OnLayerChangeListener listener;

    // SharedPreferences 键名
    private static final String PREF_NAME = "layer_manager_prefs";
    private static final String KEY_LAYER_COUNT = "layer_count";
    /**
     * This key and KEY_LAYER_COUNT are always written together in one editor commit, so a later
     * load sees a matching pair.
     */
    private static final String KEY_LAYERS = "layers_data";

    /**
     * Callbacks run only after the change is already saved. onLayerOrderChanged receives the live
     * list, not a copy. Toggling a lock fires no callback.
     */
    public interface OnLayerChangeListener {
        void onLayerAdded(Layer layer);
        void onLayerVisibilityChanged(Layer layer);
        void onLayerDeleted(Layer layer);
        void onLayerOrderChanged(List<Layer> layers);
        void onLayerSelected(Layer layer);
        void onLayerReset();
    }

    public void setListener(OnLayerChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentLayerManagerBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loading must come first: initRecyclerView hands layers to the adapter, and loading
        // guarantees the list is not empty.
        loadLayersFromStorage();
        initRecyclerView();
        initAddButton();
        initResetButton();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs here rather than in onViewCreated because the dialog window and its
        // design_bottom_sheet view exist by the time the fragment starts.
        applyBottomSheetStyle();
    }

    /**
     * 应用BottomSheet样式
     * 1. 设置左右边距50dp
     * 2. 对齐到底部且与M-nav重叠
     * 3. 设置透明背景
     */
    private void applyBottomSheetStyle() {
        // getDialog is null when the fragment is not shown as a dialog; styling is then skipped.
        if (getDialog() != null) {
            View bottomSheet = getDialog().findViewById(com.google.android.material.R.id.design_bottom_sheet);
            if (bottomSheet != null) {
                // 设置背景色为透明
                bottomSheet.setBackground(new ColorDrawable(Color.TRANSPARENT));

                // 计算左右边距（50dp转换为px）
                int margin = dpToPx(50);

                // 设置ViewGroup.MarginLayoutParams
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) bottomSheet.getLayoutParams();
                // At a density of 3.0, dpToPx(50) gives 150 px on each side.
                params.leftMargin = margin;
                params.rightMargin = margin;
                // 底部边距设置为0
                params.bottomMargin = 0;
                // 宽度设为MATCH_PARENT
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                bottomSheet.setLayoutParams(params);

                // 延迟执行：向上移动底部导航菜单高度的距离
                bottomSheet.post(() -> {
                    // Posted so it runs after the layout pass, when the navigation view has a real
                    // height. A negative translation lifts the sheet by that height; if no
                    // navigation view is found the overlap is 0 and nothing moves.
                    int overlap = getBottomNavHeight();
                    bottomSheet.setTranslationY(-overlap);
                });
            }
        }
    }

    /**
     * 获取底部导航菜单高度
     */
    private int getBottomNavHeight() {
        // Looks the view up in the host activity, not in the sheet. requireActivity throws if the
        // fragment is detached.
        View bottomNav = requireActivity().findViewById(R.id.rv_recycler_navigation);
        if (bottomNav != null) {
            int height = bottomNav.getHeight();
            // getHeight is 0 before the view has been laid out, so the measured height is used
            // instead; that too can be 0.
            if (height == 0) {
                // 如果高度还未计算，使用测量高度
                height = bottomNav.getMeasuredHeight();
            }
            return height;
        }
        return 0;
    }

    private int dpToPx(int dp) {
        // Rounds to the nearest pixel: 50 dp at density 2.75 is 137.5, which becomes 138.
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    /**
     * 从本地存储加载图层数据
     */
    private void loadLayersFromStorage() {
        // Without a context nothing is read, and the list keeps whatever it already held.
        if (getContext() == null) return;

        SharedPreferences prefs = getContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        layerCount = prefs.getInt(KEY_LAYER_COUNT, 0);

        String layersJson = prefs.getString(KEY_LAYERS, "");
        // Cleared first so that a recreated view calling this again does not append duplicate
        // layers.
        layers.clear();

        if (!layersJson.isEmpty()) {
            // A malformed entry throws and ends the loop. Layers parsed before it are kept; if
            // none were parsed, the default layer below takes over.
            try {
                JSONArray jsonArray = new JSONArray(layersJson);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject obj = jsonArray.getJSONObject(i);
                    // Each object needs the same four keys that saveLayersToStorage writes: id,
                    // name, visible and locked.
                    Layer layer = new Layer(
                            obj.getInt("id"),
                            obj.getString("name")
                    );
                    layer.setVisible(obj.getBoolean("visible"));
                    layer.setLocked(obj.getBoolean("locked"));
                    layers.add(layer);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // 如果没有图层，创建一个默认图层
        if (layers.isEmpty()) {
            // Covers both nothing stored and a failed parse. The result is a single layer with id
            // 1, named as the add button would name it ("图层%02d" with 1 gives "图层01"). It is saved
            // at once so storage matches the screen.
            layerCount = 1;
            layers.add(new Layer(1, "图层01"));
            saveLayersToStorage();
        }
    }

    /**
     * 将图层数据保存到本地存储
     */
    private void saveLayersToStorage() {
        // Without a context the current state is simply not persisted.
        if (getContext() == null) return;

        try {
            JSONArray jsonArray = new JSONArray();
            // Saved in list order, index 0 being the top row, so drag reordering survives a
            // reload.
            for (Layer layer : layers) {
                JSONObject obj = new JSONObject();
                obj.put("id", layer.getId());
                obj.put("name", layer.getName());
                obj.put("visible", layer.isVisible());
                obj.put("locked", layer.isLocked());
                jsonArray.put(obj);
            }

            SharedPreferences prefs = getContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            // apply writes asynchronously; putting both keys in one edit keeps them consistent.
            prefs.edit()
                    .putString(KEY_LAYERS, jsonArray.toString())
                    .putInt(KEY_LAYER_COUNT, layerCount)
                    .apply();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initRecyclerView() {
        layerAdapter = new BaseAdapter<Layer, ItemLayerBinding>(R.layout.item_layer);

        layerAdapter.setItemListener((binding, data, position) -> {
            // Click listeners capture the layer's id, not its position, so they still act on the
            // right layer after rows move.
            if (data == null) return;

            // 设置Layer ID为tag
            binding.getRoot().setTag(data.getId());

            binding.tvLayerName.setText(data.getName());

            // 可见性图标
            binding.ivVisibility.setImageResource(
                    data.isVisible() ? R.drawable.ic_visibility : R.drawable.ic_visibility_off
            );

            // 锁定图标
            binding.ivLock.setImageResource(
                    data.isLocked() ? R.drawable.ic_lock : R.drawable.ic_lock_open
            );

            // 点击可见性图标
            binding.ivVisibility.setOnClickListener(v -> {
                // 获取当前Layer对象（确保数据最新）
                Layer currentLayer = findLayerById(data.getId());
                // Null when the layer was deleted after this row was bound; the click is then
                // ignored.
                if (currentLayer != null) {
                    currentLayer.setVisible(!currentLayer.isVisible());
                    saveLayersToStorage();
                    // A full refresh is used so this row's icon is redrawn from the updated flag.
                    layerAdapter.notifyDataSetChanged();
                    if (listener != null) {
                        listener.onLayerVisibilityChanged(currentLayer);
                    }
                }
            });

            // 点击锁定图标
            binding.ivLock.setOnClickListener(v -> {
                // 获取当前Layer对象（确保数据最新）
                Layer currentLayer = findLayerById(data.getId());
                if (currentLayer != null) {
                    currentLayer.setLocked(!currentLayer.isLocked());
                    saveLayersToStorage();
                    // The refresh matters beyond the icon: getMovementFlags reads isLocked when a
                    // gesture starts, so the new lock state takes effect on the next touch.
                    layerAdapter.notifyDataSetChanged();
                }
            });

            // 点击整个item选中图层
            binding.getRoot().setOnClickListener(v -> {
                Layer currentLayer = findLayerById(data.getId());
                // Selection keeps no state in this fragment; it only reports the layer to the
                // listener.
                if (currentLayer != null && listener != null) {
                    listener.onLayerSelected(currentLayer);
                }
            });
        });

        binding.rvLayers.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rvLayers.setAdapter(layerAdapter);
        layerAdapter.setNewInstance(layers);

        // 拖拽排序 + 滑动删除
        itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            // One drag produces many onMove calls. dragFrom keeps the first source and dragTo the
            // latest target for the whole gesture; clearView resets both.
            private int dragFrom = RecyclerView.NO_POSITION;
            private int dragTo = RecyclerView.NO_POSITION;

            @Override
            public int getMovementFlags(@NonNull RecyclerView recyclerView,
                                        @NonNull RecyclerView.ViewHolder viewHolder) {
                // Stale holders report NO_POSITION (-1), which fails the range check and gets no
                // movement.
                int position = viewHolder.getAdapterPosition();
                if (position >= 0 && position < layers.size()) {
                    Layer layer = layers.get(position);
                    // 锁定的图层不能拖拽或滑动
                    if (layer.isLocked()) {
                        // Zero flags mean a locked row can neither be dragged nor swiped away.
                        return makeMovementFlags(0, 0);
                    }
                    // 支持上下拖拽(DRAG) + 左右滑动(SWIPE)
                    return makeMovementFlags(
                            ItemTouchHelper.UP | ItemTouchHelper.DOWN,
                            ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT
                    );
                }
                return makeMovementFlags(0, 0);
            }

            // 实时检查目标是否可被拖入
            @Override
            public boolean canDropOver(@NonNull RecyclerView recyclerView,
                                       @NonNull RecyclerView.ViewHolder current,
                                       @NonNull RecyclerView.ViewHolder target) {
                int targetPos = target.getAdapterPosition();
                if (targetPos >= 0 && targetPos < layers.size()) {
                    // Locked rows are never accepted as drop targets, so a dragged row cannot swap
                    // places with them.
                    return !layers.get(targetPos).isLocked();
                }
                return false;
            }

            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView,
                                  @NonNull RecyclerView.ViewHolder source,
                                  @NonNull RecyclerView.ViewHolder target) {
                int from = source.getAdapterPosition();
                int to = target.getAdapterPosition();
                if (from >= 0 && from < layers.size() && to >= 0 && to < layers.size()) {
                    Layer layer = layers.get(to);
                    // Repeats the canDropOver check so the list is never changed across a locked
                    // row.
                    if (layer.isLocked()) {
                        return false;
                    }
                    // Example: dragging row 0 down two places calls onMove(0,1) and then
                    // onMove(1,2); dragFrom stays 0 and dragTo ends at 2.
                    if (dragFrom == RecyclerView.NO_POSITION) {
                        dragFrom = from;
                    }
                    dragTo = to;

                    // 在列表中移动项目
                    Layer movingLayer = layers.remove(from);
                    // Each call moves one step; removing and then inserting at to keeps the list
                    // matching the adapter's animated move.
                    layers.add(to, movingLayer);
                    layerAdapter.notifyItemMoved(from, to);
                    return true;
                }
                return false;
            }

            @Override
            public void clearView(@NonNull RecyclerView recyclerView,
                                  @NonNull RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                // Runs when the gesture ends. Nothing is saved unless the net position changed: a
                // drag from 0 to 1 and back to 0 leaves dragFrom and dragTo both 0.
                if (dragFrom != RecyclerView.NO_POSITION && dragTo != RecyclerView.NO_POSITION && dragFrom != dragTo) {
                    layerAdapter.notifyDataSetChanged();
                    saveLayersToStorage();
                    // 通知监听器
                    if (listener != null) {
                        // Passes the live list, so the listener sees later edits too.
                        listener.onLayerOrderChanged(layers);
                    }
                }
                dragFrom = RecyclerView.NO_POSITION;
                dragTo = RecyclerView.NO_POSITION;
            }

            // 滑动删除
            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
                // The layer is not removed here. The swiped row is redrawn by the
                // notifyDataSetChanged in whichever dialog button is pressed, or disappears for
                // good after a confirmed delete.
                int position = viewHolder.getAdapterPosition();
                if (position >= 0 && position < layers.size()) {
                    Layer layer = layers.get(position);
                    showDeleteConfirmDialog(layer, position);
                }
            }

            @Override
            public boolean isLongPressDragEnabled() {
                // A long press on a row starts the drag handled above.
                return true;
            }

            @Override
            public boolean isItemViewSwipeEnabled() {
                return true;
            }
        });

        itemTouchHelper.attachToRecyclerView(binding.rvLayers);
    }

    /**
     * 根据ID查找Layer对象
     */
    private Layer findLayerById(int layerId) {
        // Linear scan returning the first match; ids are unique because layerCount only grows
        // between resets.
        for (Layer layer : layers) {
            if (layer.getId() == layerId) {
                return layer;
            }
        }
        return null;
    }

    /**
     * 显示图层删除确认对话框
     */
    private void showDeleteConfirmDialog(Layer layer, int position) {
        // 如果只有一个图层，不允许删除
        if (layers.size() <= 1) {
            // The last layer cannot be deleted. The dialog cannot be dismissed without its button,
            // so the swiped-away row is always drawn back.
            new android.app.AlertDialog.Builder(getContext())
                    .setTitle("无法删除")
                    .setMessage("至少需要保留一个图层")
                    .setPositiveButton("确定", (dialog, which) -> {
                        layerAdapter.notifyDataSetChanged();
                    })
                    .setCancelable(false)
                    .show();
            return;
        }

        // 确认对话框
        new android.app.AlertDialog.Builder(getContext())
                .setTitle("删除图层")
                .setMessage("您将会删除这个图层且不可恢复")
                .setPositiveButton("确定", (dialog, which) -> {
                    // 执行删除
                    int removeIndex = layers.indexOf(layer);
                    // The index is looked up again when the user confirms, by object identity,
                    // because the list may have changed while the dialog was open; -1 means the
                    // layer is already gone.
                    if (removeIndex >= 0) {
                        layers.remove(removeIndex);
                        layerAdapter.notifyDataSetChanged();
                        saveLayersToStorage();
                        // 通知监听器
                        if (listener != null) {
                            listener.onLayerDeleted(layer);
                        }
                    }
                })
                .setNegativeButton("取消", (dialog, which) -> {
                    // Cancelling only redraws, which brings the swiped row back.
                    layerAdapter.notifyDataSetChanged();
                })
                .setCancelable(false)
                .show();
    }

    private void initAddButton() {
        binding.ivAdd.setOnClickListener(v -> {
            // Incremented before use: with a counter of 3 the new layer gets id 4 and the name
            // "图层04". %02d only pads, so 100 gives "图层100".
            layerCount++;
            String layerName = String.format("图层%02d", layerCount);
            Layer newLayer = new Layer(layerCount, layerName);
            // New layers go on top at index 0; scrolling there makes sure the new row is visible.
            layers.add(0, newLayer);
            layerAdapter.notifyDataSetChanged();
            binding.rvLayers.scrollToPosition(0);

            saveLayersToStorage();

            // 通知监听器
            if (listener != null) {
                listener.onLayerAdded(newLayer);
            }
        });
    }

    /**
     * 初始化重置按钮
     */
    private void initResetButton() {
        // The reset goes through two confirmation dialogs in a row; only the second one's positive
        // button calls performReset.
        binding.llReset.setOnClickListener(v -> showResetConfirmDialog());
    }

    /**
     * 显示重置确认对话框
     * 双重确认机制
     */
    private void showResetConfirmDialog() {
        // 第一次确认
        new android.app.AlertDialog.Builder(getContext())
                .setTitle("⚠️ 重置图层")
                .setMessage("此操作将清空所有图层并恢复到初始状态，此操作不可撤销！\n\n确定要继续吗？")
                .setPositiveButton("继续", (dialog, which) -> {
                    // 第二次确认
                    showFinalResetConfirmDialog();
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * 最终确认对话框
     */
    private void showFinalResetConfirmDialog() {
        // Built with create instead of show because the positive button is only available once the
        // dialog is shown, which is why the color is set in the show listener.
        android.app.AlertDialog dialog = new android.app.AlertDialog.Builder(getContext())
                .setTitle("❌ 最终确认")
                .setMessage("您即将删除所有图层数据！\n\n这是最后一次警告，确定要重置吗？")
                .setPositiveButton("确定重置", (dlg, which) -> {
                    performReset();
                })
                .setNegativeButton("取消", null)
                .create();

        // 设置确定按钮为红色
        dialog.setOnShowListener(d -> {
            android.widget.Button positiveButton = dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE);
            positiveButton.setTextColor(android.graphics.Color.RED);
        });

        dialog.show();
    }

    /**
     * 执行重置操作
     */
    private void performReset() {
        // 清空所有图层
        layers.clear();

        // 重置计数
        layerCount = 1;

        // 创建初始图层
        Layer initialLayer = new Layer(1, "图层01");
        // The counter is back at 1, so the next add produces id 2 named "图层02".
        layers.add(initialLayer);

        // 保存到本地存储
        saveLayersToStorage();

        // 刷新列表
        layerAdapter.notifyDataSetChanged();

        // 通知监听器
        if (listener != null) {
            // Fired after the list is saved and redrawn, as with the other callbacks.
            listener.onLayerReset();
        }
    }

    public List<Layer> getLayers() {
        // Returns a new list, so callers can reorder it without affecting the adapter; the Layer
        // objects in it are the same ones the fragment holds.
        return new ArrayList<>(layers);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding refers to the destroyed views; clearing it lets them be released, and
        // onViewCreated builds a new binding with the next view.
        binding = null;
    }
}
