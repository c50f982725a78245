/*
 * Builds a typed holder for the membership purchase page by inflating bgas_activity_mem and
 * resolving ten required child views by id. The inflate overloads all end in bind(), which looks
 * each id up in declaration order. On the first id not found, it throws a NullPointerException
 * naming that id's resource entry instead of returning a partial binding. Each field is assigned
 * once in the private constructor, which only bind() calls.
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

/**
 * Typed views of the membership purchase page. Every field is non-null once bind() returns.
 */
public final class BgasActivityMemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final ImageView bgasBtnBack;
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

  private BgasActivityMemBinding(@NonNull LinearLayout rootView, @NonNull ImageView bgasBtnBack, @NonNull TextView bgasTvDesc, @NonNull RecyclerView bgasRvProduct, @NonNull MaterialButton bgasBtnPay, @NonNull LinearLayout bgasLlCheckProtocol, @NonNull CheckBox cbProtocol, @NonNull TextView bgasTvPaymentProtocol, @NonNull TextView bgasTvMemServiceDesc, @NonNull TextView bgasTvRestoreMem, @NonNull TextView bgasTvSubInstructions) {
    this.rootView = rootView;
    this.bgasBtnBack = bgasBtnBack;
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
  public static BgasActivityMemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the XML root's layout parameters are not applied, and the view is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BgasActivityMemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root rather than parent, which
    // bind() needs; attaching is then done by hand below.
    View root = inflater.inflate(R.layout.bgas_activity_mem, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, otherwise this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BgasActivityMemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump to the same error path below, with id still
    // holding the id that failed. For example, if bgas_rv_product is absent, id equals
    // R.id.bgas_rv_product when the block is left, and the later lookups are skipped.
    missingId: {
      id = R.id.bgas_btn_back;
      ImageView bgasBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (bgasBtnBack == null) {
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

      // Reached only after all ten lookups succeed; the cast requires the layout root to be a
      // LinearLayout, else a ClassCastException is thrown.
      return new BgasActivityMemBinding((LinearLayout) rootView, bgasBtnBack, bgasTvDesc, bgasRvProduct, bgasBtnPay, bgasLlCheckProtocol, cbProtocol, bgasTvPaymentProtocol, bgasTvMemServiceDesc, bgasTvRestoreMem, bgasTvSubInstructions);
    }
    // getResourceName returns the full package:type/entry name, so the message identifies which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
