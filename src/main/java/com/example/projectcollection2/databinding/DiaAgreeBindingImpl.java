/*
 * Concrete ViewDataBinding for the consent dialog. The static map tells mapBindings which array
 * slot each id fills, and the private constructor casts those slots into the parent's fields. It
 * then tags the root and schedules a first pass. mDirtyFlags is the only mutable state, guarded by
 * the instance lock in every method that touches it.
 */
package com.example.projectcollection2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.example.projectcollection2.R;

/**
 * Concrete binding for dia_agree. The layout has no variables or expressions, so a binding pass
 * only clears the dirty flag.
 */
public class DiaAgreeBindingImpl extends DiaAgreeBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 0 is the layout root; the others are the views found by id.
        sViewsWithIds.put(R.id.tv_agree, 1);
        sViewsWithIds.put(R.id.tv_agree_un, 2);
        sViewsWithIds.put(R.id.tv_text, 3);
    }

    public DiaAgreeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 4 slots: slot 0 for the root and slots 1 to 3 as assigned in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private DiaAgreeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are passed as tvAgree, tvAgreeUn, tvText. The static map and this argument
        // order must change together. Passing 0 as localFieldCount means no observable fields are
        // tracked.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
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
        // Reports every variable id as handled and stores nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false, consistent with the zero observed fields passed to the parent
        // constructor.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Field initializers run after super() returns, so this all-ones value is set before the
     * constructor's invalidateAll replaces it with 1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
