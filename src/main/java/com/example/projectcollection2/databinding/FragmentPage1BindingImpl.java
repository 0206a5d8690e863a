/*
 * Binding for fragment_page1 that finds its views once and keeps a dirty flag, but binds no
 * variables, so a rebind changes no view. The public constructor calls mapBindings, which walks
 * root and fills a seven-slot array using sViewsWithIds. The private constructor then hands those
 * slots to FragmentPage1Binding in field order. invalidateAll, hasPendingBindings and
 * executeBindings all read or write mDirtyFlags under the instance lock.
 */
package com.example.projectcollection2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.example.projectcollection2.R;

public class FragmentPage1BindingImpl extends FragmentPage1Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so the
        // six ids take slots 1 to 6.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_revoke, 1);
        sViewsWithIds.put(R.id.iv_redo, 2);
        sViewsWithIds.put(R.id.iv_canvas, 3);
        sViewsWithIds.put(R.id.fl_canvas_container, 4);
        sViewsWithIds.put(R.id.cv_canvas, 5);
        sViewsWithIds.put(R.id.rv_recycler_navigation, 6);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentPage1BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots cover the root plus the six ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentPage1BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index must match sViewsWithIds. For example, R.id.cv_canvas was put at 5, so
        // bindings[5] becomes cvCanvas. Likewise R.id.iv_revoke at 1 becomes ivRevoke.
        super(bindingComponent, root, 0
            , (com.example.projectcollection2.view.CanvasView) bindings[5]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            );
        // The root RelativeLayout sits in slot 0 and has no public field, so it is kept here.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Attaches this binding to root so the view can later be mapped back to it.
        setRootTag(root);
        // Leaves the flag nonzero, so a binding pass is still due right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value marks the binding as pending, and executeBindings resets it to
                // 0.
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
        // Nothing is observed, so a change notification never triggers a rebind.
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
