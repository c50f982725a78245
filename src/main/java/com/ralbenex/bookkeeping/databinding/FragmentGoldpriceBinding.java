/*
 * Declares, as an abstract data-binding class, the views of a layout with a LineChart, a radio
 * group of range buttons and several text and image views, plus a slot for a GoldPriceViewModel. A
 * concrete subclass supplies setViewModel and the rebinding logic. Every static inflate and bind
 * overload ends in a library call with this layout's resource id, using DataBindingUtil's default
 * component when none is given. The library creates the binding for that layout and returns it
 * cast to this type.
 */
package com.ralbenex.bookkeeping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralbenex.bookkeeping.viewmodel.GoldPriceViewModel;
import com.github.mikephil.charting.charts.LineChart;

public abstract class FragmentGoldpriceBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backIconImage;

  @NonNull
  public final TextView currentPriceView;

  @NonNull
  public final RadioButton dayRadioButton;

  @NonNull
  public final TextView highPriceView;

  @NonNull
  public final TextView lowPriceView;

  @NonNull
  public final RadioButton monthRadioButton;

  @NonNull
  public final LineChart priceChart;

  @NonNull
  public final RadioGroup rangeRadioGroup;

  @NonNull
  public final ImageView shareIconImage;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final RadioButton weekRadioButton;

  @NonNull
  public final RadioButton yearRadioButton;

  /**
   * Set by the concrete setViewModel; nothing in this class reads it.
   */
  public GoldPriceViewModel mViewModel;

  /**
   * _localFieldCount goes to the library for its observed-field tracking. The view parameters come
   * in a different order from the field declarations and are assigned by name, so subclasses must
   * pass views in this parameter order, not field order.
   */
  public FragmentGoldpriceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull TextView currentPriceView, @NonNull ImageView backIconImage,
      @NonNull LineChart priceChart, @NonNull ImageView shareIconImage,
      @NonNull RadioGroup rangeRadioGroup, @NonNull RadioButton dayRadioButton,
      @NonNull RadioButton monthRadioButton, @NonNull RadioButton weekRadioButton,
      @NonNull RadioButton yearRadioButton, @NonNull TextView highPriceView,
      @NonNull TextView lowPriceView, @NonNull TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIconImage = backIconImage;
    this.currentPriceView = currentPriceView;
    this.dayRadioButton = dayRadioButton;
    this.highPriceView = highPriceView;
    this.lowPriceView = lowPriceView;
    this.monthRadioButton = monthRadioButton;
    this.priceChart = priceChart;
    this.rangeRadioGroup = rangeRadioGroup;
    this.shareIconImage = shareIconImage;
    this.titleView = titleView;
    this.weekRadioButton = weekRadioButton;
    this.yearRadioButton = yearRadioButton;
  }

  /**
   * Implemented by the concrete subclass; the annotation allows null.
   */
  public abstract void setViewModel(@Nullable GoldPriceViewModel viewModel);

  @NonNull
  public static FragmentGoldpriceBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and no parent, so the root is inflated unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentGoldpriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGoldpriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout, which must be a data-binding layout, and returns the
    // binding created for it. With attachToRoot true, the root is added to the given parent.
    return ViewDataBinding.<FragmentGoldpriceBinding>inflateInternal(inflater, 2131427497, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentGoldpriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentGoldpriceBinding>inflateInternal(inflater, 2131427497, null, false, component);
  }

  public static FragmentGoldpriceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentGoldpriceBinding bind(View view, Object component) {
    // Hands the view and this layout's id to the library, which creates the binding for that
    // layout; the cast relies on that binding being of this type.
    return (FragmentGoldpriceBinding)bind(component, view, 2131427497);
  }
}
