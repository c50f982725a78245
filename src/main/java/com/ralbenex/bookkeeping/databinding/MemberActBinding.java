/*
 * Holds typed references to the text, image, checkbox, popup and RecyclerView children of the
 * member_act layout, and provides static factories that inflate that layout or bind an
 * already-inflated view through the data-binding library. The no-component overloads obtain
 * DataBindingUtil.getDefaultComponent() and delegate to the component-taking ones, which call
 * inflateInternal or the library bind with the member_act layout id. A subclass supplies the views
 * through the constructor, which assigns each final field once; no binding variable is declared
 * here.
 */
package com.ralbenex.bookkeeping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbenex.bookkeeping.R;

public abstract class MemberActBinding extends ViewDataBinding {
  @NonNull
  public final TextView amountText;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final LinearLayout popupMenu;

  @NonNull
  public final TextView popupTitle;

  @NonNull
  public final TextView remarkText;

  @NonNull
  public final RecyclerView rvReportList;

  @NonNull
  public final TextView titleText;

  /**
   * Subclasses must pass views in this parameter order, which begins with amountText and popupMenu
   * and differs from the field order.
   */
  public MemberActBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView amountText, LinearLayout popupMenu, TextView popupTitle, TextView remarkText,
      TextView titleText, TextView dateText, CheckBox checkBox, ImageView avatarImage,
      RecyclerView rvReportList, ImageView arrowImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amountText = amountText;
    this.popupMenu = popupMenu;
    this.popupTitle = popupTitle;
    this.remarkText = remarkText;
    this.titleText = titleText;
    this.dateText = dateText;
    this.checkBox = checkBox;
    this.avatarImage = avatarImage;
    this.rvReportList = rvReportList;
    this.arrowImage = arrowImage;
  }

  @NonNull
  public static MemberActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; root and attachToRoot go straight to inflateInternal.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MemberActBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MemberActBinding>inflateInternal(inflater, R.layout.member_act, root, attachToRoot, component);
  }

  @NonNull
  public static MemberActBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with a null parent; the caller attaches the returned root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MemberActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MemberActBinding>inflateInternal(inflater, R.layout.member_act, null, false, component);
  }

  public static MemberActBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static MemberActBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from member_act.
    return (MemberActBinding)bind(component, view, R.layout.member_act);
  }
}
