/*
 * Wraps the views of the vip_dialog_layout layout under a ConstraintLayout root. bind finds three
 * TextViews by id and keeps them in final fields. Both inflate overloads create the layout and
 * pass its root to bind. A missing child makes bind throw with that child's resource name, so no
 * binding is ever built with a null field.
 */
package com.ralbenex.bookkeeping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralbenex.bookkeeping.R;

public final class VipDialogLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView messageText;

  public VipDialogLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView actionText, @NonNull TextView contentText,
      @NonNull TextView messageText) {
    this.rootView = rootView;
    this.actionText = actionText;
    this.contentText = contentText;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the parent only provides layout params; the manual addView
    // below attaches the view, and bind still receives the dialog root.
    View root = inflater.inflate(R.layout.vip_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipDialogLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Because id is set before each lookup, breaking out leaves it on the view that was not found,
    // and the following lookups are skipped.
    missingId: {
      id = 2131231273;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = 2131233119;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = 2131233151;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new VipDialogLayoutBinding((ConstraintLayout) rootView, actionText, contentText,
          messageText);
    }
    // The resource name is resolved through the root's Resources, so the message shows the
    // package, type and name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
