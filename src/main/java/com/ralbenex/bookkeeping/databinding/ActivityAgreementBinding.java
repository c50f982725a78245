/*
 * Holds typed references to the title, web view and back image of the activity_agreement layout.
 * Inflate builds the tree and passes its root to bind, which looks up the three children by id in
 * order and returns an instance only when all are found. Otherwise it throws with the resource
 * name of the first missing id. The root is cast to ConstraintLayout and fills both rootView and
 * containerLayout.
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

public final class ActivityAgreementBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final WebView agreementWebView;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final ConstraintLayout containerLayout;

  public ActivityAgreementBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView titleText, @NonNull WebView agreementWebView, @NonNull ImageView backImage,
      @NonNull ConstraintLayout containerLayout) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.agreementWebView = agreementWebView;
    this.backImage = backImage;
    this.containerLayout = containerLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns this layout's root; attaching happens
    // separately and needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.activity_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAgreementBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.agreement_web_view;
      // Because the lookup is generic, a view with this id that is not a WebView fails the
      // implicit cast with ClassCastException instead of reaching the null check.
      WebView agreementWebView = ViewBindings.findChildViewById(rootView, id);
      if (agreementWebView == null) {
        break missingId;
      }

      id = R.id.back_image;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      // The root itself becomes containerLayout, so this field and rootView are one object.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      return new ActivityAgreementBinding((ConstraintLayout) rootView, titleText,
          agreementWebView, backImage, containerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
