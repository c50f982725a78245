/*
 * Declares the abstract binding for the phone-binding screen: six views plus one bindable
 * variable, state, of type form.FieldBinder. setState is left to the concrete subclass, and
 * getState returns mState. Instances come from bind(), which selects the binding through the
 * bgas_fragment_bind_phone layout id.
 */
package com.ralbenex.accountservices.ui.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the bgas_fragment_bind_phone layout: bind a phone number to the account.
 */
public abstract class BgasFragmentBindPhoneBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout bgasViewContent;
  @NonNull
  public final android.widget.ImageView bgasIvBack;
  @NonNull
  public final android.widget.EditText bgasEtPhone;
  @NonNull
  public final android.widget.EditText bgasEtCode;
  @NonNull
  public final android.widget.TextView bgasTvGetCode;
  @NonNull
  public final android.widget.TextView bgasTvBind;

  /**
   * Starts null as a field default; getState returns it, and subclasses may write it.
   */
  @Nullable
  protected form.FieldBinder mState;

  /**
   * The views arrive already found by the subclass; _localFieldCount is passed unchanged to
   * ViewDataBinding.
   */
  protected BgasFragmentBindPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout bgasViewContent,
      android.widget.ImageView bgasIvBack,
      android.widget.EditText bgasEtPhone,
      android.widget.EditText bgasEtCode,
      android.widget.TextView bgasTvGetCode,
      android.widget.TextView bgasTvBind) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgasViewContent = bgasViewContent;
    this.bgasIvBack = bgasIvBack;
    this.bgasEtPhone = bgasEtPhone;
    this.bgasEtCode = bgasEtCode;
    this.bgasTvGetCode = bgasTvGetCode;
    this.bgasTvBind = bgasTvBind;
  }

  public abstract void setState(@Nullable form.FieldBinder state);

  @Nullable
  public form.FieldBinder getState() {
    return mState;
  }

  public static BgasFragmentBindPhoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static BgasFragmentBindPhoneBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from bgas_fragment_bind_phone, whose layout id selects the
    // binding created.
    return (BgasFragmentBindPhoneBinding)bind(component, view, com.ralbenex.accountservices.ui.R.layout.bgas_fragment_bind_phone);
  }
}
