/*
 * View binding for the splash ad layout. inflate creates the view tree, and bind finds the two
 * children with ids under the root. If either is absent, bind fails with the missing view's
 * resource name. getRoot returns the root FrameLayout.
 */
package com.ralbenex.toponads.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralbenex.toponads.R;

/**
 * Typed views of the splash ad page: the splash picture and the container the ad is shown in.
 */
public final class ActivityAdsWelcomeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;
  @NonNull
  public final ImageView splashImage;
  @NonNull
  public final FrameLayout adContainer;

  private ActivityAdsWelcomeBinding(@NonNull FrameLayout rootView, @NonNull ImageView splashImage, @NonNull FrameLayout adContainer) {
    this.rootView = rootView;
    this.splashImage = splashImage;
    this.adContainer = adContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdsWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdsWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach; the root is added to parent by hand, so the inflated
    // view is returned rather than the parent. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_ads_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdsWelcomeBinding bind(@NonNull View rootView) {
    // id holds the id being looked up, so after a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.splash_image;
      ImageView splashImage = ViewBindings.findChildViewById(rootView, id);
      if (splashImage == null) {
        break missingId;
      }

      id = R.id.ad_container;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so the layout's root must be one.
      return new ActivityAdsWelcomeBinding((FrameLayout) rootView, splashImage, adContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
