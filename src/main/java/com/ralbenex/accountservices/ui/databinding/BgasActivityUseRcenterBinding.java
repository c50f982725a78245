/*
 * Builds a typed holder for the user center layout bgas_activity_use_rcenter, whose root is a
 * FrameLayout, resolving eight required child views by id. inflate() detaches during inflation,
 * optionally adds the root to the parent, and then calls bind(). bind() either returns a binding
 * with every view present or throws on the first missing id. The fields are final and set once by
 * the private constructor.
 */
package com.ralbenex.accountservices.ui.databinding;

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

import com.ralbenex.accountservices.ui.R;

/**
 * Typed views of the user center (activity and fragment). Every field is non-null once bind() returns.
 */
public final class BgasActivityUseRcenterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;
  /**
   * Kept as a plain View, so only View methods such as background or visibility changes apply
   * without a cast.
   */
  @NonNull
  public final View bgasVUserBg;
  @NonNull
  public final ImageView bgasBtnSetting;
  @NonNull
  public final ConstraintLayout bgasClLogin;
  @NonNull
  public final TextView bgasTvUserName;
  @NonNull
  public final TextView bgasTvUserTip;
  @NonNull
  public final TextView bgasTvUserMemLevel;
  @NonNull
  public final TextView bgasTvMemTip;
  /**
   * Typed as TextView, so the view with id bgas_btn_open_mem may be a TextView or any subclass of
   * it, such as Button.
   */
  @NonNull
  public final TextView bgasBtnOpenMem;

  private BgasActivityUseRcenterBinding(@NonNull FrameLayout rootView, @NonNull View bgasVUserBg, @NonNull ImageView bgasBtnSetting, @NonNull ConstraintLayout bgasClLogin, @NonNull TextView bgasTvUserName, @NonNull TextView bgasTvUserTip, @NonNull TextView bgasTvUserMemLevel, @NonNull TextView bgasTvMemTip, @NonNull TextView bgasBtnOpenMem) {
    this.rootView = rootView;
    this.bgasVUserBg = bgasVUserBg;
    this.bgasBtnSetting = bgasBtnSetting;
    this.bgasClLogin = bgasClLogin;
    this.bgasTvUserName = bgasTvUserName;
    this.bgasTvUserTip = bgasTvUserTip;
    this.bgasTvUserMemLevel = bgasTvUserMemLevel;
    this.bgasTvMemTip = bgasTvMemTip;
    this.bgasBtnOpenMem = bgasBtnOpenMem;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BgasActivityUseRcenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BgasActivityUseRcenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflated root is returned rather than parent; parent only
    // supplies layout parameters here.
    View root = inflater.inflate(R.layout.bgas_activity_use_rcenter, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BgasActivityUseRcenterBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being searched, so a break reports exactly the first missing view,
    // and the views after it are not looked up.
    missingId: {
      id = R.id.bgas_v_user_bg;
      View bgasVUserBg = ViewBindings.findChildViewById(rootView, id);
      if (bgasVUserBg == null) {
        break missingId;
      }

      id = R.id.bgas_btn_setting;
      ImageView bgasBtnSetting = ViewBindings.findChildViewById(rootView, id);
      if (bgasBtnSetting == null) {
        break missingId;
      }

      id = R.id.bgas_cl_login;
      ConstraintLayout bgasClLogin = ViewBindings.findChildViewById(rootView, id);
      if (bgasClLogin == null) {
        break missingId;
      }

      id = R.id.bgas_tv_user_name;
      TextView bgasTvUserName = ViewBindings.findChildViewById(rootView, id);
      if (bgasTvUserName == null) {
        break missingId;
      }

      id = R.id.bgas_tv_user_tip;
      TextView bgasTvUserTip = ViewBindings.findChildViewById(rootView, id);
      if (bgasTvUserTip == null) {
        break missingId;
      }

      id = R.id.bgas_tv_user_mem_level;
      TextView bgasTvUserMemLevel = ViewBindings.findChildViewById(rootView, id);
      if (bgasTvUserMemLevel == null) {
        break missingId;
      }

      id = R.id.bgas_tv_mem_tip;
      TextView bgasTvMemTip = ViewBindings.findChildViewById(rootView, id);
      if (bgasTvMemTip == null) {
        break missingId;
      }

      id = R.id.bgas_btn_open_mem;
      TextView bgasBtnOpenMem = ViewBindings.findChildViewById(rootView, id);
      if (bgasBtnOpenMem == null) {
        break missingId;
      }

      // All eight lookups have succeeded here; the root must be a FrameLayout for this cast.
      return new BgasActivityUseRcenterBinding((FrameLayout) rootView, bgasVUserBg, bgasBtnSetting, bgasClLogin, bgasTvUserName, bgasTvUserTip, bgasTvUserMemLevel, bgasTvMemTip, bgasBtnOpenMem);
    }
    // Builds the error text from the resource entry name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
