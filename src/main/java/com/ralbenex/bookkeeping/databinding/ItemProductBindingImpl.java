/*
 * Implements the item_product binding: mapBindings fills a six-slot array from sViewsWithIds, and
 * the array constructor casts slot 0 to the ShimmerConstraintLayout root and slots 1 to 5 to the
 * card and text views. A single dirty-flag word tracks pending rebinds; invalidateAll sets it and
 * schedules executeBindings, which clears it without writing any view.
 */
package com.ralbenex.bookkeeping.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemProductBindingImpl extends ItemProductBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // view ids mapped to their index in the bindings array
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131231138, 1);
        sViewsWithIds.put(2131231141, 2);
        sViewsWithIds.put(2131231142, 3);
        sViewsWithIds.put(2131231140, 4);
        sViewsWithIds.put(2131231139, 5);
    }

    public ItemProductBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ItemProductBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the base constructor's parameter order rather than slot order, so
        // slot 5 becomes priceText, slot 4 timeText and slot 2 shopText; slot 0, absent from
        // sViewsWithIds, is the root.
        super(bindingComponent, root, 0
            , (com.google.android.material.card.MaterialCardView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (com.ralbenex.commonbase.ui.shimmer.ShimmerConstraintLayout) bindings[0]
            );
        // toolShimmer is the root view, so its tag is cleared here before setRootTag attaches this
        // binding to it.
        this.toolShimmer.setTag(null);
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
        // Returns true for any id without storing the value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clears the flag set by invalidateAll; no view is written.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
