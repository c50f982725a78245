/*
 * Binds the item_skin layout without data binding: bind looks up the icon, inner content layout
 * and name text under the root view and wraps them, with the root, in a holder of final fields.
 * Each lookup records its id before searching, so when a view is missing the labeled block is left
 * early and the exception names the id that failed. inflate always inflates without attaching,
 * attaches afterwards only when asked, and then hands the root to bind.
 */
package com.ralbenex.bookkeeping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralbenex.bookkeeping.R;

public final class ItemSkinBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView colorIcon;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView themeName;

  public ItemSkinBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView colorIcon,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView themeName) {
    this.rootView = rootView;
    this.colorIcon = colorIcon;
    this.contentLayout = contentLayout;
    this.themeName = themeName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSkinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSkinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false still lets parent supply layout params; when attachToParent is
    // true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_skin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSkinBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131232517;
      ImageView colorIcon = ViewBindings.findChildViewById(rootView, id);
      if (colorIcon == null) {
        break missingId;
      }

      id = 2131232933;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131233092;
      TextView themeName = ViewBindings.findChildViewById(rootView, id);
      if (themeName == null) {
        break missingId;
      }

      // The cast requires the root of item_skin to be a ConstraintLayout, otherwise
      // ClassCastException is thrown.
      return new ItemSkinBinding((ConstraintLayout) rootView, colorIcon, contentLayout, themeName);
    }
    // Reached only through a break, with id still holding the lookup that failed; getResourceName
    // turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
