/*
 * Binds a layout whose root is a ShimmerConstraintLayout, exposing a MaterialCardView and four
 * TextViews found by id. inflate creates the tree and passes its root to bind. bind resolves the
 * views in order and throws a NullPointerException with the resource name of the first one
 * missing. The root is stored twice, as rootView and as shimmerLayout.
 */
package com.ralbenex.bookkeeping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralbenex.commonbase.ui.shimmer.ShimmerConstraintLayout;
import com.google.android.material.card.MaterialCardView;

public final class ItemMemBinding implements ViewBinding {
  @NonNull
  public final ShimmerConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final TextView countView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView phoneView;

  @NonNull
  public final TextView roleView;

  /**
   * Same object as rootView; bind assigns the root to both.
   */
  @NonNull
  public final ShimmerConstraintLayout shimmerLayout;

  public ItemMemBinding(@NonNull ShimmerConstraintLayout rootView,
      @NonNull MaterialCardView cardView, @NonNull TextView countView, @NonNull TextView nameView,
      @NonNull TextView phoneView, @NonNull TextView roleView,
      @NonNull ShimmerConstraintLayout shimmerLayout) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.countView = countView;
    this.nameView = nameView;
    this.phoneView = phoneView;
    this.roleView = roleView;
    this.shimmerLayout = shimmerLayout;
  }

  @Override
  @NonNull
  public ShimmerConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent, if any, only supplies layout params; attaching happens below, so bind always
    // gets the inflated root. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(2131427503, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = 2131231138;
      // Searches below the root, and the assignment casts; a view with this id but another class
      // throws ClassCastException instead of taking the missing-view path.
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        // Reports the first missing view in lookup order: if cardView and nameView are both
        // absent, the message names cardView's id.
        break missingId;
      }

      id = 2131231139;
      TextView countView = ViewBindings.findChildViewById(rootView, id);
      if (countView == null) {
        break missingId;
      }

      id = 2131231140;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = 2131231141;
      TextView phoneView = ViewBindings.findChildViewById(rootView, id);
      if (phoneView == null) {
        break missingId;
      }

      id = 2131231142;
      TextView roleView = ViewBindings.findChildViewById(rootView, id);
      if (roleView == null) {
        break missingId;
      }

      // This cast runs only after all five lookups succeed, so a root of the wrong class passes
      // every lookup and then throws ClassCastException here.
      ShimmerConstraintLayout shimmerLayout = (ShimmerConstraintLayout) rootView;

      // The four TextViews share a type, so their order must match the constructor's parameters by
      // position.
      return new ItemMemBinding((ShimmerConstraintLayout) rootView, cardView, countView, nameView,
          phoneView, roleView, shimmerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the failing id's full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
