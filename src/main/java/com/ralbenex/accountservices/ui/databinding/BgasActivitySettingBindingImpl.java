/*
 * Supplies the settings layout's concrete binding. A static table assigns each id-bearing view a
 * slot from 1 to 26, mapBindings fills a 27-slot array from the root, and the constructor passes
 * slots 1 to 26 to the parent as one array. No variables are bound, so the dirty-flag word only
 * records whether a rebind is pending.
 */
package com.ralbenex.accountservices.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralbenex.accountservices.ui.R;

public class BgasActivitySettingBindingImpl extends BgasActivitySettingBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers must match the parent's field order shifted by one, because slot n becomes
        // views[n - 1]. So bgas_iv_off at 1 lands in views[0] and bgas_tv_bind_xm at 26 lands in
        // views[25], and each view's type must match that field's cast.
        sViewsWithIds.put(R.id.bgas_iv_off, 1);
        sViewsWithIds.put(R.id.bgas_ll_bind_hw, 2);
        sViewsWithIds.put(R.id.bgas_ll_bind_phone, 3);
        sViewsWithIds.put(R.id.bgas_ll_restore_mem, 4);
        sViewsWithIds.put(R.id.bgas_ll_bind_wx, 5);
        sViewsWithIds.put(R.id.bgas_ll_bind_xm, 6);
        sViewsWithIds.put(R.id.bgas_ll_user_agreement, 7);
        sViewsWithIds.put(R.id.bgas_ll_privacy_policy, 8);
        sViewsWithIds.put(R.id.bgas_ll_bind_qq, 9);
        sViewsWithIds.put(R.id.bgas_ll_subscription_manage, 10);
        sViewsWithIds.put(R.id.bgas_ll_personal_info, 11);
        sViewsWithIds.put(R.id.bgas_ll_third_part, 12);
        sViewsWithIds.put(R.id.bgas_ll_unregister, 13);
        sViewsWithIds.put(R.id.bgas_ll_update_phone, 14);
        sViewsWithIds.put(R.id.bgas_ll_system_permission, 15);
        sViewsWithIds.put(R.id.bgas_v_arrow_hw, 16);
        sViewsWithIds.put(R.id.bgas_v_arrow_xm, 17);
        sViewsWithIds.put(R.id.bgas_v_arrow_qq, 18);
        sViewsWithIds.put(R.id.bgas_v_arrow_wx, 19);
        sViewsWithIds.put(R.id.bgas_v_arrow_restore, 20);
        sViewsWithIds.put(R.id.bgas_tv_bind_hw, 21);
        sViewsWithIds.put(R.id.bgas_tv_phone, 22);
        sViewsWithIds.put(R.id.bgas_tv_bind_qq, 23);
        sViewsWithIds.put(R.id.bgas_tv_sign_out, 24);
        sViewsWithIds.put(R.id.bgas_tv_bind_wx, 25);
        sViewsWithIds.put(R.id.bgas_tv_bind_xm, 26);
    }

    public BgasActivitySettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private BgasActivitySettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // copyOfRange's end index is exclusive, so 1 to 27 copies slots 1 through 26 and leaves
        // out slot 0, which the next line treats as the root.
        super(bindingComponent, root, 0, java.util.Arrays.copyOfRange(bindings, 1, 27));
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Runs after the fields exist: it sets the single pending bit and schedules the first
        // rebind.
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

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set; since it runs after super(), the constructor's invalidateAll then
     * reduces it to 1, and executeBindings clears it to 0.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
