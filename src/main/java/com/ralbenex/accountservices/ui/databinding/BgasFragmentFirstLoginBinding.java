/*
 * Declares the view fields of the first login page and the static bind methods that wrap an
 * inflated view of that layout through the data binding library. The layout declares no variables,
 * so a binding of this type only exposes views: a close icon, a frame container, the other-login
 * label, a list container and an AgreementView. All text and listeners are left to the code that
 * holds the binding.
 */
package com.ralbenex.accountservices.ui.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the bgas_fragment_first_login layout: the sign-in page: close button, the login form container, third-party icons and the agreement.
 */
public abstract class BgasFragmentFirstLoginBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView bgasIvClose;
  @NonNull
  public final android.widget.FrameLayout bgasFlTopPartContainer;
  @NonNull
  public final android.widget.TextView bgasTvOtherLogin;
  @NonNull
  public final android.widget.LinearLayout bgasListView;
  /**
   * An app-specific view type, so the subclass's cast requires the layout to declare this exact
   * class at bgas_tv_agreement.
   */
  @NonNull
  public final com.ralbenex.accountservices.logic.view.AgreementView bgasTvAgreement;

  /**
   * Assigns the five views in parameter order; the subclass passes them from bindings slots 1 to
   * 5.
   */
  protected BgasFragmentFirstLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView bgasIvClose,
      android.widget.FrameLayout bgasFlTopPartContainer,
      android.widget.TextView bgasTvOtherLogin,
      android.widget.LinearLayout bgasListView,
      com.ralbenex.accountservices.logic.view.AgreementView bgasTvAgreement) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgasIvClose = bgasIvClose;
    this.bgasFlTopPartContainer = bgasFlTopPartContainer;
    this.bgasTvOtherLogin = bgasTvOtherLogin;
    this.bgasListView = bgasListView;
    this.bgasTvAgreement = bgasTvAgreement;
  }

  public static BgasFragmentFirstLoginBinding bind(@NonNull View view) {
    // Uses the DataBindingUtil default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static BgasFragmentFirstLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for this layout id and casts it to this type.
    return (BgasFragmentFirstLoginBinding)bind(component, view, com.ralbenex.accountservices.ui.R.layout.bgas_fragment_first_login);
  }
}
