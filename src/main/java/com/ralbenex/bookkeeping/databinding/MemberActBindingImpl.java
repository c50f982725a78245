/*
 * Implements the member_act binding: the view-only constructor runs mapBindings over the root with
 * an eleven-slot array keyed by sViewsWithIds, and the array constructor casts the slots into the
 * base-class view fields. Slot 0 is the ConstraintLayout root held as mboundView0. After tagging
 * the root, invalidateAll sets the dirty flag and requests a rebind; executeBindings later clears
 * it, and hasPendingBindings reads it under the same lock.
 */
package com.ralbenex.bookkeeping.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class MemberActBindingImpl extends MemberActBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // view ids mapped to their index in the bindings array
        sViewsWithIds = new SparseIntArray();
        // Ten ids fill slots 1 to 10; slot 0 is left for the root.
        sViewsWithIds.put(2131232975, 1);
        sViewsWithIds.put(2131231544, 2);
        sViewsWithIds.put(2131232598, 3);
        sViewsWithIds.put(2131231206, 4);
        sViewsWithIds.put(2131231120, 5);
        sViewsWithIds.put(2131231233, 6);
        sViewsWithIds.put(2131231160, 7);
        sViewsWithIds.put(2131231304, 8);
        sViewsWithIds.put(2131231224, 9);
        sViewsWithIds.put(2131231235, 10);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public MemberActBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public MemberActBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order and parameter order differ: slot 5 becomes amountText, slot 7 popupMenu and
        // slot 1 arrowImage. A wrong slot between two TextViews would still type-check but bind
        // the wrong view.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.CheckBox) bindings[8]
            , (android.widget.ImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag mapBindings read, then setRootTag attaches this binding to the root.
        this.mboundView0.setTag(null);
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
        // Read under the same lock that invalidateAll and executeBindings hold when they write the
        // flags.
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resets the flag set by invalidateAll; no view is written.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
