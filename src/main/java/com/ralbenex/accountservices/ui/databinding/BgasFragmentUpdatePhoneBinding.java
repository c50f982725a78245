/*
 * Declares the update-phone form's views and its FieldBinder slot. The views are a back label,
 * phone and code inputs, a get-code label and a bind label. setFieldBinder is abstract, and the
 * subclass stores the binder and rebinds the two inputs from it. The static bind methods wrap an
 * inflated view of this layout and cast the library's result.
 */
package com.ralbenex.accountservices.ui.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the bgas_fragment_update_phone layout: change the phone number of the account.
 */
public abstract class BgasFragmentUpdatePhoneBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView bgasTvBack;
  @NonNull
  public final android.widget.EditText bgasEtPhone;
  @NonNull
  public final android.widget.EditText bgasEtCode;
  @NonNull
  public final android.widget.TextView bgasTvGetCode;
  @NonNull
  public final android.widget.TextView bgasTvBind;

  /**
   * The binder whose phone and code fields the two inputs mirror; null stops both filling and
   * writing back.
   */
  @Nullable
  protected form.FieldBinder mFieldBinder;

  /**
   * Parameter order matches the bindings slots 1 to 5 the subclass casts.
   */
  protected BgasFragmentUpdatePhoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView bgasTvBack,
      android.widget.EditText bgasEtPhone,
      android.widget.EditText bgasEtCode,
      android.widget.TextView bgasTvGetCode,
      android.widget.TextView bgasTvBind) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgasTvBack = bgasTvBack;
    this.bgasEtPhone = bgasEtPhone;
    this.bgasEtCode = bgasEtCode;
    this.bgasTvGetCode = bgasTvGetCode;
    this.bgasTvBind = bgasTvBind;
  }

  /**
   * Calling it is what fills the inputs, because the subclass's setter requests a rebind.
   */
  public abstract void setFieldBinder(@Nullable form.FieldBinder fieldBinder);

  @Nullable
  public form.FieldBinder getFieldBinder() {
    return mFieldBinder;
  }

  public static BgasFragmentUpdatePhoneBinding bind(@NonNull View view) {
    // Uses the DataBindingUtil default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static BgasFragmentUpdatePhoneBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class; the result is cast to this type.
    return (BgasFragmentUpdatePhoneBinding)bind(component, view, com.ralbenex.accountservices.ui.R.layout.bgas_fragment_update_phone);
  }
}
