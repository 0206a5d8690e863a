/*
 * Wraps one inflated loading dialog whose single id'd view is the TextView loadWhat. Construction
 * maps the tree into two slots, hands slot 1 to the base class, stores this binding on the root
 * and schedules a pass through invalidateAll. hasPendingBindings stays true until that pass runs.
 */
package com.example.projectcollection2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.example.projectcollection2.R;

/**
 * Concrete binding for layout_load. The layout has no variables or expressions, so a binding pass
 * only clears the dirty flag.
 */
public class LayoutLoadBindingImpl extends LayoutLoadBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 0 is the layout root; the others are the views found by id.
        sViewsWithIds.put(R.id.loadWhat, 1);
    }

    public LayoutLoadBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot count 2 must stay above the index 1 given to loadWhat.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private LayoutLoadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        // Clears the layout tag and stores this binding on root, so a later bind() finds it.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // Runs outside the lock, after the flag is already raised.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id and keeps nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Replaced by 1 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
