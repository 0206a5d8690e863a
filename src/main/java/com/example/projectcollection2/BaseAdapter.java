/*
 * Inflates every row from the one layout id with DataBindingUtil and leaves all binding to the
 * caller: onBindViewHolder hands the row's binding, item and position to the item listener, and
 * wires an optional long-click listener the same way. The selection is a single int kept beside
 * the list. setSelect only stores it, setSelectAndRefresh also rebinds the old and new rows, and
 * setSelectAfterLayout defers that while the adapter is attached to a RecyclerView.
 */
package com.example.projectcollection2;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of one data-binding item layout; the item listener binds each item. It also keeps one
 * selected position for lists that show a selection.
 */
public class BaseAdapter<T, VB extends ViewDataBinding> extends RecyclerView.Adapter<BaseAdapter.Holder<VB>> {
    public interface ItemListener<T, VB> {
        void onItem(VB binding, T item, int position);
    }

    static class Holder<VB extends ViewDataBinding> extends RecyclerView.ViewHolder {
        final VB binding;

        Holder(VB binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    private final int layoutRes;
    /**
     * Empty until setNewInstance, so the list shows no rows before data arrives.
     */
    private List<T> list = new ArrayList<>();
    private ItemListener<T, VB> itemListener;
    private ItemListener<T, VB> itemLongClickListener;
    /**
     * Starts at 0 until a setter changes it.
     */
    private int select;
    private RecyclerView recyclerView;

    public BaseAdapter(int layoutRes) {
        this.layoutRes = layoutRes;
    }

    public void setItemListener(ItemListener<T, VB> itemListener) {
        this.itemListener = itemListener;
    }

    public void setItemLongClickListener(ItemListener<T, VB> itemLongClickListener) {
        this.itemLongClickListener = itemLongClickListener;
    }

    public void setNewInstance(List<T> list) {
        // Keeps the caller's list object itself and rebinds every row.
        this.list = list;
        notifyDataSetChanged();
    }

    public int getSelect() {
        return select;
    }

    /** Stores the selection without rebinding. */
    public void setSelect(int select) {
        this.select = select;
    }

    /** Stores the selection and rebinds the items whose state changed. */
    public void setSelectAndRefresh(int select) {
        int old = this.select;
        this.select = select;
        // Out-of-range positions are skipped, so -1 clears the selection without a rebind. With 10
        // rows, moving from 2 to 5 rebinds rows 2 and 5; selecting 5 again rebinds only row 5.
        if (old >= 0 && old < getItemCount() && old != select) {
            notifyItemChanged(old);
        }
        if (select >= 0 && select < getItemCount()) {
            notifyItemChanged(select);
        }
    }

    /** Selects once the list has laid out, so the change from the old state is animated. */
    public void setSelectAfterLayout(int select) {
        if (recyclerView == null) {
            setSelectAndRefresh(select);
        } else {
            // The posted call runs after the current layout pass; when unattached, the change
            // applies at once.
            recyclerView.post(() -> setSelectAndRefresh(select));
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        this.recyclerView = null;
    }

    @NonNull
    @Override
    public Holder<VB> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        VB binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layoutRes, parent, false);
        return new Holder<>(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder<VB> holder, int position) {
        T item = list.get(position);
        // Without an item listener the row keeps its layout's default content.
        if (itemListener != null) {
            itemListener.onItem(holder.binding, item, position);
        }
        if (itemLongClickListener != null) {
            holder.binding.getRoot().setOnLongClickListener(v -> {
                // Returning true consumes the long press, so no click follows it.
                itemLongClickListener.onItem(holder.binding, item, position);
                return true;
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
