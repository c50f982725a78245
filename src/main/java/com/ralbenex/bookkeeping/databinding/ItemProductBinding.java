/*
 * Exposes typed references to the card, shimmer container and four text views of the item_product
 * layout, and offers static factories that inflate that layout or bind an existing view through
 * the data-binding library. Overloads without a component fetch
 * DataBindingUtil.getDefaultComponent() and delegate to the component-taking ones, which call
 * inflateInternal or the library bind with the item_product layout id. The concrete subclass
 * passes each view through the constructor, which stores each in a final field.
 */
package com.ralbenex.bookkeeping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralbenex.bookkeeping.R;
import com.ralbenex.commonbase.ui.shimmer.ShimmerConstraintLayout;
import com.google.android.material.card.MaterialCardView;

public abstract class ItemProductBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView shopText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ShimmerConstraintLayout toolShimmer;

  /**
   * This parameter order, with timeText before shopText, differs from the field order, and
   * subclasses must match it exactly.
   */
  public ItemProductBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView cardView, TextView priceText, TextView timeText, TextView shopText,
      TextView titleText, ShimmerConstraintLayout toolShimmer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.priceText = priceText;
    this.shopText = shopText;
    this.timeText = timeText;
    this.titleText = titleText;
    this.toolShimmer = toolShimmer;
  }

  @NonNull
  public static ItemProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; root and attachToRoot pass straight through to inflateInternal.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemProductBinding>inflateInternal(inflater, R.layout.item_product, root, attachToRoot, component);
  }

  @NonNull
  public static ItemProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller adds the returned root to its
    // hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemProductBinding>inflateInternal(inflater, R.layout.item_product, null, false, component);
  }

  public static ItemProductBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemProductBinding bind(@NonNull View view, @Nullable Object component) {
    // Works on a view already inflated from item_product; the cast assumes that layout.
    return (ItemProductBinding)bind(component, view, R.layout.item_product);
  }
}
