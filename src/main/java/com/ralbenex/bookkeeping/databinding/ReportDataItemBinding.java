/*
 * Binds the report_data_item layout, whose root is a LinearLayout, to typed fields for an icon,
 * progress bar, three text views and a divider. bind looks each view up under the root in a fixed
 * order, setting id before each lookup, so a missing view ends the labeled block and the thrown
 * NullPointerException names that id's resource. The root itself is used for both rootView and
 * container, so those two fields refer to the same object. inflate inflates without attaching,
 * adds the root to parent only on request, then calls bind.
 */
package com.ralbenex.bookkeeping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralbenex.bookkeeping.R;

public final class ReportDataItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView titleText;

  /**
   * Parameter order differs from field order; bind passes the root for both rootView and
   * container.
   */
  public ReportDataItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull LinearLayout container, @NonNull ProgressBar progressBar,
      @NonNull TextView amountText, @NonNull TextView dateText, @NonNull TextView titleText,
      @NonNull View divider) {
    this.rootView = rootView;
    this.amountText = amountText;
    this.container = container;
    this.dateText = dateText;
    this.divider = divider;
    this.icon = icon;
    this.progressBar = progressBar;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportDataItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportDataItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent needs to be non-null only when attachToParent is true, since addView is then called
    // on it.
    View root = inflater.inflate(R.layout.report_data_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportDataItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131231524;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // No lookup is done for container: the root itself is cast, so a root that is not a
      // LinearLayout throws ClassCastException.
      LinearLayout container = (LinearLayout) rootView;

      id = 2131232504;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = 2131233086;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = 2131233130;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = 2131233135;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131233190;
      // Typed as a plain View, so any view type carrying this id is accepted.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // root is passed twice, once as rootView and once as container.
      return new ReportDataItemBinding(container, icon, container, progressBar, amountText,
          dateText, titleText, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
