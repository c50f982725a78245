/*
 * Connects the forget-password layout to a form.FieldBinder held in mHandler. The constructor maps
 * the root and eight id'd views, hands the views to the base class, and puts watchers on the
 * phone, code and password inputs. Those watchers write each edit into whatever handler is
 * current. setHandler stores the handler and requests a rebind, and executeBindings copies its
 * three fields into the inputs. The two LinearLayout containers are only exposed as fields, and
 * nothing here sets their visibility.
 */
package com.ralbenex.accountservices.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralbenex.accountservices.ui.R;

public class BgasFragmentFirstForgetPdBindingImpl extends BgasFragmentFirstForgetPdBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 8 follow the order of the base constructor's parameters; slot 0 is the root,
        // which makes the mapBindings count 9.
        sViewsWithIds.put(R.id.input_layout, 1);
        sViewsWithIds.put(R.id.bgas_et_phone, 2);
        sViewsWithIds.put(R.id.bgas_tv_pd_next, 3);
        sViewsWithIds.put(R.id.success_layout, 4);
        sViewsWithIds.put(R.id.bgas_et_code, 5);
        sViewsWithIds.put(R.id.bgas_tv_get_code, 6);
        sViewsWithIds.put(R.id.bgas_et_password, 7);
        sViewsWithIds.put(R.id.bgas_tv_pd_confirm, 8);
    }

    public BgasFragmentFirstForgetPdBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public BgasFragmentFirstForgetPdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.EditText) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.EditText) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        ((View) bindings[0]).setTag(null);
        // Each supplier looks up mHandler when the text changes, so swapping handlers needs no new
        // watchers and edits with no handler set go nowhere.
        TwoWayText.listen(bgasEtPhone, () -> mHandler == null ? null : mHandler.getPhone());
        TwoWayText.listen(bgasEtCode, () -> mHandler == null ? null : mHandler.getCode());
        TwoWayText.listen(bgasEtPassword, () -> mHandler == null ? null : mHandler.getPassword());
        // Registers this binding on the root view, so the static bind lookup can find it there
        // later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single dirty bit; there is one bit because every rebind rewrites all
                // three inputs anyway.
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

    public void setHandler(@Nullable form.FieldBinder handler) {
        this.mHandler = handler;
        invalidateAll();
    }

    /**
     * No observable is registered, as the base constructor got a local field count of 0, so
     * returning false reports that no rebind is needed.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Each null check is separate, so a handler set to null leaves the current text in all
        // three inputs.
        if (mHandler != null) TwoWayText.set(bgasEtPhone, mHandler.getPhone());
        if (mHandler != null) TwoWayText.set(bgasEtCode, mHandler.getCode());
        if (mHandler != null) TwoWayText.set(bgasEtPassword, mHandler.getPassword());
    }
    /**
     * Starts all-ones but is replaced by 1 in the constructor's invalidateAll before any read, and
     * by 0 after each executeBindings.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
