/*
 * Binds the layout bgas_sub_description_google to typed fields: a back icon and three text views
 * for the explanation lines. inflate creates the views from the layout and passes the root to
 * bind. bind finds the four children by id in field order and throws NullPointerException at the
 * first one absent, naming it by resource name.
 */
package com.ralbenex.accountservices.logic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralbenex.accountservices.logic.R;

/**
 * Typed views of the subscription description page. Every field is non-null once bind() returns.
 */
public final class BgasSubDescriptionGoogleBinding implements ViewBinding {
  /**
   * Handed out by getRoot. bind casts the root to LinearLayout, so any other root type throws
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final ImageView bgasIvBack;
  @NonNull
  public final TextView bgasTvExplainFirst;
  @NonNull
  public final TextView bgasTvExplainSecond;
  @NonNull
  public final TextView bgasTvExplainThird;

  private BgasSubDescriptionGoogleBinding(@NonNull LinearLayout rootView, @NonNull ImageView bgasIvBack, @NonNull TextView bgasTvExplainFirst, @NonNull TextView bgasTvExplainSecond, @NonNull TextView bgasTvExplainThird) {
    this.rootView = rootView;
    this.bgasIvBack = bgasIvBack;
    this.bgasTvExplainFirst = bgasTvExplainFirst;
    this.bgasTvExplainSecond = bgasTvExplainSecond;
    this.bgasTvExplainThird = bgasTvExplainThird;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BgasSubDescriptionGoogleBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: there is no parent and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BgasSubDescriptionGoogleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the layout root. When attachToParent is true, the
    // root is added to parent afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.bgas_sub_description_google, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BgasSubDescriptionGoogleBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so on a break it names the view that failed. For example,
    // a missing bgas_tv_explain_second reports that id after the back icon and the first line were
    // found.
    missingId: {
      id = R.id.bgas_iv_back;
      ImageView bgasIvBack = ViewBindings.findChildViewById(rootView, id);
      if (bgasIvBack == null) {
        break missingId;
      }

      id = R.id.bgas_tv_explain_first;
      TextView bgasTvExplainFirst = ViewBindings.findChildViewById(rootView, id);
      if (bgasTvExplainFirst == null) {
        break missingId;
      }

      id = R.id.bgas_tv_explain_second;
      TextView bgasTvExplainSecond = ViewBindings.findChildViewById(rootView, id);
      if (bgasTvExplainSecond == null) {
        break missingId;
      }

      id = R.id.bgas_tv_explain_third;
      TextView bgasTvExplainThird = ViewBindings.findChildViewById(rootView, id);
      if (bgasTvExplainThird == null) {
        break missingId;
      }

      return new BgasSubDescriptionGoogleBinding((LinearLayout) rootView, bgasIvBack, bgasTvExplainFirst, bgasTvExplainSecond, bgasTvExplainThird);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
