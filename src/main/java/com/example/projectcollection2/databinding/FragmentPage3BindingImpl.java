/*
 * Binding for fragment_page3 that finds its nine views once and keeps a dirty flag, but binds no
 * variables, so a rebind updates no view. mapBindings walks root and fills a nine-slot array
 * guided by sViewsWithIds. The private constructor passes those slots to FragmentPage3Binding in
 * that class's parameter order. Unlike the page 1 binding, the root is itself a public field, so
 * no separate root reference is kept.
 */
package com.example.projectcollection2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.example.projectcollection2.R;

public class FragmentPage3BindingImpl extends FragmentPage3Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Gives each id a slot from 1 to 8; slot 0 is the root view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fl_page3_stage, 1);
        sViewsWithIds.put(R.id.tv_blessing_left_top, 2);
        sViewsWithIds.put(R.id.tv_blessing_right_top, 3);
        sViewsWithIds.put(R.id.tv_blessing_left_bottom, 4);
        sViewsWithIds.put(R.id.tv_blessing_right_bottom, 5);
        sViewsWithIds.put(R.id.gl_card_grid, 6);
        sViewsWithIds.put(R.id.v_blank_overlay, 7);
        sViewsWithIds.put(R.id.fl_focus_card_container, 8);
    }

    public FragmentPage3BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root plus eight ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentPage3BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are reordered to fit the superclass parameters. For example,
        // fl_focus_card_container was put at 8 and is passed first, as flFocusCardContainer, while
        // bindings[0], the root, becomes flPage3Root.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.GridLayout) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[7]
            );
        // Clears the root's tag through its public field, since the root has no separate field
        // here.
        this.flPage3Root.setTag(null);
        setRootTag(root);
        // Raises the dirty flag so the first binding pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value counts as pending; executeBindings resets it to 0.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true until executeBindings has run after construction or the last invalidateAll.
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
        // No field is observed, so a notification never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
