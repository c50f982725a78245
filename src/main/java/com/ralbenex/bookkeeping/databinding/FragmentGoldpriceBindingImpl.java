/*
 * Concrete binding for the layout with the LineChart. The constructor maps the inflated tree into
 * 13 slots and passes them by position to the parent's view fields. A long of dirty flags tracks
 * whether a rebind is pending: invalidateAll sets it and asks the library to rebind, and
 * executeBindings clears it without writing to any view. As a result, a new binding reports
 * pending bindings until its first executeBindings runs.
 */
package com.ralbenex.bookkeeping.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralbenex.bookkeeping.viewmodel.GoldPriceViewModel;
import com.github.mikephil.charting.charts.LineChart;

public class FragmentGoldpriceBindingImpl extends FragmentGoldpriceBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slot 0 holds the view
     * stored as mboundView0, which is why the table starts at 1.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131233151, 1);
        sViewsWithIds.put(2131232507, 2);
        sViewsWithIds.put(2131231492, 3);
        sViewsWithIds.put(2131233153, 4);
        sViewsWithIds.put(2131233133, 5);
        sViewsWithIds.put(2131231563, 6);
        sViewsWithIds.put(2131232554, 7);
        sViewsWithIds.put(2131232587, 8);
        sViewsWithIds.put(2131232586, 9);
        sViewsWithIds.put(2131232588, 10);
        sViewsWithIds.put(2131232585, 11);
        sViewsWithIds.put(2131232307, 12);
    }
    public final ConstraintLayout mboundView0;

    public FragmentGoldpriceBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 13 is slot 0 plus the 12 ids in the table; a larger table needs this count raised to
        // keep every slot inside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    public FragmentGoldpriceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots feed the parent's parameters by position. For example, slot 3 becomes
        // currentPriceView, slot 12 the LineChart and slot 1 lowPriceView. A slot holding another
        // class throws ClassCastException here.
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (ImageView) bindings[6]
            , (LineChart) bindings[12]
            , (ImageView) bindings[2]
            , (RadioGroup) bindings[7]
            , (RadioButton) bindings[11]
            , (RadioButton) bindings[9]
            , (RadioButton) bindings[8]
            , (RadioButton) bindings[10]
            , (TextView) bindings[5]
            , (TextView) bindings[1]
            , (TextView) bindings[4]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears slot 0's tag, then setRootTag stores this binding on root so the library can
        // later find it from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty before first use, so the first scheduled pass runs
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only flag this class sets here; any non-zero value counts as pending
                // in hasPendingBindings.
                mDirtyFlags = 0x2L;
        }
        // requestRebind schedules executeBindings instead of running it immediately.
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
        // Accepts only variable id 4. Any other id leaves the model unchanged and returns false so
        // the caller knows the variable was ignored.
        if (4 == variableId) {
            setViewModel((GoldPriceViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(GoldPriceViewModel ViewModel) {
        // Only stores the reference; it sets no dirty flag and requests no rebind.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed up is 0, so nothing is observed and no change is ever
        // reported.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Writes no view, so its only effect is that hasPendingBindings returns false until
            // the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    /**
     * The all-ones initializer runs right after super() returns; the constructor body then
     * replaces it with 0x2 through invalidateAll.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
