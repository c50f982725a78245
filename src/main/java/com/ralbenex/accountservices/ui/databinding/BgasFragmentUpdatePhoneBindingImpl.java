/*
 * Connects the update-phone layout to a form.FieldBinder held in mFieldBinder. The constructor
 * maps five views and puts watchers on the phone and code inputs that write edits into the current
 * binder. setFieldBinder stores the binder and requests a rebind, and executeBindings copies the
 * binder's phone and code fields into the inputs. A single dirty bit covers all changes.
 */
package com.ralbenex.accountservices.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralbenex.accountservices.ui.R;

public class BgasFragmentUpdatePhoneBindingImpl extends BgasFragmentUpdatePhoneBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root, so these five ids take slots 1 to 5 and mapBindings is sized 6.
        sViewsWithIds.put(R.id.bgas_tv_back, 1);
        sViewsWithIds.put(R.id.bgas_et_phone, 2);
        sViewsWithIds.put(R.id.bgas_et_code, 3);
        sViewsWithIds.put(R.id.bgas_tv_get_code, 4);
        sViewsWithIds.put(R.id.bgas_tv_bind, 5);
    }

    public BgasFragmentUpdatePhoneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public BgasFragmentUpdatePhoneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        ((View) bindings[0]).setTag(null);
        // The suppliers look up mFieldBinder per edit, so replacing the binder needs no new
        // watcher and edits with none set are dropped.
        TwoWayText.listen(bgasEtPhone, () -> mFieldBinder == null ? null : mFieldBinder.getPhone());
        TwoWayText.listen(bgasEtCode, () -> mFieldBinder == null ? null : mFieldBinder.getCode());
        setRootTag(root);
        // Sets the dirty bit and requests the first rebind, so the inputs fill as soon as a binder
        // is set and the rebind runs.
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

    public void setFieldBinder(@Nullable form.FieldBinder fieldBinder) {
        this.mFieldBinder = fieldBinder;
        // Values set on the binder's fields in code show up only after a rebind like this one,
        // since the fields are not registered for change.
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
        // With a null binder both inputs keep their current text.
        if (mFieldBinder != null) TwoWayText.set(bgasEtPhone, mFieldBinder.getPhone());
        if (mFieldBinder != null) TwoWayText.set(bgasEtCode, mFieldBinder.getCode());
    }
    /**
     * Replaced by 1 in the constructor and by 0 after each rebind.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
