/*
 * Binds the custom_marker_view layout, a LinearLayout holding three TextViews, to final fields.
 * Either inflate overload builds the tree and calls bind. bind looks up markview_data_tv,
 * markview_num_tv and markview_type_tv in that order and constructs the binding only if all three
 * exist; otherwise it throws, naming the first absent id.
 */
package com.ralbenex.bookkeeping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


public final class CustomMarkerViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView markviewDataTv;

  @NonNull
  public final TextView markviewNumTv;

  @NonNull
  public final TextView markviewTypeTv;

  /**
   * Field names are the layout ids in camel case with the underscores removed, in the same order
   * bind passes them.
   */
  public CustomMarkerViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView markviewDataTv, @NonNull TextView markviewNumTv,
      @NonNull TextView markviewTypeTv) {
    this.rootView = rootView;
    this.markviewDataTv = markviewDataTv;
    this.markviewNumTv = markviewNumTv;
    this.markviewTypeTv = markviewTypeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomMarkerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomMarkerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root itself, which bind casts to
    // LinearLayout. Attaching then happens by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.custom_marker_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomMarkerViewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      // If markview_data_tv is present but markview_num_tv is missing, id still holds
      // R.id.markview_num_tv at the break, and that name goes into the exception.
      id = R.id.markview_data_tv;
      TextView markviewDataTv = ViewBindings.findChildViewById(rootView, id);
      if (markviewDataTv == null) {
        break missingId;
      }

      id = R.id.markview_num_tv;
      TextView markviewNumTv = ViewBindings.findChildViewById(rootView, id);
      if (markviewNumTv == null) {
        break missingId;
      }

      id = R.id.markview_type_tv;
      TextView markviewTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (markviewTypeTv == null) {
        break missingId;
      }

      return new CustomMarkerViewBinding((LinearLayout) rootView, markviewDataTv, markviewNumTv,
          markviewTypeTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
