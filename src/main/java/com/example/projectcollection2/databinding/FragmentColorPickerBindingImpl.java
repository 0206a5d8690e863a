/*
 * Concrete binding for fragment_color_picker, with no variables and no expressions. mapBindings
 * walks the inflated tree and puts each view whose id is in sViewsWithIds into its slot in an
 * array of nine. The private constructor casts the slots to the parent's field types. The
 * dirty-flag methods keep the rebind cycle running even though executeBindings only clears the
 * flag.
 */
package com.example.projectcollection2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.example.projectcollection2.R;

public class FragmentColorPickerBindingImpl extends FragmentColorPickerBinding {

    /**
     * No included layouts, so mapBindings has nothing nested to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to array slots. Slot 0 is left for the root, so the eight ids take slots 1
        // to 8, and the array size passed to mapBindings is 9.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.color_picker, 1);
        sViewsWithIds.put(R.id.seek_saturation, 2);
        sViewsWithIds.put(R.id.seek_value, 3);
        sViewsWithIds.put(R.id.seek_brush_size, 4);
        sViewsWithIds.put(R.id.tv_brush_size, 5);
        sViewsWithIds.put(R.id.rv_history_colors, 6);
        sViewsWithIds.put(R.id.rv_preset_colors, 7);
        sViewsWithIds.put(R.id.btn_confirm, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentColorPickerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The bindings array is built before the private constructor runs, so every slot is filled
        // when the casts happen.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentColorPickerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must match the parent's constructor. For example, bindings[8]
        // (btn_confirm) comes first as btnConfirm, and bindings[1] (color_picker) comes second.
        // The 0 means no observable local fields.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[8]
            , (com.example.projectcollection2.view.ColorPickerView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.SeekBar) bindings[4]
            , (android.widget.SeekBar) bindings[2]
            , (android.widget.SeekBar) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag, since setRootTag below uses tags to link the view back to this
        // binding.
        this.mboundView0.setTag(null);
        // Lets a later bind on the same root find this instance instead of mapping the tree again.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because there are no variables to track separately.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings, which clears the flag set above.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from invalidateAll until executeBindings resets the flags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, a change notification never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions to evaluate, so running the bindings only resets the pending state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
