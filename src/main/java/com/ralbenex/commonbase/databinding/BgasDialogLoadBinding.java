/*
 * Abstract data-binding base for the loading-dialog layout, holding its three views with ids; a
 * subclass finds them and passes them in. Inflation goes through ViewDataBinding.inflateInternal
 * with R.layout.bgas_dialog_load. bind attaches a binding to a view already inflated from that
 * layout. Overloads without a component use DataBindingUtil's default.
 */
package com.ralbenex.commonbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.ybq.android.spinkit.SpinKitView;
import com.ralbenex.commonbase.R;

/**
 * Binding for bgas_dialog_load: the spinner, its message and the cancel mark.
 */
public abstract class BgasDialogLoadBinding extends ViewDataBinding {
  @NonNull
  public final ImageView loadCancel;

  @NonNull
  public final TextView loadTag;

  @NonNull
  public final SpinKitView spinKit;

  /**
   * _localFieldCount is the number of observable fields the binding watches.
   */
  public BgasDialogLoadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView loadCancel, TextView loadTag, SpinKitView spinKit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadCancel = loadCancel;
    this.loadTag = loadTag;
    this.spinKit = spinKit;
  }

  @NonNull
  public static BgasDialogLoadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Hands DataBindingUtil's default component to the deprecated overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BgasDialogLoadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BgasDialogLoadBinding>inflateInternal(inflater, R.layout.bgas_dialog_load, root, attachToRoot, component);
  }

  public static BgasDialogLoadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BgasDialogLoadBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns the general binding type, hence the cast.
    return (BgasDialogLoadBinding)bind(component, view, R.layout.bgas_dialog_load);
  }
}
