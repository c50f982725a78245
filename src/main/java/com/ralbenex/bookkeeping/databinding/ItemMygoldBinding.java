/*
 * Holds typed references to the views of the item_mygold layout plus a GoldEntity variable, and
 * offers static factories that either inflate that layout or bind a view already inflated from it
 * through the data-binding library. The overloads without a component argument fetch
 * DataBindingUtil.getDefaultComponent() and delegate to the component-taking versions, which call
 * inflateInternal or the library bind with the item_mygold layout id. A concrete subclass supplies
 * setGold and passes every view through the constructor, which assigns each final field exactly
 * once.
 */
package com.ralbenex.bookkeeping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralbenex.bookkeeping.R;
import com.ralbenex.bookkeeping.room.entity.GoldEntity;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class ItemMygoldBinding extends ViewDataBinding {
  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView balanceText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final ConstraintLayout item;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final LinearLayout rowContainer;

  @NonNull
  public final ShapeableImageView shapeImage;

  @NonNull
  public final TextView typeText;

  @NonNull
  public final TextView weightText;

  /**
   * Written only by the subclass's setGold, which accepts null; nothing in this class reads it.
   */
  public GoldEntity mGold;

  /**
   * Subclasses must pass views in this parameter order, which differs from the field declaration
   * order; each argument is stored unchanged in the field of the same name.
   */
  public ItemMygoldBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout item, ShapeableImageView shapeImage, LinearLayout rowContainer,
      TextView dateText, TextView typeText, TextView weightText, TextView noteText,
      TextView balanceText, TextView amountText, TextView nameText, TextView priceText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amountText = amountText;
    this.balanceText = balanceText;
    this.dateText = dateText;
    this.item = item;
    this.nameText = nameText;
    this.noteText = noteText;
    this.priceText = priceText;
    this.rowContainer = rowContainer;
    this.shapeImage = shapeImage;
    this.typeText = typeText;
    this.weightText = weightText;
  }

  public abstract void setGold(@Nullable GoldEntity gold);

  @NonNull
  public static ItemMygoldBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Picks up the application's default binding component and forwards root and attachToRoot
    // unchanged to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMygoldBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMygoldBinding>inflateInternal(inflater, R.layout.item_mygold, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMygoldBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller has to add the returned root to
    // a hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMygoldBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemMygoldBinding>inflateInternal(inflater, R.layout.item_mygold, null, false, component);
  }

  public static ItemMygoldBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemMygoldBinding bind(@NonNull View view, @Nullable Object component) {
    // Works on a view already inflated from item_mygold; the cast assumes the binding returned for
    // the view belongs to that layout.
    return (ItemMygoldBinding)bind(component, view, R.layout.item_mygold);
  }
}
