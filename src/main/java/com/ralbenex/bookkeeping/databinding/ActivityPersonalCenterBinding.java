/*
 * Holds typed references to the views of one inflated layout, so callers can reach them without
 * repeated lookups. Control enters through either inflate overload, which inflates the layout and
 * hands its root to bind. bind looks up each required child by id in a fixed order, then passes
 * them all to the constructor. The first child that is not found stops the lookups and raises a
 * NullPointerException naming that id's resource name, so bind only returns a binding when every
 * field has a view.
 */
package com.ralbenex.bookkeeping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityPersonalCenterBinding implements ViewBinding {
  /**
   * bind passes the same object for this field and for mainLayout, so both refer to one view.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout profileLayout;

  @NonNull
  public final ConstraintLayout settingsLayout;

  @NonNull
  public final LinearLayout menuLayout;

  @NonNull
  public final ImageView avatarView;

  @NonNull
  public final ImageView arrowView;

  @NonNull
  public final ImageView badgeView;

  @NonNull
  public final LinearLayout aboutLayout;

  @NonNull
  public final LinearLayout backupLayout;

  @NonNull
  public final LinearLayout exportLayout;

  @NonNull
  public final LinearLayout logoutLayout;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final TextView emailTextView;

  @NonNull
  public final TextView backupTextView;

  @NonNull
  public final TextView exportTextView;

  @NonNull
  public final TextView aboutTextView;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final TextView logoutTextView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final View topDividerView;

  @NonNull
  public final View bottomDividerView;

  /**
   * Stores the given views without checks. Many parameters share a type, so swapping two of them
   * still compiles; bind must pass its arguments in exactly this parameter order.
   */
  public ActivityPersonalCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout headerLayout, @NonNull LinearLayout infoLayout,
      @NonNull CardView cardView, @NonNull ConstraintLayout profileLayout,
      @NonNull ConstraintLayout settingsLayout, @NonNull LinearLayout menuLayout,
      @NonNull ImageView avatarView, @NonNull ImageView arrowView, @NonNull ImageView badgeView,
      @NonNull LinearLayout aboutLayout, @NonNull LinearLayout backupLayout,
      @NonNull LinearLayout exportLayout, @NonNull LinearLayout logoutLayout,
      @NonNull ImageView iconView, @NonNull TextView nameTextView,
      @NonNull TextView emailTextView, @NonNull TextView backupTextView,
      @NonNull TextView exportTextView, @NonNull TextView aboutTextView,
      @NonNull ConstraintLayout mainLayout, @NonNull TextView logoutTextView,
      @NonNull LinearLayout contentLayout, @NonNull View topDividerView,
      @NonNull View bottomDividerView) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.infoLayout = infoLayout;
    this.cardView = cardView;
    this.profileLayout = profileLayout;
    this.settingsLayout = settingsLayout;
    this.menuLayout = menuLayout;
    this.avatarView = avatarView;
    this.arrowView = arrowView;
    this.badgeView = badgeView;
    this.aboutLayout = aboutLayout;
    this.backupLayout = backupLayout;
    this.exportLayout = exportLayout;
    this.logoutLayout = logoutLayout;
    this.iconView = iconView;
    this.nameTextView = nameTextView;
    this.emailTextView = emailTextView;
    this.backupTextView = backupTextView;
    this.exportTextView = exportTextView;
    this.aboutTextView = aboutTextView;
    this.mainLayout = mainLayout;
    this.logoutTextView = logoutTextView;
    this.contentLayout = contentLayout;
    this.topDividerView = topDividerView;
    this.bottomDividerView = bottomDividerView;
  }

  /**
   * Returns the root as ConstraintLayout rather than View, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, LayoutInflater ignores the root's layout_* attributes, because there is no
   * parent to build layout parameters from.
   */
  @NonNull
  public static ActivityPersonalCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, even when attachToParent is true. The parent is still
    // passed so the root gets layout parameters of the parent's type, and adding happens
    // explicitly below.
    View root = inflater.inflate(2131427367, parent, false);
    // A true attachToParent requires a non-null parent; with null, addView is called on null and
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The same lookups run whether or not the root was added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityPersonalCenterBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the error path after it can read the id that was being
    // looked up when a break happened.
    int id;
    // Any break jumps past the return to the error path below; reaching the return means all
    // lookups succeeded.
    missingId: {
      id = 2131230757;
      // findChildViewById searches below rootView for the id. If a view is found but has another
      // class, the cast throws ClassCastException instead of taking the missing-id path.
      LinearLayout headerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = 2131230793;
      LinearLayout infoLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = 2131231301;
      CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = 2131231327;
      ConstraintLayout profileLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (profileLayout == null) {
        break missingId;
      }

      id = 2131231333;
      ConstraintLayout settingsLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (settingsLayout == null) {
        break missingId;
      }

      id = 2131231367;
      LinearLayout menuLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (menuLayout == null) {
        break missingId;
      }

      id = 2131231554;
      ImageView avatarView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = 2131231573;
      ImageView arrowView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (arrowView == null) {
        break missingId;
      }

      id = 2131231575;
      ImageView badgeView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (badgeView == null) {
        break missingId;
      }

      id = 2131232322;
      LinearLayout aboutLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (aboutLayout == null) {
        break missingId;
      }

      id = 2131232327;
      LinearLayout backupLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (backupLayout == null) {
        break missingId;
      }

      id = 2131232346;
      LinearLayout exportLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (exportLayout == null) {
        break missingId;
      }

      id = 2131232519;
      LinearLayout logoutLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (logoutLayout == null) {
        break missingId;
      }

      id = 2131233010;
      ImageView iconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = 2131233023;
      TextView nameTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = 2131233083;
      TextView emailTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emailTextView == null) {
        break missingId;
      }

      id = 2131233101;
      TextView backupTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (backupTextView == null) {
        break missingId;
      }

      id = 2131233105;
      TextView exportTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (exportTextView == null) {
        break missingId;
      }

      id = 2131233106;
      TextView aboutTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (aboutTextView == null) {
        break missingId;
      }

      // The root is cast, not looked up. A root of another type throws ClassCastException, and id
      // keeps the value from the previous lookup.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = 2131233115;
      TextView logoutTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (logoutTextView == null) {
        break missingId;
      }

      id = 2131233179;
      LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131233184;
      // Typed as plain View with no cast, so a view of any class with this id is accepted.
      View topDividerView = ViewBindings.findChildViewById(rootView, id);
      if (topDividerView == null) {
        break missingId;
      }

      id = 2131233185;
      View bottomDividerView = ViewBindings.findChildViewById(rootView, id);
      if (bottomDividerView == null) {
        break missingId;
      }

      // mainLayout appears twice, first as rootView and later as mainLayout, matching the
      // constructor's parameter order.
      return new ActivityPersonalCenterBinding(mainLayout, headerLayout, infoLayout, cardView,
          profileLayout, settingsLayout, menuLayout, avatarView, arrowView, badgeView,
          aboutLayout, backupLayout, exportLayout, logoutLayout, iconView, nameTextView,
          emailTextView, backupTextView, exportTextView, aboutTextView, mainLayout,
          logoutTextView, contentLayout, topDividerView, bottomDividerView);
    }
    // id still holds the value assigned just before the failing lookup. For example, if
    // headerLayout is found but infoLayout is not, id is the one assigned for infoLayout, and that
    // name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName puts the resource's entry name in the message rather than the raw number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
