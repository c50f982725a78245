/*
 * Gives typed access to a layout with a ConstraintLayout root holding a text view, an image view
 * and a web view. inflate builds the view tree and passes its root to bind. bind checks the three
 * children in turn and builds the binding only if all are found; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.ralbenex.bookkeeping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityPrivacyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final WebView policyWebView;

  @NonNull
  public final TextView titleView;

  /**
   * Parameter order differs from field order, since titleView comes second here. bind must pass
   * its arguments in this parameter order or same-typed views could be swapped.
   */
  public ActivityPrivacyBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleView,
      @NonNull ImageView backButton, @NonNull WebView policyWebView,
      @NonNull ConstraintLayout containerLayout) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.backButton = backButton;
    this.policyWebView = policyWebView;
    this.containerLayout = containerLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters. Attaching is done explicitly below,
    // so one bind call serves both cases, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(2131427368, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacyBinding bind(@NonNull View rootView) {
    int id;
    // If any lookup returns null, a break leaves this block and skips the return.
    missingId: {
      id = 2131230756;
      TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = 2131231544;
      ImageView backButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = 2131232520;
      WebView policyWebView = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (policyWebView == null) {
        break missingId;
      }

      // The root is cast instead of looked up, and the same object becomes both rootView and
      // containerLayout.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      return new ActivityPrivacyBinding(containerLayout, titleView, backButton, policyWebView,
          containerLayout);
    }
    // id holds the value from the last assignment, which is the lookup that returned null, so that
    // id's name ends up in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
