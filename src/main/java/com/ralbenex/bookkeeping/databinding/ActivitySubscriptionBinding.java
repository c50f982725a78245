/*
 * Gives typed access to a layout with a LinearLayout root and four required children: a check box,
 * a recycler view, a linear layout and a text view. The inflate overloads inflate the layout and
 * delegate to bind. bind finds the four children in a fixed order and returns the binding, or
 * throws a NullPointerException carrying the resource name of the first one it cannot find.
 */
package com.ralbenex.bookkeeping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivitySubscriptionBinding implements ViewBinding {
  /**
   * Comes from the view passed to bind, cast to LinearLayout. No other field refers to this
   * object.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatCheckBox agreementCheckBox;

  @NonNull
  public final RecyclerView planRecyclerView;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final TextView priceTextView;

  /**
   * Stores references only, with no checks. Only bind guarantees that all of them are non-null.
   */
  public ActivitySubscriptionBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckBox agreementCheckBox, @NonNull RecyclerView planRecyclerView,
      @NonNull LinearLayout footerLayout, @NonNull TextView priceTextView) {
    this.rootView = rootView;
    this.agreementCheckBox = agreementCheckBox;
    this.planRecyclerView = planRecyclerView;
    this.footerLayout = footerLayout;
    this.priceTextView = priceTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent here only shapes the root's layout parameters, because attach is false. A
    // true attachToParent needs a non-null parent for the addView below.
    View root = inflater.inflate(2131427370, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubscriptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131231514;
      // If a view under this id is not an AppCompatCheckBox, the cast throws ClassCastException
      // rather than taking the missing-id path.
      AppCompatCheckBox agreementCheckBox =
          (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (agreementCheckBox == null) {
        break missingId;
      }

      id = 2131232542;
      RecyclerView planRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (planRecyclerView == null) {
        break missingId;
      }

      id = 2131232975;
      LinearLayout footerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = 2131233145;
      TextView priceTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (priceTextView == null) {
        break missingId;
      }

      // The root is cast only here, after all four lookups have succeeded, so a root that is not a
      // LinearLayout throws ClassCastException at this point.
      return new ActivitySubscriptionBinding((LinearLayout) rootView, agreementCheckBox,
          planRecyclerView, footerLayout, priceTextView);
    }
    // id is the one assigned just before the lookup that returned null. For example, if the check
    // box is found but the recycler view is not, the recycler view's id is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
