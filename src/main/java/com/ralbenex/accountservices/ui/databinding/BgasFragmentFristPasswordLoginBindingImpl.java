/*
 * Connects the password-login layout to a form.FieldBinder held in mFieldBinder. Construction maps
 * five views and hooks watchers on the phone and password inputs; each watcher writes edits into
 * the binder current at that moment. setFieldBinder stores the binder and requests a rebind, and
 * executeBindings then copies the binder's phone and password fields into the inputs. The three
 * labels get no values from this class.
 */
package com.ralbenex.accountservices.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralbenex.accountservices.ui.R;

public class BgasFragmentFristPasswordLoginBindingImpl extends BgasFragmentFristPasswordLoginBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The ids map to slots 1 to 5 in the order the base constructor takes its views.
        sViewsWithIds.put(R.id.bgas_et_phone, 1);
        sViewsWithIds.put(R.id.bgas_et_password, 2);
        sViewsWithIds.put(R.id.bgas_tv_login, 3);
        sViewsWithIds.put(R.id.bgas_tv_forget_pd, 4);
        sViewsWithIds.put(R.id.bgas_tv_login_verification_code, 5);
    }

    public BgasFragmentFristPasswordLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public BgasFragmentFristPasswordLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        ((View) bindings[0]).setTag(null);
        // The supplier is read per edit, so typing before any binder is set is lost rather than
        // stored.
        TwoWayText.listen(bgasEtPhone, () -> mFieldBinder == null ? null : mFieldBinder.getPhone());
        TwoWayText.listen(bgasEtPassword, () -> mFieldBinder == null ? null : mFieldBinder.getPassword());
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any invalidation sets the one bit, so a rebind always rewrites both inputs.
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
     * The binder's fields are not registered for change, so a value set on them in code reaches
     * the input only on the next rebind, for example after calling setFieldBinder again.
     */
    public void setFieldBinder(@Nullable form.FieldBinder fieldBinder) {
        this.mFieldBinder = fieldBinder;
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
        // A null binder leaves the typed text in place instead of blanking the inputs.
        if (mFieldBinder != null) TwoWayText.set(bgasEtPhone, mFieldBinder.getPhone());
        if (mFieldBinder != null) TwoWayText.set(bgasEtPassword, mFieldBinder.getPassword());
    }
    /**
     * All-ones only until the constructor body's invalidateAll sets it to 1.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
