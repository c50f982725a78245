/*
 * Binds a layout whose ConstraintLayout root holds an image view, a plain view, a text view and a
 * web view, giving typed access to each. inflate creates the tree and calls bind. bind looks up
 * the children in a fixed order, treats the root itself as toolbarLayout, and either returns the
 * binding or throws a NullPointerException with the resource name of the first missing id.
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

import com.ralbenex.bookkeeping.R;

public final class ActivityWebBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  /**
   * Kept as a plain View, so bind accepts any view class under its id.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final ConstraintLayout toolbarLayout;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final WebView webView;

  /**
   * Parameter order must match what bind passes. backButton and titleTextView have distinct types,
   * but rootView and toolbarLayout do not.
   */
  public ActivityWebBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backButton,
      @NonNull View dividerView, @NonNull ConstraintLayout toolbarLayout,
      @NonNull TextView titleTextView, @NonNull WebView webView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.dividerView = dividerView;
    this.toolbarLayout = toolbarLayout;
    this.titleTextView = titleTextView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. The parent, if any, only supplies layout parameters, and the
    // addView below handles attaching.
    View root = inflater.inflate(2131427372, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebBinding bind(@NonNull View rootView) {
    int id;
    // A break on any null lookup jumps to the error path after this block.
    missingId: {
      id = 2131231544;
      ImageView backButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = 2131231572;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so rootView and toolbarLayout refer to one view. A
      // root of another type throws ClassCastException.
      ConstraintLayout toolbarLayout = (ConstraintLayout) rootView;

      id = 2131233151;
      TextView titleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // This id comes from an R.id constant rather than a literal. It behaves the same, and if it
      // is missing its resource name is reported like the others.
      id = R.id.webView;
      WebView webView = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // toolbarLayout is passed for both the rootView and toolbarLayout parameters.
      return new ActivityWebBinding(toolbarLayout, backButton, dividerView,
          toolbarLayout, titleTextView, webView);
    }
    // id still holds the last value assigned, which is the id whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
