/*
 * Wraps the sign-in layout in a data-binding object whose only exposed view is the FrameLayout
 * container. Every inflate overload ends in ViewDataBinding.inflateInternal with the
 * bgas_activity_login layout, and bind() attaches to a view already inflated from that layout. The
 * overloads without a component argument pass DataBindingUtil.getDefaultComponent().
 */
package com.ralbenex.accountservices.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralbenex.accountservices.ui.R;

/**
 * Binding for the bgas_activity_login layout: the container the sign-in fragments are added to.
 */
public abstract class BgasActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout bgasFlContainer;

  /**
   * Receives the container already located by the concrete subclass; _localFieldCount is passed
   * unchanged to ViewDataBinding.
   */
  protected BgasActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout bgasFlContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgasFlContainer = bgasFlContainer;
  }

  @NonNull
  public static BgasActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BgasActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BgasActivityLoginBinding>inflateInternal(inflater, R.layout.bgas_activity_login, root, attachToRoot, component);
  }

  @NonNull
  public static BgasActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BgasActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the view is inflated detached and without parent layout
    // parameters; the caller must add getRoot() to a hierarchy itself.
    return ViewDataBinding.<BgasActivityLoginBinding>inflateInternal(inflater, R.layout.bgas_activity_login, null, false, component);
  }

  public static BgasActivityLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static BgasActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id passed here selects the binding built for the view; the cast assumes the view
    // came from bgas_activity_login.
    return (BgasActivityLoginBinding)bind(component, view, R.layout.bgas_activity_login);
  }
}
