/*
 * Connects the verification layout to a form.FieldBinder (mFormState) and an ObservableBoolean
 * register flag (mIsRegister). Construction maps ten views, reserves one observable slot, hooks
 * watchers on the phone, code and password inputs, and schedules a first rebind. Setting either
 * variable, or a change of the registered flag, invalidates everything. executeBindings then
 * refills the inputs from the binder and sets the visibility of the password input and the
 * login-mode label from the flag. Edits flow back through the watchers into whatever binder is
 * current.
 */
package com.ralbenex.accountservices.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralbenex.accountservices.ui.R;

public class BgasFragmentFristVerificationBindingImpl extends BgasFragmentFristVerificationBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers 1 to 10 must match the casts below; slot 0 is the root, giving the
        // mapBindings count of 11.
        sViewsWithIds.put(R.id.bgas_et_phone, 1);
        sViewsWithIds.put(R.id.bgas_et_code, 2);
        sViewsWithIds.put(R.id.bgas_tv_get_code, 3);
        sViewsWithIds.put(R.id.bgas_tv_get_code_register, 4);
        sViewsWithIds.put(R.id.bgas_et_password, 5);
        sViewsWithIds.put(R.id.bgas_btn_login, 6);
        sViewsWithIds.put(R.id.bgas_btn_register, 7);
        sViewsWithIds.put(R.id.bgas_tv_login_password, 8);
        sViewsWithIds.put(R.id.bgas_tv_register, 9);
        sViewsWithIds.put(R.id.bgas_tv_login_mode, 10);
    }

    public BgasFragmentFristVerificationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public BgasFragmentFristVerificationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, id 0, is reserved for the observable flag that setIsRegister
        // registers.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.EditText) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            );
        ((View) bindings[0]).setTag(null);
        TwoWayText.listen(bgasEtPhone, () -> mFormState == null ? null : mFormState.getPhone());
        TwoWayText.listen(bgasEtCode, () -> mFormState == null ? null : mFormState.getCode());
        // The password watcher stays attached while the input is GONE, and hiding it does not
        // clear the binder's password field.
        TwoWayText.listen(bgasEtPassword, () -> mFormState == null ? null : mFormState.getPassword());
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

    /**
     * Invalidates even when the same binder is passed again, which is a way to push values set on
     * its fields in code into the inputs.
     */
    public void setFormState(@Nullable form.FieldBinder formState) {
        this.mFormState = formState;
        invalidateAll();
    }

    public void setIsRegister(@Nullable androidx.databinding.ObservableBoolean isRegister) {
        // Registering at slot 0 replaces any earlier flag's listener with one on the new flag; a
        // null flag just leaves slot 0 empty.
        updateRegistration(0, isRegister);
        this.mIsRegister = isRegister;
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Fires for any change of the flag in slot 0, and the full invalidation also rewrites the
        // three inputs from mFormState; returning true reports that a rebind is needed.
        invalidateAll();
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Null checks are per line, so a null binder skips the three text updates, but the
        // visibility lines below still run.
        if (mFormState != null) TwoWayText.set(bgasEtPhone, mFormState.getPhone());
        if (mFormState != null) TwoWayText.set(bgasEtCode, mFormState.getCode());
        if (mFormState != null) TwoWayText.set(bgasEtPassword, mFormState.getPassword());
        // A null flag counts as false: the password input and the login-mode label are VISIBLE
        // only when the flag exists and get() is true, and are GONE otherwise, for example after
        // setIsRegister(null).
        bgasEtPassword.setVisibility(mIsRegister != null && mIsRegister.get() ? View.VISIBLE : View.GONE);
        bgasTvLoginMode.setVisibility(mIsRegister != null && mIsRegister.get() ? View.VISIBLE : View.GONE);
    }
    /**
     * The constructor's invalidateAll replaces this start value with 1.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
