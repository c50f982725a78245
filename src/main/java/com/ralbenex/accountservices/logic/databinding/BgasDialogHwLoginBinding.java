/*
 * Binds the sign-in prompt layout bgas_dialog_hw_login to typed fields for its two text views.
 * inflate builds the views and bind looks them up. bind throws NullPointerException naming the
 * first view it cannot find.
 */
package com.ralbenex.accountservices.logic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralbenex.accountservices.logic.R;

/**
 * Typed views of the sign-in prompt. Every field is non-null once bind() returns.
 */
public final class BgasDialogHwLoginBinding implements ViewBinding {
  /**
   * bind casts the given root to LinearLayout, so any other root type fails.
   */
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final TextView bgasTvCancel;
  @NonNull
  public final TextView bgasTvLogin;

  private BgasDialogHwLoginBinding(@NonNull LinearLayout rootView, @NonNull TextView bgasTvCancel, @NonNull TextView bgasTvLogin) {
    this.rootView = rootView;
    this.bgasTvCancel = bgasTvCancel;
    this.bgasTvLogin = bgasTvLogin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BgasDialogHwLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BgasDialogHwLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes the call return the layout root itself, which bind needs. The
    // attach step that follows calls addView on parent, so attachToParent needs a parent.
    View root = inflater.inflate(R.layout.bgas_dialog_hw_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BgasDialogHwLoginBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so the error below names the view that was missing. With
    // bgas_tv_cancel absent, bgas_tv_login is never looked up.
    missingId: {
      id = R.id.bgas_tv_cancel;
      TextView bgasTvCancel = ViewBindings.findChildViewById(rootView, id);
      if (bgasTvCancel == null) {
        break missingId;
      }

      id = R.id.bgas_tv_login;
      TextView bgasTvLogin = ViewBindings.findChildViewById(rootView, id);
      if (bgasTvLogin == null) {
        break missingId;
      }

      return new BgasDialogHwLoginBinding((LinearLayout) rootView, bgasTvCancel, bgasTvLogin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
