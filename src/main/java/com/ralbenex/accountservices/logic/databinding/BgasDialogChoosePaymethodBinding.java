/*
 * Binds the payment method dialog's layout to typed fields. inflate builds the view tree from
 * bgas_dialog_choose_paymethod. bind then looks up the seven child views by id and fails at the
 * first one that is absent. The binding only keeps references; it sets no listeners or text.
 */
package com.ralbenex.accountservices.logic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralbenex.accountservices.logic.R;

/**
 * Typed views of the payment method dialog. Every field is non-null once bind() returns.
 */
public final class BgasDialogChoosePaymethodBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind needs the given root to be a LinearLayout, or the cast throws
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final ImageView bgasIvClose;
  @NonNull
  public final TextView bgasTvPrice;
  @NonNull
  public final LinearLayout bgasLlPayFirst;
  @NonNull
  public final CheckBox bgasCbPayFirst;
  @NonNull
  public final LinearLayout bgasLlPaySecond;
  @NonNull
  public final CheckBox bgasCbPaySecond;
  @NonNull
  public final TextView bgasTvConfirm;

  private BgasDialogChoosePaymethodBinding(@NonNull LinearLayout rootView, @NonNull ImageView bgasIvClose, @NonNull TextView bgasTvPrice, @NonNull LinearLayout bgasLlPayFirst, @NonNull CheckBox bgasCbPayFirst, @NonNull LinearLayout bgasLlPaySecond, @NonNull CheckBox bgasCbPaySecond, @NonNull TextView bgasTvConfirm) {
    this.rootView = rootView;
    this.bgasIvClose = bgasIvClose;
    this.bgasTvPrice = bgasTvPrice;
    this.bgasLlPayFirst = bgasLlPayFirst;
    this.bgasCbPayFirst = bgasCbPayFirst;
    this.bgasLlPaySecond = bgasLlPaySecond;
    this.bgasCbPaySecond = bgasCbPaySecond;
    this.bgasTvConfirm = bgasTvConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BgasDialogChoosePaymethodBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached view tree and leaves it to the caller to add getRoot() to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BgasDialogChoosePaymethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached here, so inflate returns the layout's own root rather than the
    // parent. Attaching happens by hand on the next lines, which needs a non-null parent.
    View root = inflater.inflate(R.layout.bgas_dialog_choose_paymethod, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BgasDialogChoosePaymethodBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so leaving the block early keeps the id of the first view
    // not found. For example, if bgas_tv_price is absent, the search stops there and the later
    // views are never looked up.
    missingId: {
      id = R.id.bgas_iv_close;
      ImageView bgasIvClose = ViewBindings.findChildViewById(rootView, id);
      if (bgasIvClose == null) {
        break missingId;
      }

      id = R.id.bgas_tv_price;
      TextView bgasTvPrice = ViewBindings.findChildViewById(rootView, id);
      if (bgasTvPrice == null) {
        break missingId;
      }

      id = R.id.bgas_ll_pay_first;
      LinearLayout bgasLlPayFirst = ViewBindings.findChildViewById(rootView, id);
      if (bgasLlPayFirst == null) {
        break missingId;
      }

      id = R.id.bgas_cb_pay_first;
      CheckBox bgasCbPayFirst = ViewBindings.findChildViewById(rootView, id);
      if (bgasCbPayFirst == null) {
        break missingId;
      }

      id = R.id.bgas_ll_pay_second;
      LinearLayout bgasLlPaySecond = ViewBindings.findChildViewById(rootView, id);
      if (bgasLlPaySecond == null) {
        break missingId;
      }

      id = R.id.bgas_cb_pay_second;
      CheckBox bgasCbPaySecond = ViewBindings.findChildViewById(rootView, id);
      if (bgasCbPaySecond == null) {
        break missingId;
      }

      id = R.id.bgas_tv_confirm;
      TextView bgasTvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (bgasTvConfirm == null) {
        break missingId;
      }

      // Reached only when all seven views were found.
      return new BgasDialogChoosePaymethodBinding((LinearLayout) rootView, bgasIvClose, bgasTvPrice, bgasLlPayFirst, bgasCbPayFirst, bgasLlPaySecond, bgasCbPaySecond, bgasTvConfirm);
    }
    // getResourceName gives a name of the form package:id/entry, which makes the error message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
