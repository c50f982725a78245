/*
 * Gives typed access to a small layout whose LinearLayout root holds three text views. inflate
 * creates the tree and hands its root to bind. bind looks up the text views in order, reuses the
 * root as itemLayout, and returns the binding. It throws a NullPointerException with the resource
 * name of the first missing id.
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

public final class CalendarSquareItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView dayTextView;

  /**
   * The same object as rootView; bind passes the root for both.
   */
  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final TextView lunarTextView;

  @NonNull
  public final TextView markTextView;

  /**
   * Three parameters are TextView, so order decides which view lands in which field. bind passes
   * dayTextView, then lunarTextView, then markTextView.
   */
  public CalendarSquareItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dayTextView, @NonNull TextView lunarTextView,
      @NonNull LinearLayout itemLayout, @NonNull TextView markTextView) {
    this.rootView = rootView;
    this.dayTextView = dayTextView;
    this.itemLayout = itemLayout;
    this.lunarTextView = lunarTextView;
    this.markTextView = markTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarSquareItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarSquareItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; the parent, when given, only sets the root's layout
    // parameters, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(2131427473, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarSquareItemBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block to the error path below.
    missingId: {
      id = 2131231386;
      TextView dayTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dayTextView == null) {
        break missingId;
      }

      id = 2131231459;
      TextView lunarTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lunarTextView == null) {
        break missingId;
      }

      // This cast sits between lookups but does not change id. If markTextView is then missing,
      // its own id is reported.
      LinearLayout itemLayout = (LinearLayout) rootView;

      id = 2131232549;
      TextView markTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (markTextView == null) {
        break missingId;
      }

      // itemLayout fills both the rootView and itemLayout parameters.
      return new CalendarSquareItemBinding(itemLayout, dayTextView, lunarTextView,
          itemLayout, markTextView);
    }
    // id is the value set just before the lookup that returned null, so that id's resource name
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
