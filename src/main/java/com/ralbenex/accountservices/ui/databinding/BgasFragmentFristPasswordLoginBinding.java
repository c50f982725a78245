/*
 * Declares the password-login form's views and its FieldBinder slot. The views are the phone and
 * password inputs and three action labels for login, forgot password and switching to code login.
 * setFieldBinder is abstract, and the concrete subclass both stores the binder and rebinds the
 * inputs from it. The static bind methods wrap an inflated view of this layout and cast the
 * library's result.
 */
package com.ralbenex.accountservices.ui.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the bgas_fragment_frist_password_login layout: the password login form.
 */
public abstract class BgasFragmentFristPasswordLoginBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.EditText bgasEtPhone;
  @NonNull
  public final android.widget.EditText bgasEtPassword;
  @NonNull
  public final android.widget.TextView bgasTvLogin;
  @NonNull
  public final android.widget.TextView bgasTvForgetPd;
  @NonNull
  public final android.widget.TextView bgasTvLoginVerificationCode;

  /**
   * The binder whose phone and password fields the two inputs mirror; null stops both filling and
   * writing back.
   */
  @Nullable
  protected form.FieldBinder mFieldBinder;

  /**
   * The parameter order is the order in which the subclass casts bindings slots 1 to 5.
   */
  protected BgasFragmentFristPasswordLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.EditText bgasEtPhone,
      android.widget.EditText bgasEtPassword,
      android.widget.TextView bgasTvLogin,
      android.widget.TextView bgasTvForgetPd,
      android.widget.TextView bgasTvLoginVerificationCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgasEtPhone = bgasEtPhone;
    this.bgasEtPassword = bgasEtPassword;
    this.bgasTvLogin = bgasTvLogin;
    this.bgasTvForgetPd = bgasTvForgetPd;
    this.bgasTvLoginVerificationCode = bgasTvLoginVerificationCode;
  }

  /**
   * Setting a binder is what fills the inputs, because the subclass's setter requests a rebind.
   */
  public abstract void setFieldBinder(@Nullable form.FieldBinder fieldBinder);

  @Nullable
  public form.FieldBinder getFieldBinder() {
    return mFieldBinder;
  }

  public static BgasFragmentFristPasswordLoginBinding bind(@NonNull View view) {
    // Falls back to the DataBindingUtil default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static BgasFragmentFristPasswordLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // Ties the lookup to this layout's id and narrows the result to this type.
    return (BgasFragmentFristPasswordLoginBinding)bind(component, view, com.ralbenex.accountservices.ui.R.layout.bgas_fragment_frist_password_login);
  }
}
