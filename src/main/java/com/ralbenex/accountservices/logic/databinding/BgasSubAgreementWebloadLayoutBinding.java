/*
 * Binds the layout bgas_sub_agreement_webload_layout to typed fields for the close icon, the title
 * text and the WebView. inflate builds the views, and bind resolves the three by id, throwing at
 * the first one absent.
 */
package com.ralbenex.accountservices.logic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralbenex.accountservices.logic.R;

/**
 * Typed views of the agreement and service description pages. Every field is non-null once bind() returns.
 */
public final class BgasSubAgreementWebloadLayoutBinding implements ViewBinding {
  /**
   * bind casts its root to LinearLayout, so the layout root must be one.
   */
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final ImageView closeIv;
  @NonNull
  public final TextView titleTv;
  /**
   * The binding only holds this WebView and loads nothing into it.
   */
  @NonNull
  public final WebView agreementWb;

  private BgasSubAgreementWebloadLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeIv, @NonNull TextView titleTv, @NonNull WebView agreementWb) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.titleTv = titleTv;
    this.agreementWb = agreementWb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BgasSubAgreementWebloadLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BgasSubAgreementWebloadLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the result is the layout root that bind expects. A requested
    // attach is then done with addView, which needs parent.
    View root = inflater.inflate(R.layout.bgas_sub_agreement_webload_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BgasSubAgreementWebloadLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run close_iv, then title_tv, then agreement_wb, and id always holds the one being
    // tried. So if title_tv is missing, the message names title_tv and agreement_wb is skipped.
    missingId: {
      id = R.id.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.agreement_wb;
      WebView agreementWb = ViewBindings.findChildViewById(rootView, id);
      if (agreementWb == null) {
        break missingId;
      }

      return new BgasSubAgreementWebloadLayoutBinding((LinearLayout) rootView, closeIv, titleTv, agreementWb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
