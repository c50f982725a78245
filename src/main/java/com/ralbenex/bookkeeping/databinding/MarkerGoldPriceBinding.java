/*
 * Binds the marker_gold_price layout by finding its price and unit text views under a LinearLayout
 * root and storing them in final fields. inflate inflates without attaching, adds the root to
 * parent only when requested, and passes it to bind. bind checks each view in turn and, on the
 * first one not found, throws a NullPointerException naming that view's resource.
 */
package com.ralbenex.bookkeeping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralbenex.bookkeeping.R;

public final class MarkerGoldPriceBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView unitText;

  public MarkerGoldPriceBinding(@NonNull LinearLayout rootView, @NonNull TextView priceText,
      @NonNull TextView unitText) {
    this.rootView = rootView;
    this.priceText = priceText;
    this.unitText = unitText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarkerGoldPriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarkerGoldPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation and attachment are two separate steps; parent must be non-null when attachToParent
    // is true, since addView is then called on it.
    View root = inflater.inflate(R.layout.marker_gold_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarkerGoldPriceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131233129;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      // id is updated before each lookup so the exception below reports the view that actually
      // failed.
      id = 2131233149;
      TextView unitText = ViewBindings.findChildViewById(rootView, id);
      if (unitText == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new MarkerGoldPriceBinding((LinearLayout) rootView, priceText, unitText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
