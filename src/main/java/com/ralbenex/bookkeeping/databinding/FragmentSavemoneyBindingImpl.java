/*
 * Concrete binding for a layout with a FlexboxLayout, a RecyclerView, a radio group and many text
 * views. The constructor maps the inflated tree into 30 slots and passes them by position to the
 * parent's constructor. invalidateAll marks the flag 0x2 and requests a rebind, and
 * executeBindings clears it without writing to any view. setModel, reached through variable id 4,
 * only stores the SaveMoneyViewModel.
 */
package com.ralbenex.bookkeeping.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbenex.bookkeeping.viewmodel.SaveMoneyViewModel;
import com.google.android.flexbox.FlexboxLayout;

public class FragmentSavemoneyBindingImpl extends FragmentSavemoneyBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each id to one slot. mapBindings fills slot 0 separately and slots 1 to 29 from these
     * ids, so slot numbers must stay unique and below the array size passed to mapBindings.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131233118, 1);
        sViewsWithIds.put(2131231324, 2);
        sViewsWithIds.put(2131232329, 3);
        sViewsWithIds.put(2131233134, 4);
        sViewsWithIds.put(2131233154, 5);
        sViewsWithIds.put(2131233153, 6);
        sViewsWithIds.put(2131233085, 7);
        sViewsWithIds.put(2131233128, 8);
        sViewsWithIds.put(2131233127, 9);
        sViewsWithIds.put(2131232318, 10);
        sViewsWithIds.put(2131231542, 11);
        sViewsWithIds.put(2131231561, 12);
        sViewsWithIds.put(2131233120, 13);
        sViewsWithIds.put(2131232590, 14);
        sViewsWithIds.put(2131231115, 15);
        sViewsWithIds.put(2131231328, 16);
        sViewsWithIds.put(2131233121, 17);
        sViewsWithIds.put(2131233122, 18);
        sViewsWithIds.put(2131232555, 19);
        sViewsWithIds.put(2131232535, 20);
        sViewsWithIds.put(2131232534, 21);
        sViewsWithIds.put(2131233143, 22);
        sViewsWithIds.put(2131231479, 23);
        sViewsWithIds.put(2131232536, 24);
        sViewsWithIds.put(2131232537, 25);
        sViewsWithIds.put(2131232538, 26);
        sViewsWithIds.put(2131232539, 27);
        sViewsWithIds.put(2131233091, 28);
        sViewsWithIds.put(2131233148, 29);
    }

    public FragmentSavemoneyBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 30 covers slot 0 plus the 29 ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    public FragmentSavemoneyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot feeds the parameter at this position in the parent's constructor. For example,
        // slot 15 feeds the first parameter, a ConstraintLayout, and slot 0 feeds the fifth.
        // Casting a slot to the wrong class throws ClassCastException here.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[15]
            , (ConstraintLayout) bindings[2]
            , (ConstraintLayout) bindings[16]
            , (FlexboxLayout) bindings[23]
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[11]
            , (ImageView) bindings[12]
            , (LinearLayout) bindings[10]
            , (LinearLayout) bindings[3]
            , (RadioButton) bindings[21]
            , (RadioButton) bindings[20]
            , (RadioButton) bindings[24]
            , (RadioButton) bindings[25]
            , (RadioButton) bindings[26]
            , (RadioButton) bindings[27]
            , (RadioGroup) bindings[19]
            , (RecyclerView) bindings[14]
            , (TextView) bindings[7]
            , (TextView) bindings[28]
            , (TextView) bindings[1]
            , (TextView) bindings[13]
            , (TextView) bindings[17]
            , (TextView) bindings[18]
            , (TextView) bindings[9]
            , (TextView) bindings[8]
            , (TextView) bindings[4]
            , (TextView) bindings[22]
            , (TextView) bindings[29]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            );
        // Clears the tag on rootLayout before setRootTag stores this binding on root for later
        // lookup from the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves the binding pending, so the first scheduled pass runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value counts as pending; 0x2 is the flag this class sets.
                mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings rather than running it now.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 4 is accepted; a value of another type under that id makes the cast
        // throw ClassCastException.
        if (4 == variableId) {
            setModel((SaveMoneyViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(SaveMoneyViewModel Model) {
        // Stores the reference only; no flag is set and no rebind is requested, so this call
        // refreshes no view.
        this.mModel = Model;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes never trigger a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing to 0 makes hasPendingBindings return false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    /**
     * Replaced by 0x2 in the constructor body, because field initializers run just after super()
     * returns.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
