/*
 * Binds the set_assets_pop_up layout, exposing its title, confirm, cancel and recovery text views
 * and two editable fields under a LinearLayout root. inflate inflates without attaching, adds the
 * root to parent only when attachToParent is true, and passes it to bind. bind looks up the six
 * children one after another, recording each id first; if any is absent it leaves the labeled
 * block and throws a NullPointerException with that id's resource name, so no partly filled
 * binding is ever built.
 */
package com.ralbenex.bookkeeping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralbenex.bookkeeping.R;

public final class SetAssetsPopUpBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText accountName;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final EditText recoveryAmount;

  @NonNull
  public final TextView recoveryText;

  @NonNull
  public final TextView titleText;

  /**
   * Parameter order differs from field order; bind passes the views in its lookup order.
   */
  public SetAssetsPopUpBinding(@NonNull LinearLayout rootView, @NonNull TextView confirmText,
      @NonNull TextView recoveryText, @NonNull EditText accountName,
      @NonNull EditText recoveryAmount, @NonNull TextView titleText,
      @NonNull TextView cancelText) {
    this.rootView = rootView;
    this.accountName = accountName;
    this.cancelText = cancelText;
    this.confirmText = confirmText;
    this.recoveryAmount = recoveryAmount;
    this.recoveryText = recoveryText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SetAssetsPopUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetAssetsPopUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, as addView is then called on it.
    View root = inflater.inflate(R.layout.set_assets_pop_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetAssetsPopUpBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131230934;
      TextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      id = 2131231299;
      TextView recoveryText = ViewBindings.findChildViewById(rootView, id);
      if (recoveryText == null) {
        break missingId;
      }

      id = 2131231452;
      // The generic lookup is assigned to an EditText, so a view of another type with this id
      // throws ClassCastException here.
      EditText accountName = ViewBindings.findChildViewById(rootView, id);
      if (accountName == null) {
        break missingId;
      }

      id = 2131231453;
      EditText recoveryAmount = ViewBindings.findChildViewById(rootView, id);
      if (recoveryAmount == null) {
        break missingId;
      }

      id = 2131233089;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131233111;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      // The cast requires the root of set_assets_pop_up to be a LinearLayout.
      return new SetAssetsPopUpBinding((LinearLayout) rootView, confirmText, recoveryText,
          accountName, recoveryAmount, titleText, cancelText);
    }
    // Only reached through a break, with id set to the first view that was not found;
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
