/*
 * Connects the bind-phone layout to a form.FieldBinder held in mState. The constructor maps the
 * root and six id'd views into a bindings array and hands the six views to the base class fields.
 * It then attaches text watchers to the phone and code inputs and schedules a first rebind.
 * setState stores the state and requests a rebind, and executeBindings copies the state's phone
 * and code fields into the inputs, while the watchers copy each edit back. A single dirty bit
 * stands for every change, so any invalidation rewrites both inputs.
 */
package com.ralbenex.accountservices.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralbenex.accountservices.ui.R;

public class BgasFragmentBindPhoneBindingImpl extends BgasFragmentBindPhoneBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id names its slot in the bindings array, with slot 0 kept for the root, so
        // mapBindings gets the highest slot plus one: 6 + 1 = 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bgas_view_content, 1);
        sViewsWithIds.put(R.id.bgas_iv_back, 2);
        sViewsWithIds.put(R.id.bgas_et_phone, 3);
        sViewsWithIds.put(R.id.bgas_et_code, 4);
        sViewsWithIds.put(R.id.bgas_tv_get_code, 5);
        sViewsWithIds.put(R.id.bgas_tv_bind, 6);
    }

    public BgasFragmentBindPhoneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public BgasFragmentBindPhoneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        ((View) bindings[0]).setTag(null);
        // The supplier reads mState on each edit, not now, so a later setState redirects edits
        // without a second watcher, and edits made while mState is null are dropped.
        TwoWayText.listen(bgasEtPhone, () -> mState == null ? null : mState.getPhone());
        TwoWayText.listen(bgasEtCode, () -> mState == null ? null : mState.getCode());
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
        return false;
    }

    public void setState(@Nullable form.FieldBinder state) {
        this.mState = state;
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // A null state leaves whatever text the inputs hold; it does not clear them.
        if (mState != null) TwoWayText.set(bgasEtPhone, mState.getPhone());
        if (mState != null) TwoWayText.set(bgasEtCode, mState.getCode());
    }
    /**
     * The all-ones start value never survives construction, because field initializers run before
     * the constructor body, whose invalidateAll sets it to 1; executeBindings then sets it to 0.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
