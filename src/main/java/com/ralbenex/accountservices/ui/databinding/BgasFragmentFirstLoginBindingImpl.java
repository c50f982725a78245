/*
 * Builds the first-login binding from an inflated root by mapping five id'd views into slots 1 to
 * 5 of a six-slot array, with the root in slot 0. No variables or observables are declared.
 * setVariable accepts none, onFieldChange reports nothing, and executeBindings only clears the
 * dirty flag. The binding's whole job is to hand typed view references to the base class.
 */
package com.ralbenex.accountservices.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralbenex.accountservices.ui.R;

public class BgasFragmentFirstLoginBindingImpl extends BgasFragmentFirstLoginBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers must match the indexes cast in the second constructor; a slot moved here
        // without moving its cast would hand the wrong view to a field.
        sViewsWithIds.put(R.id.bgas_iv_close, 1);
        sViewsWithIds.put(R.id.bgas_fl_top_part_container, 2);
        sViewsWithIds.put(R.id.bgas_tv_other_login, 3);
        sViewsWithIds.put(R.id.bgas_list_view, 4);
        sViewsWithIds.put(R.id.bgas_tv_agreement, 5);
    }

    public BgasFragmentFirstLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root at 0 plus the five mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public BgasFragmentFirstLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (com.ralbenex.accountservices.logic.view.AgreementView) bindings[5]
            );
        ((View) bindings[0]).setTag(null);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for every id, since this layout has no variables to set.
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        
        return false;
    }

    @Override
    public void executeBindings() {
        // The only work a rebind does is to clear the flag, so hasPendingBindings turns false
        // after it.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Overwritten with 1 by the constructor's invalidateAll, since field initializers run before
     * the constructor body.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
