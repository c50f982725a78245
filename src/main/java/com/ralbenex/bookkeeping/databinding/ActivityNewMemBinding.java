/*
 * Holds typed references to the views of the activity_new_mem layout. inflate builds the view tree
 * and passes it to bind, which finds each required view by id and creates the binding only when
 * all twelve are present. Callers use getRoot as the content view and the public fields to reach
 * the back button, user info, product list, pay controls and purchase-note checkbox.
 */
package com.ralbenex.bookkeeping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralbenex.bookkeeping.R;

/**
 * Typed views of the membership page. Every field is non-null once bind() returns.
 */
public final class ActivityNewMemBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final ImageView ivBack;
  /**
   * Holds the view with id ll_user_info.
   */
  @NonNull
  public final LinearLayout llTm;
  @NonNull
  public final ImageView ivUserHeadPortrait;
  /**
   * Holds the view with id tv_user_name.
   */
  @NonNull
  public final TextView tvNickname;
  @NonNull
  public final TextView tvMemberExplain;
  @NonNull
  public final RecyclerView rvMain;
  @NonNull
  public final TextView tvPayDesc;
  @NonNull
  public final TextView tvPay;
  @NonNull
  public final LinearLayout llPurchaseNotes;
  @NonNull
  public final CheckBox cbPurchaseNotes;
  @NonNull
  public final TextView tvPurchaseNotes;
  @NonNull
  public final TextView tvAutomaticRenewalInstructions;

  private ActivityNewMemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack, @NonNull LinearLayout llTm, @NonNull ImageView ivUserHeadPortrait, @NonNull TextView tvNickname, @NonNull TextView tvMemberExplain, @NonNull RecyclerView rvMain, @NonNull TextView tvPayDesc, @NonNull TextView tvPay, @NonNull LinearLayout llPurchaseNotes, @NonNull CheckBox cbPurchaseNotes, @NonNull TextView tvPurchaseNotes, @NonNull TextView tvAutomaticRenewalInstructions) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.llTm = llTm;
    this.ivUserHeadPortrait = ivUserHeadPortrait;
    this.tvNickname = tvNickname;
    this.tvMemberExplain = tvMemberExplain;
    this.rvMain = rvMain;
    this.tvPayDesc = tvPayDesc;
    this.tvPay = tvPay;
    this.llPurchaseNotes = llPurchaseNotes;
    this.cbPurchaseNotes = cbPurchaseNotes;
    this.tvPurchaseNotes = tvPurchaseNotes;
    this.tvAutomaticRenewalInstructions = tvAutomaticRenewalInstructions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewMemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewMemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so the root gets layout params from parent without being
    // added, and adds it only when asked. attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_new_mem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewMemBinding bind(@NonNull View rootView) {
    // Always holds the last id looked up, so after a break it names the missing view.
    int id;
    // Lookups run in field order and stop at the first missing view. For example, a layout without
    // tv_pay breaks out after tv_pay_desc is found, and the exception names tv_pay's resource.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_user_info;
      LinearLayout llTm = ViewBindings.findChildViewById(rootView, id);
      if (llTm == null) {
        break missingId;
      }

      id = R.id.iv_user_head_portrait;
      ImageView ivUserHeadPortrait = ViewBindings.findChildViewById(rootView, id);
      if (ivUserHeadPortrait == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_member_explain;
      TextView tvMemberExplain = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberExplain == null) {
        break missingId;
      }

      id = R.id.rv_main;
      // Only found here; its adapter and layout manager are not set.
      RecyclerView rvMain = ViewBindings.findChildViewById(rootView, id);
      if (rvMain == null) {
        break missingId;
      }

      id = R.id.tv_pay_desc;
      TextView tvPayDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPayDesc == null) {
        break missingId;
      }

      id = R.id.tv_pay;
      TextView tvPay = ViewBindings.findChildViewById(rootView, id);
      if (tvPay == null) {
        break missingId;
      }

      id = R.id.ll_purchase_notes;
      LinearLayout llPurchaseNotes = ViewBindings.findChildViewById(rootView, id);
      if (llPurchaseNotes == null) {
        break missingId;
      }

      // Bound like any other view; its checked state is neither read nor changed here.
      id = R.id.cb_purchase_notes;
      CheckBox cbPurchaseNotes = ViewBindings.findChildViewById(rootView, id);
      if (cbPurchaseNotes == null) {
        break missingId;
      }

      id = R.id.tv_purchase_notes;
      TextView tvPurchaseNotes = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseNotes == null) {
        break missingId;
      }

      id = R.id.tv_automatic_renewal_instructions;
      TextView tvAutomaticRenewalInstructions = ViewBindings.findChildViewById(rootView, id);
      if (tvAutomaticRenewalInstructions == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so bind throws ClassCastException for a root of another
      // type.
      return new ActivityNewMemBinding((LinearLayout) rootView, ivBack, llTm, ivUserHeadPortrait, tvNickname, tvMemberExplain, rvMain, tvPayDesc, tvPay, llPurchaseNotes, cbPurchaseNotes, tvPurchaseNotes, tvAutomaticRenewalInstructions);
    }
    // getResourceName gives the full package:type/name form of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
