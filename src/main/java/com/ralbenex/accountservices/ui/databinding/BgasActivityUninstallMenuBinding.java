/*
 * Builds a typed holder for the uninstall discount membership page from
 * bgas_activity_uninstall_menu, resolving nineteen required child views, one of them a
 * ShimmerConstraintLayout from the common base module. inflate() detaches during inflation,
 * optionally adds the root to the parent, and then calls bind(). bind() looks up each id in a
 * fixed order and throws on the first one that is absent, so a returned binding never holds a null
 * view.
 */
package com.ralbenex.accountservices.ui.databinding;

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

import com.google.android.material.button.MaterialButton;
import com.ralbenex.accountservices.ui.R;
import com.ralbenex.commonbase.ui.shimmer.ShimmerConstraintLayout;

/**
 * Typed views of the uninstall discount membership page. Every field is non-null once bind() returns.
 */
public final class BgasActivityUninstallMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final ImageView bgasIvClose;
  @NonNull
  public final TextView bgasTvTitle;
  @NonNull
  public final TextView bgasTvSubTitle;
  @NonNull
  public final LinearLayout bgasProductInfo;
  /**
   * At run time the view with id bgas_loading must be a ShimmerConstraintLayout or a subclass, or
   * the assignment in bind() fails with a ClassCastException.
   */
  @NonNull
  public final ShimmerConstraintLayout bgasLoading;
  @NonNull
  public final TextView bgasTvHour;
  @NonNull
  public final TextView bgasTvMinute;
  @NonNull
  public final TextView bgasTvSecond;
  @NonNull
  public final TextView bgasTvDiscount;
  @NonNull
  public final TextView bgasTvDiscountContent;
  @NonNull
  public final TextView bgasTvDesc;
  @NonNull
  public final RecyclerView bgasRvProduct;
  @NonNull
  public final MaterialButton bgasBtnPay;
  @NonNull
  public final LinearLayout bgasLlCheckProtocol;
  @NonNull
  public final CheckBox cbProtocol;
  @NonNull
  public final TextView bgasTvPaymentProtocol;
  @NonNull
  public final TextView bgasTvMemServiceDesc;
  @NonNull
  public final TextView bgasTvRestoreMem;
  @NonNull
  public final TextView bgasTvSubInstructions;

  /**
   * Only bind() calls this, after every argument has been checked non-null, which keeps the
   * NonNull promise on each field.
   */
  private BgasActivityUninstallMenuBinding(@NonNull LinearLayout rootView, @NonNull ImageView bgasIvClose, @NonNull TextView bgasTvTitle, @NonNull TextView bgasTvSubTitle, @NonNull LinearLayout bgasProductInfo, @NonNull ShimmerConstraintLayout bgasLoading, @NonNull TextView bgasTvHour, @NonNull TextView bgasTvMinute, @NonNull TextView bgasTvSecond, @NonNull TextView bgasTvDiscount, @NonNull TextView bgasTvDiscountContent, @NonNull TextView bgasTvDesc, @NonNull RecyclerView bgasRvProduct, @NonNull MaterialButton bgasBtnPay, @NonNull LinearLayout bgasLlCheckProtocol, @NonNull CheckBox cbProtocol, @NonNull TextView bgasTvPaymentProtocol, @NonNull TextView bgasTvMemServiceDesc, @NonNull TextView bgasTvRestoreMem, @NonNull TextView bgasTvSubInstructions) {
    this.rootView = rootView;
    this.bgasIvClose = bgasIvClose;
    this.bgasTvTitle = bgasTvTitle;
    this.bgasTvSubTitle = bgasTvSubTitle;
    this.bgasProductInfo = bgasProductInfo;
    this.bgasLoading = bgasLoading;
    this.bgasTvHour = bgasTvHour;
    this.bgasTvMinute = bgasTvMinute;
    this.bgasTvSecond = bgasTvSecond;
    this.bgasTvDiscount = bgasTvDiscount;
    this.bgasTvDiscountContent = bgasTvDiscountContent;
    this.bgasTvDesc = bgasTvDesc;
    this.bgasRvProduct = bgasRvProduct;
    this.bgasBtnPay = bgasBtnPay;
    this.bgasLlCheckProtocol = bgasLlCheckProtocol;
    this.cbProtocol = cbProtocol;
    this.bgasTvPaymentProtocol = bgasTvPaymentProtocol;
    this.bgasTvMemServiceDesc = bgasTvMemServiceDesc;
    this.bgasTvRestoreMem = bgasTvRestoreMem;
    this.bgasTvSubInstructions = bgasTvSubInstructions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BgasActivityUninstallMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the view is inflated without a parent, so the
    // XML root's layout parameters are not applied until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BgasActivityUninstallMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root, which bind() needs, while
    // passing parent still lets the root's layout parameters be built for that parent.
    View root = inflater.inflate(R.layout.bgas_activity_uninstall_menu, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true, which therefore needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BgasActivityUninstallMenuBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id before searching, so when a search returns null and the block is
    // left, id names the view that failed and later lookups are skipped. For example, with
    // bgas_tv_minute missing, bgas_iv_close through bgas_tv_hour are found, id is
    // R.id.bgas_tv_minute, and the message names that entry.
    missingId: {
      id = R.id.bgas_iv_close;
      ImageView bgasIvClose = ViewBindings.findChildViewById(rootView, id);
      if (bgasIvClose == null) {
        break missingId;
      }

      id = R.id.bgas_tv_title;
      TextView bgasTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (bgasTvTitle == null) {
        break missingId;
      }

      id = R.id.bgas_tv_sub_title;
      TextView bgasTvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (bgasTvSubTitle == null) {
        break missingId;
      }

      id = R.id.bgas_product_info;
      LinearLayout bgasProductInfo = ViewBindings.findChildViewById(rootView, id);
      if (bgasProductInfo == null) {
        break missingId;
      }

      id = R.id.bgas_loading;
      // Same generic lookup as the others; the returned view is cast to ShimmerConstraintLayout at
      // this assignment.
      ShimmerConstraintLayout bgasLoading = ViewBindings.findChildViewById(rootView, id);
      if (bgasLoading == null) {
        break missingId;
      }

      id = R.id.bgas_tv_hour;
      TextView bgasTvHour = ViewBindings.findChildViewById(rootView, id);
      if (bgasTvHour == null) {
        break missingId;
      }

      id = R.id.bgas_tv_minute;
      TextView bgasTvMinute = ViewBindings.findChildViewById(rootView, id);
      if (bgasTvMinute == null) {
        break missingId;
      }

      id = R.id.bgas_tv_second;
      TextView bgasTvSecond = ViewBindings.findChildViewById(rootView, id);
      if (bgasTvSecond == null) {
        break missingId;
      }

      id = R.id.bgas_tv_discount;
      TextView bgasTvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (bgasTvDiscount == null) {
        break missingId;
      }

      id = R.id.bgas_tv_discount_content;
      TextView bgasTvDiscountContent = ViewBindings.findChildViewById(rootView, id);
      if (bgasTvDiscountContent == null) {
        break missingId;
      }

      id = R.id.bgas_tv_desc;
      TextView bgasTvDesc = ViewBindings.findChildViewById(rootView, id);
      if (bgasTvDesc == null) {
        break missingId;
      }

      id = R.id.bgas_rv_product;
      RecyclerView bgasRvProduct = ViewBindings.findChildViewById(rootView, id);
      if (bgasRvProduct == null) {
        break missingId;
      }

      id = R.id.bgas_btn_pay;
      MaterialButton bgasBtnPay = ViewBindings.findChildViewById(rootView, id);
      if (bgasBtnPay == null) {
        break missingId;
      }

      id = R.id.bgas_ll_check_protocol;
      LinearLayout bgasLlCheckProtocol = ViewBindings.findChildViewById(rootView, id);
      if (bgasLlCheckProtocol == null) {
        break missingId;
      }

      id = R.id.cb_protocol;
      CheckBox cbProtocol = ViewBindings.findChildViewById(rootView, id);
      if (cbProtocol == null) {
        break missingId;
      }

      id = R.id.bgas_tv_payment_protocol;
      TextView bgasTvPaymentProtocol = ViewBindings.findChildViewById(rootView, id);
      if (bgasTvPaymentProtocol == null) {
        break missingId;
      }

      id = R.id.bgas_tv_mem_service_desc;
      TextView bgasTvMemServiceDesc = ViewBindings.findChildViewById(rootView, id);
      if (bgasTvMemServiceDesc == null) {
        break missingId;
      }

      id = R.id.bgas_tv_restore_mem;
      TextView bgasTvRestoreMem = ViewBindings.findChildViewById(rootView, id);
      if (bgasTvRestoreMem == null) {
        break missingId;
      }

      id = R.id.bgas_tv_sub_instructions;
      TextView bgasTvSubInstructions = ViewBindings.findChildViewById(rootView, id);
      if (bgasTvSubInstructions == null) {
        break missingId;
      }

      // Reached only with all nineteen views present; the root itself must be a LinearLayout for
      // this cast.
      return new BgasActivityUninstallMenuBinding((LinearLayout) rootView, bgasIvClose, bgasTvTitle, bgasTvSubTitle, bgasProductInfo, bgasLoading, bgasTvHour, bgasTvMinute, bgasTvSecond, bgasTvDiscount, bgasTvDiscountContent, bgasTvDesc, bgasRvProduct, bgasBtnPay, bgasLlCheckProtocol, cbProtocol, bgasTvPaymentProtocol, bgasTvMemServiceDesc, bgasTvRestoreMem, bgasTvSubInstructions);
    }
    // Converts the numeric id back into its package:type/entry resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException here signals that the layout lacks a view this class requires, not
    // that an argument was null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
