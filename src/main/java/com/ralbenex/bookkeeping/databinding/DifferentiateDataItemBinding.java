/*
 * Binds the differentiate_data_item layout, a ConstraintLayout root, to four TextViews and one
 * plain View. Both inflate overloads end in bind. bind looks up classNameTV, noteNameTV,
 * totalMoneyTV, totalPercentTV and then the id view, and throws with the name of the first id it
 * cannot find.
 */
package com.ralbenex.bookkeeping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralbenex.bookkeeping.R;

public final class DifferentiateDataItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView classNameTV;

  /**
   * Found under the id view, not lineView, and typed as a plain View, so only View methods are
   * reachable through it.
   */
  @NonNull
  public final View lineView;

  @NonNull
  public final TextView noteNameTV;

  @NonNull
  public final TextView totalMoneyTV;

  @NonNull
  public final TextView totalPercentTV;

  /**
   * Takes lineView last, matching the lookup order in bind, although the field is declared second;
   * positional callers must follow this parameter list.
   */
  public DifferentiateDataItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView classNameTV, @NonNull TextView noteNameTV,
      @NonNull TextView totalMoneyTV, @NonNull TextView totalPercentTV, @NonNull View lineView) {
    this.rootView = rootView;
    this.classNameTV = classNameTV;
    this.lineView = lineView;
    this.noteNameTV = noteNameTV;
    this.totalMoneyTV = totalMoneyTV;
    this.totalPercentTV = totalPercentTV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DifferentiateDataItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DifferentiateDataItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of inflate so that root is the item view itself; a true attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.differentiate_data_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DifferentiateDataItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.classNameTV;
      TextView classNameTV = ViewBindings.findChildViewById(rootView, id);
      if (classNameTV == null) {
        break missingId;
      }

      id = R.id.noteNameTV;
      TextView noteNameTV = ViewBindings.findChildViewById(rootView, id);
      if (noteNameTV == null) {
        break missingId;
      }

      id = R.id.totalMoneyTV;
      TextView totalMoneyTV = ViewBindings.findChildViewById(rootView, id);
      if (totalMoneyTV == null) {
        break missingId;
      }

      id = R.id.totalPercentTV;
      TextView totalPercentTV = ViewBindings.findChildViewById(rootView, id);
      if (totalPercentTV == null) {
        break missingId;
      }

      // The id here is R.id.view, so if this lookup fails the exception names view rather than
      // lineView.
      id = R.id.view;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      // All five lookups succeeded; the root cast to ConstraintLayout throws ClassCastException if
      // bind was given a different root type.
      return new DifferentiateDataItemBinding((ConstraintLayout) rootView, classNameTV,
          noteNameTV, totalMoneyTV, totalPercentTV, lineView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
