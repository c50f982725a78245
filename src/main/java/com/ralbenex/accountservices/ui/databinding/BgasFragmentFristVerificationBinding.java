/*
 * Declares the verification-code form's views and its two variables: a FieldBinder for the phone,
 * code and password inputs, and an ObservableBoolean register flag. Both setters are abstract. The
 * concrete subclass stores each variable and rebinds, and it registers the flag so that flipping
 * it shows or hides the password input and the login-mode label. The static bind methods wrap an
 * inflated view of this layout and cast the result.
 */
package com.ralbenex.accountservices.ui.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the bgas_fragment_frist_verification layout: the SMS code login form, which also serves as the register form.
 */
public abstract class BgasFragmentFristVerificationBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.EditText bgasEtPhone;
  @NonNull
  public final android.widget.EditText bgasEtCode;
  @NonNull
  public final android.widget.TextView bgasTvGetCode;
  @NonNull
  public final android.widget.TextView bgasTvGetCodeRegister;
  @NonNull
  public final android.widget.EditText bgasEtPassword;
  @NonNull
  public final android.widget.TextView bgasBtnLogin;
  @NonNull
  public final android.widget.TextView bgasBtnRegister;
  @NonNull
  public final android.widget.TextView bgasTvLoginPassword;
  @NonNull
  public final android.widget.TextView bgasTvRegister;
  @NonNull
  public final android.widget.TextView bgasTvLoginMode;

  /**
   * The binder behind the three inputs; while null they are not filled and edits are not kept.
   */
  @Nullable
  protected form.FieldBinder mFormState;

  /**
   * The mode flag: true means register mode and false or null means login mode, judged by the
   * visibility rule in the subclass.
   */
  @Nullable
  protected androidx.databinding.ObservableBoolean mIsRegister;

  /**
   * Ten views, passed from bindings slots 1 to 10 in this order.
   */
  protected BgasFragmentFristVerificationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.EditText bgasEtPhone,
      android.widget.EditText bgasEtCode,
      android.widget.TextView bgasTvGetCode,
      android.widget.TextView bgasTvGetCodeRegister,
      android.widget.EditText bgasEtPassword,
      android.widget.TextView bgasBtnLogin,
      android.widget.TextView bgasBtnRegister,
      android.widget.TextView bgasTvLoginPassword,
      android.widget.TextView bgasTvRegister,
      android.widget.TextView bgasTvLoginMode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgasEtPhone = bgasEtPhone;
    this.bgasEtCode = bgasEtCode;
    this.bgasTvGetCode = bgasTvGetCode;
    this.bgasTvGetCodeRegister = bgasTvGetCodeRegister;
    this.bgasEtPassword = bgasEtPassword;
    this.bgasBtnLogin = bgasBtnLogin;
    this.bgasBtnRegister = bgasBtnRegister;
    this.bgasTvLoginPassword = bgasTvLoginPassword;
    this.bgasTvRegister = bgasTvRegister;
    this.bgasTvLoginMode = bgasTvLoginMode;
  }

  /**
   * The subclass requests a rebind on each call, so replacing the binder refills all three inputs.
   */
  public abstract void setFormState(@Nullable form.FieldBinder formState);

  @Nullable
  public form.FieldBinder getFormState() {
    return mFormState;
  }

  /**
   * The subclass also moves its change listener to the new flag, so later set() calls on it are
   * observed.
   */
  public abstract void setIsRegister(@Nullable androidx.databinding.ObservableBoolean isRegister);

  @Nullable
  public androidx.databinding.ObservableBoolean getIsRegister() {
    return mIsRegister;
  }

  public static BgasFragmentFristVerificationBinding bind(@NonNull View view) {
    // Uses the default component from DataBindingUtil.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static BgasFragmentFristVerificationBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects this binding class; the result is cast to this type.
    return (BgasFragmentFristVerificationBinding)bind(component, view, com.ralbenex.accountservices.ui.R.layout.bgas_fragment_frist_verification);
  }
}
