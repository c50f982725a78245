/*
 * Wraps the views of the type_data_item layout, whose root is a SwipeLayout from the swipe
 * library. bind finds eight child views by id, one of them as a plain View, and uses the root
 * itself as the swipe layout. Both inflate overloads create the layout and pass its root to bind.
 * A binding therefore exists only when every child is present, and a missing one ends in an
 * exception that names its resource.
 */
package com.ralbenex.bookkeeping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralbenex.bookkeeping.R;
import com.daimajia.swipe.SwipeLayout;

public final class TypeDataItemBinding implements ViewBinding {
  @NonNull
  public final SwipeLayout rootView;

  /**
   * This is the same object as rootView: bind fills both from the root, because the root is itself
   * the SwipeLayout.
   */
  @NonNull
  public final SwipeLayout swipeLayout;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final View divider;

  /**
   * The parameter order differs from the field order, with icon and contentLayout before
   * swipeLayout. Callers must follow the parameter order, as bind does.
   */
  public TypeDataItemBinding(@NonNull SwipeLayout rootView, @NonNull ImageView icon,
      @NonNull LinearLayout contentLayout, @NonNull SwipeLayout swipeLayout,
      @NonNull LinearLayout actionLayout, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TextView amountText, @NonNull TextView dateText,
      @NonNull View divider) {
    this.rootView = rootView;
    this.icon = icon;
    this.contentLayout = contentLayout;
    this.swipeLayout = swipeLayout;
    this.actionLayout = actionLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.amountText = amountText;
    this.dateText = dateText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TypeDataItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TypeDataItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so that bind receives the layout root rather than the parent;
    // the optional addView below attaches it afterwards.
    View root = inflater.inflate(R.layout.type_data_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TypeDataItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // id is updated before each search, so a break leaves it on the first view that was missing.
    // The views after it are not searched.
    missingId: {
      id = 2131231524;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = 2131232321;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // No lookup is needed here, because the root is the swipe layout. This cast cannot yield
      // null; it can only throw if the layout root has another type.
      SwipeLayout swipeLayout = (SwipeLayout) rootView;

      id = 2131232331;
      LinearLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = 2131233086;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131233109;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131233110;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = 2131233135;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = 2131233190;
      // The divider is taken as a plain View, so a view of any type with this id is accepted.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root reaches the constructor twice, once as rootView and once as swipeLayout, so both
      // fields end up holding the same SwipeLayout.
      return new TypeDataItemBinding((SwipeLayout) rootView, icon, contentLayout, swipeLayout,
          actionLayout, titleText, subtitleText, amountText, dateText, divider);
    }
    // The id is turned into its resource name, so the exception names the missing view instead of
    // a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
