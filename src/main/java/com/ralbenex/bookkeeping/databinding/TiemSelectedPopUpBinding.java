/*
 * Wraps the views of the tiem_selected_pop_up layout so code can reach them without id lookups.
 * bind finds five TextViews by id under a RelativeLayout root and keeps them in final fields. Both
 * inflate overloads create the layout and pass its root to bind, so every binding is built with
 * all five views present. A missing child ends in an exception that names it, and a root of
 * another type fails its cast.
 */
package com.ralbenex.bookkeeping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralbenex.bookkeeping.R;

public final class TiemSelectedPopUpBinding implements ViewBinding {
  /**
   * This is the inflated layout root, and getRoot returns it so a caller can add the whole layout
   * to a parent or window.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView typeText;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final TextView totalText;

  public TiemSelectedPopUpBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView amountText, @NonNull TextView dateText, @NonNull TextView typeText,
      @NonNull TextView noteText, @NonNull TextView totalText) {
    this.rootView = rootView;
    this.amountText = amountText;
    this.dateText = dateText;
    this.typeText = typeText;
    this.noteText = noteText;
    this.totalText = totalText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TiemSelectedPopUpBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is not attached, so the
    // caller must add it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TiemSelectedPopUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the parent only supplies layout params and inflate returns
    // the layout's own root, which bind needs, rather than the parent; addView below does the
    // attaching.
    View root = inflater.inflate(R.layout.tiem_selected_pop_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TiemSelectedPopUpBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Each lookup sets id before it searches, so after a break id still holds the one not found.
    // For example, if the first view is found and the second is not, the second id is reported and
    // the last three are never searched.
    missingId: {
      id = 2131231257;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = 2131231258;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = 2131231259;
      TextView typeText = ViewBindings.findChildViewById(rootView, id);
      if (typeText == null) {
        break missingId;
      }

      id = 2131231260;
      TextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = 2131231261;
      TextView totalText = ViewBindings.findChildViewById(rootView, id);
      if (totalText == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; any other root type throws
      // ClassCastException here instead of the missing-view exception.
      return new TiemSelectedPopUpBinding((RelativeLayout) rootView, amountText, dateText,
          typeText, noteText, totalText);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message shows a
    // readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
