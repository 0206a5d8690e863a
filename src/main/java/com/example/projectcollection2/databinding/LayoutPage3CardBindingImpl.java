/*
 * Concrete binding for layout_page3_card that finds its views and tracks rebind state, with no
 * bound variables. The constructor maps view ids through sViewsWithIds into a six-slot array, with
 * slot 0 holding the root. It passes the slots to the parent constructor, then marks the binding
 * dirty. executeBindings only clears the dirty flag because there are no expressions to evaluate.
 */
package com.example.projectcollection2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.projectcollection2.R;

public class LayoutPage3CardBindingImpl extends LayoutPage3CardBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.v_card_glow, 1);
        sViewsWithIds.put(R.id.iv_card_back, 2);
        sViewsWithIds.put(R.id.fl_card_front, 3);
        sViewsWithIds.put(R.id.iv_card_front, 4);
        sViewsWithIds.put(R.id.v_card_shimmer, 5);
    }

    public LayoutPage3CardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayoutPage3CardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indices must mirror sViewsWithIds: bindings[0] is the root flCardRoot, bindings[3] is
        // flCardFront, bindings[1] is vCardGlow, and so on.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[5]
            );
        // Clears the root's layout tag after mapping; setRootTag then attaches this binding to the
        // root view.
        this.flCardRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough to mark the binding dirty because there are no variables to
                // track separately.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with all bits set. The constructor's invalidateAll replaces this with 0x1 and
     * executeBindings resets it to 0; hasPendingBindings reads it under the same lock.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
