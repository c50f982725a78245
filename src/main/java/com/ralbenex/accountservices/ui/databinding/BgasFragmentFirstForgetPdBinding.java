/*
 * Declares the typed view fields and the handler slot for the forget-password layout. The view
 * fields hold two LinearLayout containers, the phone, code and password inputs, and their action
 * labels. setHandler is left to the concrete subclass, which stores the handler and triggers the
 * rebind. The static bind methods wrap an already inflated view through the data binding library,
 * keyed on this layout's id, and cast the result to this type.
 */
package com.ralbenex.accountservices.ui.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the bgas_fragment_first_forget_pd layout: reset the password: the phone first, then code and new password.
 */
public abstract class BgasFragmentFirstForgetPdBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout inputLayout;
  @NonNull
  public final android.widget.EditText bgasEtPhone;
  @NonNull
  public final android.widget.TextView bgasTvPdNext;
  @NonNull
  public final android.widget.LinearLayout successLayout;
  @NonNull
  public final android.widget.EditText bgasEtCode;
  @NonNull
  public final android.widget.TextView bgasTvGetCode;
  @NonNull
  public final android.widget.EditText bgasEtPassword;
  @NonNull
  public final android.widget.TextView bgasTvPdConfirm;

  /**
   * The FieldBinder whose phone, code and password fields the three inputs mirror; while it is
   * null the inputs are neither filled nor written back.
   */
  @Nullable
  protected form.FieldBinder mHandler;

  protected BgasFragmentFirstForgetPdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout inputLayout,
      android.widget.EditText bgasEtPhone,
      android.widget.TextView bgasTvPdNext,
      android.widget.LinearLayout successLayout,
      android.widget.EditText bgasEtCode,
      android.widget.TextView bgasTvGetCode,
      android.widget.EditText bgasEtPassword,
      android.widget.TextView bgasTvPdConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inputLayout = inputLayout;
    this.bgasEtPhone = bgasEtPhone;
    this.bgasTvPdNext = bgasTvPdNext;
    this.successLayout = successLayout;
    this.bgasEtCode = bgasEtCode;
    this.bgasTvGetCode = bgasTvGetCode;
    this.bgasEtPassword = bgasEtPassword;
    this.bgasTvPdConfirm = bgasTvPdConfirm;
  }

  /**
   * getHandler only returns the stored field, so an implementation has to assign mHandler itself
   * and request a rebind for the inputs to change.
   */
  public abstract void setHandler(@Nullable form.FieldBinder handler);

  @Nullable
  public form.FieldBinder getHandler() {
    return mHandler;
  }

  public static BgasFragmentFirstForgetPdBinding bind(@NonNull View view) {
    // Passes the default DataBindingComponent registered through DataBindingUtil.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static BgasFragmentFirstForgetPdBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding class to build for the view; the cast narrows
    // the result to this type.
    return (BgasFragmentFirstForgetPdBinding)bind(component, view, com.ralbenex.accountservices.ui.R.layout.bgas_fragment_first_forget_pd);
  }
}
