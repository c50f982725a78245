/*
 * Binds the privacy consent layout bgas_dialog_privacy to typed fields: the title, content,
 * disagree and agree text views. inflate creates the view tree and hands its root to bind. bind
 * looks up the four views in that order and throws at the first one missing.
 */
package com.ralbenex.accountservices.logic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralbenex.accountservices.logic.R;

/**
 * Typed views of the privacy consent dialog. Every field is non-null once bind() returns.
 */
public final class BgasDialogPrivacyBinding implements ViewBinding {
  /**
   * Kept for getRoot. Because of its cast, bind only accepts a LinearLayout root.
   */
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final TextView bgasTvTitle;
  @NonNull
  public final TextView bgasTvContent;
  @NonNull
  public final TextView bgasTvDisagree;
  @NonNull
  public final TextView bgasTvAgree;

  private BgasDialogPrivacyBinding(@NonNull LinearLayout rootView, @NonNull TextView bgasTvTitle, @NonNull TextView bgasTvContent, @NonNull TextView bgasTvDisagree, @NonNull TextView bgasTvAgree) {
    this.rootView = rootView;
    this.bgasTvTitle = bgasTvTitle;
    this.bgasTvContent = bgasTvContent;
    this.bgasTvDisagree = bgasTvDisagree;
    this.bgasTvAgree = bgasTvAgree;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BgasDialogPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the views stay detached until the caller adds getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BgasDialogPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, so the return value is the layout root. When attaching is asked
    // for, it is done by hand next and needs a non-null parent.
    View root = inflater.inflate(R.layout.bgas_dialog_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BgasDialogPrivacyBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves the block with id still naming the failed lookup. For example, a layout
    // without bgas_tv_disagree fails there, after the title and content were found, and
    // bgas_tv_agree is never looked up.
    missingId: {
      id = R.id.bgas_tv_title;
      TextView bgasTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (bgasTvTitle == null) {
        break missingId;
      }

      id = R.id.bgas_tv_content;
      TextView bgasTvContent = ViewBindings.findChildViewById(rootView, id);
      if (bgasTvContent == null) {
        break missingId;
      }

      id = R.id.bgas_tv_disagree;
      TextView bgasTvDisagree = ViewBindings.findChildViewById(rootView, id);
      if (bgasTvDisagree == null) {
        break missingId;
      }

      id = R.id.bgas_tv_agree;
      TextView bgasTvAgree = ViewBindings.findChildViewById(rootView, id);
      if (bgasTvAgree == null) {
        break missingId;
      }

      return new BgasDialogPrivacyBinding((LinearLayout) rootView, bgasTvTitle, bgasTvContent, bgasTvDisagree, bgasTvAgree);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
