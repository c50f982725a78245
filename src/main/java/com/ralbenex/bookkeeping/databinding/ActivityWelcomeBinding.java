/*
 * Gives typed access to a layout with a ConstraintLayout root containing a text view, an image
 * view, a frame layout and a nested constraint layout. inflate creates the tree and passes its
 * root to bind. bind looks up the four children in a fixed order, reuses the root as bottomLayout,
 * and constructs the binding. It throws a NullPointerException naming the first id it cannot find.
 */
package com.ralbenex.bookkeeping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityWelcomeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * bind checks only that a view with this id exists and is a FrameLayout; its contents are not
   * examined.
   */
  @NonNull
  public final FrameLayout adContainerLayout;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView logoView;

  @NonNull
  public final TextView skipTextView;

  /**
   * Parameters come in a different order from the fields. bind passes them in this parameter
   * order, with the root object given for both rootView and bottomLayout.
   */
  public ActivityWelcomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView skipTextView, @NonNull ImageView logoView,
      @NonNull FrameLayout adContainerLayout, @NonNull ConstraintLayout contentLayout,
      @NonNull ConstraintLayout bottomLayout) {
    this.rootView = rootView;
    this.skipTextView = skipTextView;
    this.logoView = logoView;
    this.adContainerLayout = adContainerLayout;
    this.contentLayout = contentLayout;
    this.bottomLayout = bottomLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; a non-null parent only lends its layout-parameter type to the
    // root.
    View root = inflater.inflate(2131427373, parent, false);
    // attachToParent true with a null parent calls addView on null and throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWelcomeBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block by break means a lookup returned null, and id names it.
    missingId: {
      id = 2131230930;
      TextView skipTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (skipTextView == null) {
        break missingId;
      }

      id = 2131231301;
      ImageView logoView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (logoView == null) {
        break missingId;
      }

      id = 2131231518;
      // If the view under this id has another class, the cast throws ClassCastException, not the
      // missing-view exception.
      FrameLayout adContainerLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (adContainerLayout == null) {
        break missingId;
      }

      id = 2131232529;
      ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // bottomLayout is the root itself, cast rather than looked up, so rootView and bottomLayout
      // hold the same view.
      ConstraintLayout bottomLayout = (ConstraintLayout) rootView;

      return new ActivityWelcomeBinding(bottomLayout, skipTextView, logoView, adContainerLayout,
          contentLayout, bottomLayout);
    }
    // id holds the value assigned for the lookup that failed. For example, if the first three are
    // found but contentLayout is not, contentLayout's id is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
