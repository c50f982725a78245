/*
 * Holds typed references to the views of the activity_new_personal_center layout. inflate builds
 * the tree, and bind resolves all twelve required views by id, throwing at the first one missing.
 * The fields cover the back button, the login and member panels with their texts, the
 * open-membership button, and the account, contact, about and rating rows.
 */
package com.ralbenex.bookkeeping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralbenex.bookkeeping.R;

/**
 * Typed views of the personal center. Every field is non-null once bind() returns.
 */
public final class ActivityNewPersonalCenterBinding implements ViewBinding {
  /**
   * Private; callers reach it through getRoot, which returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;
  /**
   * Holds the view with id iv_back.
   */
  @NonNull
  public final ImageView backView;
  @NonNull
  public final ConstraintLayout bgasClLogin;
  @NonNull
  public final TextView bgasTvUserName;
  @NonNull
  public final TextView bgasTvUserTip;
  @NonNull
  public final ConstraintLayout bgasClMember;
  @NonNull
  public final TextView bgasTvUserMemLevel;
  @NonNull
  public final TextView bgasTvMemTip;
  /**
   * The layout's bgas_btn_open_mem must be a TextView or a subclass, because the generic lookup
   * casts to the declared type.
   */
  @NonNull
  public final TextView bgasBtnOpenMem;
  /**
   * Typed as a plain View and bound to v_account, so only View members are available on it.
   */
  @NonNull
  public final View accountView;
  /**
   * Bound to contact_us; about_us and ll_rating_and_comments fill the next two fields.
   */
  @NonNull
  public final TextView contactView;
  @NonNull
  public final TextView aboutView;
  @NonNull
  public final LinearLayout appMarketView;

  private ActivityNewPersonalCenterBinding(@NonNull LinearLayout rootView, @NonNull ImageView backView, @NonNull ConstraintLayout bgasClLogin, @NonNull TextView bgasTvUserName, @NonNull TextView bgasTvUserTip, @NonNull ConstraintLayout bgasClMember, @NonNull TextView bgasTvUserMemLevel, @NonNull TextView bgasTvMemTip, @NonNull TextView bgasBtnOpenMem, @NonNull View accountView, @NonNull TextView contactView, @NonNull TextView aboutView, @NonNull LinearLayout appMarketView) {
    this.rootView = rootView;
    this.backView = backView;
    this.bgasClLogin = bgasClLogin;
    this.bgasTvUserName = bgasTvUserName;
    this.bgasTvUserTip = bgasTvUserTip;
    this.bgasClMember = bgasClMember;
    this.bgasTvUserMemLevel = bgasTvUserMemLevel;
    this.bgasTvMemTip = bgasTvMemTip;
    this.bgasBtnOpenMem = bgasBtnOpenMem;
    this.accountView = accountView;
    this.contactView = contactView;
    this.aboutView = aboutView;
    this.appMarketView = appMarketView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewPersonalCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form for inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewPersonalCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added by hand only when attachToParent is set; a null parent with true
    // fails at addView.
    View root = inflater.inflate(R.layout.activity_new_personal_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewPersonalCenterBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so the throw after the block names exactly the missing
    // view. For example, a missing bgas_cl_member stops after bgas_tv_user_tip and reports
    // bgas_cl_member.
    missingId: {
      id = R.id.iv_back;
      ImageView backView = ViewBindings.findChildViewById(rootView, id);
      if (backView == null) {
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

      id = R.id.bgas_cl_member;
      ConstraintLayout bgasClMember = ViewBindings.findChildViewById(rootView, id);
      if (bgasClMember == null) {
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

      // Any view type passes this lookup, since the target type is View.
      id = R.id.v_account;
      View accountView = ViewBindings.findChildViewById(rootView, id);
      if (accountView == null) {
        break missingId;
      }

      id = R.id.contact_us;
      TextView contactView = ViewBindings.findChildViewById(rootView, id);
      if (contactView == null) {
        break missingId;
      }

      id = R.id.about_us;
      TextView aboutView = ViewBindings.findChildViewById(rootView, id);
      if (aboutView == null) {
        break missingId;
      }

      id = R.id.ll_rating_and_comments;
      LinearLayout appMarketView = ViewBindings.findChildViewById(rootView, id);
      if (appMarketView == null) {
        break missingId;
      }

      // Casting the root to LinearLayout means this binding accepts only a LinearLayout root.
      return new ActivityNewPersonalCenterBinding((LinearLayout) rootView, backView, bgasClLogin, bgasTvUserName, bgasTvUserTip, bgasClMember, bgasTvUserMemLevel, bgasTvMemTip, bgasBtnOpenMem, accountView, contactView, aboutView, appMarketView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view shows up as a NullPointerException carrying the resource name, never as a
    // null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
