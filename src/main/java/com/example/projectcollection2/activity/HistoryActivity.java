/*
 * Lists saved canvas works from the database in a three-column grid. Tapping one opens it full
 * screen in PhotoViewActivity, and long-pressing one deletes it after confirmation. initHistory
 * builds the adapter and its tap and long-press handlers before loadHistory fills it. A delete
 * removes the row, reloads the whole list through the same adapter, and sets Event.historyChanged
 * to true so observers elsewhere learn of the change.
 */
package com.example.projectcollection2.activity;

import android.content.Intent;

import androidx.recyclerview.widget.GridLayoutManager;

import com.bumptech.glide.Glide;
import com.example.projectcollection2.ADActivity2;
import com.example.projectcollection2.BaseAdapter;
import com.example.projectcollection2.Event;
import com.example.projectcollection2.R;
import com.example.projectcollection2.bean.CanvasHistory;
import com.example.projectcollection2.databinding.ActivityHistoryBinding;
import com.example.projectcollection2.databinding.ItemMyFuncBinding;
import com.example.projectcollection2.dialog.MyDialog;
import com.example.projectcollection2.sql.DataBase;

import java.util.List;

public class HistoryActivity extends ADActivity2<ActivityHistoryBinding> {

    /**
     * Kept as a field so loadHistory can refill the same adapter after each delete.
     */
    private BaseAdapter<CanvasHistory, ItemMyFuncBinding> historyAdapter;

    @Override
    protected void init() {
        initTitleBar();
        initHistory();
    }

    private void initTitleBar() {
        binding.tbTitle.addDefaultLeftBack(R.mipmap.activity_back);
        binding.tbTitle.leftImg.setOnClickListener(v -> finish());
        binding.tbTitle.binding.title.setText("历史记录");
    }

    private void initHistory() {
        historyAdapter = new BaseAdapter<>(com.example.projectcollection2.R.layout.item_my_func);
        binding.rvHistory.setLayoutManager(new GridLayoutManager(this, 3));
        binding.rvHistory.setAdapter(historyAdapter);

        // 设置点击事件
        historyAdapter.setItemListener((binding, item, position) -> {
            // Here binding is the cell's ItemMyFuncBinding, not the activity's; Glide loads the
            // thumbnail from the stored file path.
            Glide.with(this).load(item.path).into(binding.ivImage);

            // 设置点击事件，跳转全屏预览
            binding.getRoot().setOnClickListener(v -> {
                // Only the path is handed over, under the key image_path.
                Intent intent = new Intent(this, PhotoViewActivity.class);
                intent.putExtra("image_path", item.path);
                startActivity(intent);
            });
        });

        // 设置长按删除功能
        historyAdapter.setItemLongClickListener((binding, item, position) -> {
            // Long-press only asks for confirmation; nothing is removed until the dialog's confirm
            // button runs its callback.
            showDeleteConfirmationDialog(item);
        });

        loadHistory();
    }

    private void loadHistory() {
        // 从数据库获取历史记录
        List<CanvasHistory> historyList = DataBase.getInstance().canvasHistoryDao().getAll();
        // setNewInstance replaces the whole list, so after a delete the grid shows exactly what
        // getAll returns rather than removing a single cell.
        historyAdapter.setNewInstance(historyList);
    }

    // 显示删除确认对话框
    private void showDeleteConfirmationDialog(CanvasHistory item) {
        MyDialog.openTipsDialog(this, "是否删除此作品？", "确定", args -> {
            // The dialog passes itself as the first callback argument and is dismissed before the
            // delete, so the reload and history event happen with the dialog already closed.
            MyDialog dialog = (MyDialog) args[0];
            dialog.dismiss();

            // 执行删除
            deleteHistoryItem(item);
        });
    }

    // 删除历史记录项
    private void deleteHistoryItem(CanvasHistory item) {
        // 从数据库删除该记录
        DataBase.getInstance().canvasHistoryDao().delete(item);

        // 重新加载列表
        loadHistory();

        // 通知历史记录变化
        Event.historyChanged.setValue(true);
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
