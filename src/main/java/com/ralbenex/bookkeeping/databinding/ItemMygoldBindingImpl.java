/*
 * Implements the item_mygold binding by locating its views once at construction and keeping a
 * dirty-flag word that marks whether a rebind is pending. The view-only constructor calls
 * mapBindings to fill a 12-slot array guided by sViewsWithIds, and the array constructor casts
 * each slot into the base-class fields, tags the root and calls invalidateAll. invalidateAll sets
 * a flag and schedules a rebind, executeBindings later clears the flags, and hasPendingBindings
 * reports whether any flag is still set, all three taking the lock on this.
 */
package com.ralbenex.bookkeeping.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemMygoldBindingImpl extends ItemMygoldBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // view ids mapped to their index in the bindings array
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 11 are filled from these entries; slot 0 is not listed and is read below as
        // the HorizontalScrollView root.
        sViewsWithIds.put(2131231323, 1);
        sViewsWithIds.put(2131231549, 2);
        sViewsWithIds.put(2131232317, 3);
        sViewsWithIds.put(2131233133, 4);
        sViewsWithIds.put(2131233012, 5);
        sViewsWithIds.put(2131233153, 6);
        sViewsWithIds.put(2131233093, 7);
        sViewsWithIds.put(2131233117, 8);
        sViewsWithIds.put(2131233097, 9);
        sViewsWithIds.put(2131233096, 10);
        sViewsWithIds.put(2131233098, 11);
    }
    @NonNull
    public final android.widget.HorizontalScrollView mboundView0;

    public ItemMygoldBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public ItemMygoldBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the base constructor's parameter order, not slot order: slot 5 becomes
        // dateText, slot 7 typeText and slot 4 nameText. Swapping two TextView slots would still
        // type-check but wire the wrong view to a field.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.HorizontalScrollView) bindings[0];
        // Clears the tag that mapBindings read from this view; setRootTag then attaches this
        // binding to the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // At this point mDirtyFlags still holds its all-ones initial value; invalidateAll replaces
        // it with 0x2 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
            // Only variable id 2 is accepted and routed to setGold; a non-null value that is not a
            // GoldEntity throws ClassCastException, while null passes the cast. Any other id
            // returns false.
            if (2 == variableId) {
                setGold((com.ralbenex.bookkeeping.room.entity.GoldEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setGold(@Nullable com.ralbenex.bookkeeping.room.entity.GoldEntity Gold) {
        // Only stores the reference; no dirty flag is set and no rebind is requested here.
        this.mGold = Gold;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base was constructed with zero local fields, so there are no observed objects to
        // react to.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clears every pending flag without writing any view, so hasPendingBindings returns
            // false afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
