/*
 * Abstract data-binding base for the save-money screen. It holds a final, non-null reference to
 * each view with an id, plus the SaveMoneyViewModel that a subclass receives through setModel. The
 * subclass finds the views and passes them to the constructor, and only it decides how the model
 * reaches them. Every static inflate overload ends in ViewDataBinding.inflateInternal and every
 * bind overload in ViewDataBinding.bind, each with the same layout id. Overloads without a
 * component argument fill in DataBindingUtil.getDefaultComponent().
 */
package com.ralbenex.bookkeeping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbenex.bookkeeping.viewmodel.SaveMoneyViewModel;
import com.google.android.flexbox.FlexboxLayout;

/**
 * Data binding for fragment_savemoney. FragmentSavemoneyBindingImpl supplies the views, in the
 * order of their ids' names, and keeps the model.
 */
public abstract class FragmentSavemoneyBinding extends ViewDataBinding {
  @NonNull
  public final ImageView addGold;
  @NonNull
  public final RadioButton ascButton;
  @NonNull
  public final TextView cancelFilter;
  @NonNull
  public final TextView confirmFilter;
  @NonNull
  public final RadioButton descButton;
  @NonNull
  public final TextView emptyHint;
  @NonNull
  public final ImageView emptyImage;
  @NonNull
  public final TextView estimateText;
  @NonNull
  public final FlexboxLayout filterOptions;
  @NonNull
  public final ConstraintLayout filterPanel;
  @NonNull
  public final ConstraintLayout goldPrice;
  @NonNull
  public final TextView goldPriceText;
  @NonNull
  public final ConstraintLayout maskView;
  @NonNull
  public final RadioButton optionDate;
  @NonNull
  public final RadioButton optionPrice;
  @NonNull
  public final RadioButton optionProfit;
  @NonNull
  public final TextView optionTitle;
  @NonNull
  public final RadioButton optionWeight;
  @NonNull
  public final TextView orderTitle;
  @NonNull
  public final TextView profitText;
  @NonNull
  public final RadioGroup radioGroup;
  @NonNull
  public final LinearLayout rateLayout;
  @NonNull
  public final RecyclerView recyclerView;
  @NonNull
  public final ConstraintLayout rootLayout;
  @NonNull
  public final LinearLayout showFilter;
  @NonNull
  public final TextView sortTitle;
  @NonNull
  public final TextView titleText;
  @NonNull
  public final TextView totalCostText;
  @NonNull
  public final TextView totalValueText;
  @NonNull
  public final TextView totalWeightText;

  /**
   * Marked nullable and not assigned anywhere in this class, so code that reads it directly must
   * allow for null.
   */
  @Nullable
  public SaveMoneyViewModel mModel;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields the binding listens to. The
   * view parameters are grouped by widget class, not in the order the fields are declared, so each
   * argument must match its parameter name. Two views of the same type swapped by position would
   * still compile and bind the wrong widgets.
   */
  public FragmentSavemoneyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull ConstraintLayout maskView,
      @NonNull ConstraintLayout goldPrice,
      @NonNull ConstraintLayout filterPanel,
      @NonNull FlexboxLayout filterOptions,
      @NonNull ConstraintLayout rootLayout,
      @NonNull ImageView addGold,
      @NonNull ImageView emptyImage,
      @NonNull LinearLayout showFilter,
      @NonNull LinearLayout rateLayout,
      @NonNull RadioButton ascButton,
      @NonNull RadioButton descButton,
      @NonNull RadioButton optionWeight,
      @NonNull RadioButton optionDate,
      @NonNull RadioButton optionPrice,
      @NonNull RadioButton optionProfit,
      @NonNull RadioGroup radioGroup,
      @NonNull RecyclerView recyclerView,
      @NonNull TextView totalCostText,
      @NonNull TextView cancelFilter,
      @NonNull TextView titleText,
      @NonNull TextView emptyHint,
      @NonNull TextView orderTitle,
      @NonNull TextView sortTitle,
      @NonNull TextView profitText,
      @NonNull TextView estimateText,
      @NonNull TextView goldPriceText,
      @NonNull TextView optionTitle,
      @NonNull TextView confirmFilter,
      @NonNull TextView totalValueText,
      @NonNull TextView totalWeightText) {
    super(_bindingComponent, _root, _localFieldCount);
    // Each field is final and set only here, so the views can't be replaced after construction; a
    // different layout needs a new binding.
    this.addGold = addGold;
    this.ascButton = ascButton;
    this.cancelFilter = cancelFilter;
    this.confirmFilter = confirmFilter;
    this.descButton = descButton;
    this.emptyHint = emptyHint;
    this.emptyImage = emptyImage;
    this.estimateText = estimateText;
    this.filterOptions = filterOptions;
    this.filterPanel = filterPanel;
    this.goldPrice = goldPrice;
    this.goldPriceText = goldPriceText;
    this.maskView = maskView;
    this.optionDate = optionDate;
    this.optionPrice = optionPrice;
    this.optionProfit = optionProfit;
    this.optionTitle = optionTitle;
    this.optionWeight = optionWeight;
    this.orderTitle = orderTitle;
    this.profitText = profitText;
    this.radioGroup = radioGroup;
    this.rateLayout = rateLayout;
    this.recyclerView = recyclerView;
    this.rootLayout = rootLayout;
    this.showFilter = showFilter;
    this.sortTitle = sortTitle;
    this.titleText = titleText;
    this.totalCostText = totalCostText;
    this.totalValueText = totalValueText;
    this.totalWeightText = totalWeightText;
  }

  /**
   * The subclass implements this, and the annotation allows null to clear the model.
   */
  public abstract void setModel(@Nullable SaveMoneyViewModel model);

  /**
   * Inflates with no parent and no attachment by delegating to the deprecated two-argument
   * overload below with the default binding component.
   */
  @NonNull
  public static FragmentSavemoneyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSavemoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated, yet the three-argument overload above delegates to it, passing DataBindingUtil's
   * default component.
   */
  @NonNull
  @Deprecated
  public static FragmentSavemoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the inflated view is
    // returned without being added to it.
    return ViewDataBinding.<FragmentSavemoneyBinding>inflateInternal(inflater, 2131427498, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentSavemoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the inflated view has no parent and its root layout
    // attributes are not resolved against one.
    return ViewDataBinding.<FragmentSavemoneyBinding>inflateInternal(inflater, 2131427498, null, false, component);
  }

  /**
   * Binds a view that is already inflated, using the default component.
   */
  public static FragmentSavemoneyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentSavemoneyBinding bind(View view, Object component) {
    // The base method returns the general binding type, so the result is cast to this class.
    return (FragmentSavemoneyBinding)bind(component, view, 2131427498);
  }
}
