/*
 * Holds thirty-one typed view fields for the activity_main layout, including a
 * DragFloatActionButton, ten numbered icons, three card layouts and five value text views. Inflate
 * builds the tree and hands its root to bind, which looks up twenty-nine children by id one after
 * another and passes them, with the root, to the constructor. The first id not found stops the
 * search and is reported by resource name in a NullPointerException. The lookup order therefore
 * decides which id is named when several are absent. The root is cast to ConstraintLayout and
 * fills both rootView and contentLayout.
 */
package com.ralbenex.bookkeeping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralbenex.bookkeeping.R;
import com.ralbenex.bookkeeping.view.DragFloatActionButton;

/**
 * Every field is final and set once by the constructor, so an instance reflects the tree as it was
 * when bind ran; views added or replaced later are not picked up.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layoutTop;

  @NonNull
  public final ConstraintLayout layoutMiddle;

  @NonNull
  public final ConstraintLayout layoutBottom;

  /**
   * Typed as DragFloatActionButton, so the add_button view in the layout must be that class or a
   * subclass, or the lookup's cast fails.
   */
  @NonNull
  public final DragFloatActionButton addButton;

  @NonNull
  public final FrameLayout frameTop;

  @NonNull
  public final FrameLayout frameBottom;

  @NonNull
  public final ConstraintLayout layoutExtra;

  /**
   * The ten icons map one to one onto the ids icon_1 through icon_10, which bind checks in
   * ascending order.
   */
  @NonNull
  public final ImageView icon1;

  @NonNull
  public final ImageView icon2;

  @NonNull
  public final ImageView icon3;

  @NonNull
  public final ImageView icon4;

  @NonNull
  public final ImageView icon5;

  @NonNull
  public final ImageView icon6;

  @NonNull
  public final ImageView icon7;

  @NonNull
  public final ImageView icon8;

  @NonNull
  public final ImageView icon9;

  @NonNull
  public final ImageView icon10;

  @NonNull
  public final LinearLayout linearTop;

  @NonNull
  public final LinearLayout linearBottom;

  @NonNull
  public final ConstraintLayout cardLayoutOne;

  @NonNull
  public final ConstraintLayout cardLayoutTwo;

  @NonNull
  public final ConstraintLayout cardLayoutThree;

  @NonNull
  public final TextView labelOne;

  @NonNull
  public final TextView labelTwo;

  /**
   * Unlike its neighbours this is not a looked-up child but the root itself, so it is the same
   * object as rootView.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView valueOne;

  @NonNull
  public final TextView valueTwo;

  @NonNull
  public final TextView valueThree;

  @NonNull
  public final TextView valueFour;

  @NonNull
  public final TextView valueFive;

  /**
   * Stores each argument as given without checking it. The NonNull annotations are not enforced at
   * run time, so a caller other than bind must supply every view itself.
   */
  public ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutTop, @NonNull ConstraintLayout layoutMiddle,
      @NonNull ConstraintLayout layoutBottom, @NonNull DragFloatActionButton addButton,
      @NonNull FrameLayout frameTop, @NonNull FrameLayout frameBottom,
      @NonNull ConstraintLayout layoutExtra, @NonNull ImageView icon1, @NonNull ImageView icon2,
      @NonNull ImageView icon3, @NonNull ImageView icon4, @NonNull ImageView icon5,
      @NonNull ImageView icon6, @NonNull ImageView icon7, @NonNull ImageView icon8,
      @NonNull ImageView icon9, @NonNull ImageView icon10, @NonNull LinearLayout linearTop,
      @NonNull LinearLayout linearBottom, @NonNull ConstraintLayout cardLayoutOne,
      @NonNull ConstraintLayout cardLayoutTwo, @NonNull ConstraintLayout cardLayoutThree,
      @NonNull TextView labelOne, @NonNull TextView labelTwo,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView valueOne,
      @NonNull TextView valueTwo, @NonNull TextView valueThree, @NonNull TextView valueFour,
      @NonNull TextView valueFive) {
    this.rootView = rootView;
    this.layoutTop = layoutTop;
    this.layoutMiddle = layoutMiddle;
    this.layoutBottom = layoutBottom;
    this.addButton = addButton;
    this.frameTop = frameTop;
    this.frameBottom = frameBottom;
    this.layoutExtra = layoutExtra;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.icon3 = icon3;
    this.icon4 = icon4;
    this.icon5 = icon5;
    this.icon6 = icon6;
    this.icon7 = icon7;
    this.icon8 = icon8;
    this.icon9 = icon9;
    this.icon10 = icon10;
    this.linearTop = linearTop;
    this.linearBottom = linearBottom;
    this.cardLayoutOne = cardLayoutOne;
    this.cardLayoutTwo = cardLayoutTwo;
    this.cardLayoutThree = cardLayoutThree;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.contentLayout = contentLayout;
    this.valueOne = valueOne;
    this.valueTwo = valueTwo;
    this.valueThree = valueThree;
    this.valueFour = valueFour;
    this.valueFive = valueFive;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root narrowed to ConstraintLayout rather than the plain View the ViewBinding
    // interface declares, so callers can use layout methods without casting.
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching; the caller adds getRoot wherever it
    // is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is always detached, so the returned view is this layout's root, not the parent,
    // which bind requires.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      // Reached only when attaching was requested, in which case parent must be non-null or this
      // call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes its id before searching, so a break out of this labelled block leaves id
    // naming the view that was missing.
    missingId: {
      id = R.id.layout_top;
      ConstraintLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.layout_middle;
      ConstraintLayout layoutMiddle = ViewBindings.findChildViewById(rootView, id);
      if (layoutMiddle == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      ConstraintLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.add_button;
      // The lookup is generic, so a view with this id but of another type throws
      // ClassCastException at this assignment rather than reaching the null check.
      DragFloatActionButton addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.frame_top;
      FrameLayout frameTop = ViewBindings.findChildViewById(rootView, id);
      if (frameTop == null) {
        break missingId;
      }

      id = R.id.frame_bottom;
      FrameLayout frameBottom = ViewBindings.findChildViewById(rootView, id);
      if (frameBottom == null) {
        break missingId;
      }

      id = R.id.layout_extra;
      ConstraintLayout layoutExtra = ViewBindings.findChildViewById(rootView, id);
      if (layoutExtra == null) {
        break missingId;
      }

      id = R.id.icon_1;
      ImageView icon1 = ViewBindings.findChildViewById(rootView, id);
      if (icon1 == null) {
        break missingId;
      }

      id = R.id.icon_2;
      ImageView icon2 = ViewBindings.findChildViewById(rootView, id);
      if (icon2 == null) {
        break missingId;
      }

      id = R.id.icon_3;
      ImageView icon3 = ViewBindings.findChildViewById(rootView, id);
      if (icon3 == null) {
        break missingId;
      }

      id = R.id.icon_4;
      ImageView icon4 = ViewBindings.findChildViewById(rootView, id);
      if (icon4 == null) {
        break missingId;
      }

      id = R.id.icon_5;
      ImageView icon5 = ViewBindings.findChildViewById(rootView, id);
      if (icon5 == null) {
        break missingId;
      }

      id = R.id.icon_6;
      ImageView icon6 = ViewBindings.findChildViewById(rootView, id);
      if (icon6 == null) {
        break missingId;
      }

      id = R.id.icon_7;
      ImageView icon7 = ViewBindings.findChildViewById(rootView, id);
      if (icon7 == null) {
        break missingId;
      }

      id = R.id.icon_8;
      ImageView icon8 = ViewBindings.findChildViewById(rootView, id);
      if (icon8 == null) {
        break missingId;
      }

      id = R.id.icon_9;
      ImageView icon9 = ViewBindings.findChildViewById(rootView, id);
      if (icon9 == null) {
        break missingId;
      }

      id = R.id.icon_10;
      ImageView icon10 = ViewBindings.findChildViewById(rootView, id);
      if (icon10 == null) {
        break missingId;
      }

      id = R.id.linear_top;
      LinearLayout linearTop = ViewBindings.findChildViewById(rootView, id);
      if (linearTop == null) {
        break missingId;
      }

      id = R.id.linear_bottom;
      LinearLayout linearBottom = ViewBindings.findChildViewById(rootView, id);
      if (linearBottom == null) {
        break missingId;
      }

      id = R.id.card_layout_one;
      ConstraintLayout cardLayoutOne = ViewBindings.findChildViewById(rootView, id);
      if (cardLayoutOne == null) {
        break missingId;
      }

      id = R.id.card_layout_two;
      ConstraintLayout cardLayoutTwo = ViewBindings.findChildViewById(rootView, id);
      if (cardLayoutTwo == null) {
        break missingId;
      }

      id = R.id.card_layout_three;
      ConstraintLayout cardLayoutThree = ViewBindings.findChildViewById(rootView, id);
      if (cardLayoutThree == null) {
        break missingId;
      }

      // The label fields come from main_label_one and main_label_two, so renaming those ids in the
      // layout requires changing these two lookups.
      id = R.id.main_label_one;
      TextView labelOne = ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = R.id.main_label_two;
      TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      // The root cast happens here, between the label and value lookups. If the root is not a
      // ConstraintLayout, a ClassCastException is thrown at this point, before the value views are
      // checked.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;
      id = R.id.value_one;
      TextView valueOne = ViewBindings.findChildViewById(rootView, id);
      if (valueOne == null) {
        break missingId;
      }

      id = R.id.value_two;
      TextView valueTwo = ViewBindings.findChildViewById(rootView, id);
      if (valueTwo == null) {
        break missingId;
      }

      id = R.id.value_three;
      TextView valueThree = ViewBindings.findChildViewById(rootView, id);
      if (valueThree == null) {
        break missingId;
      }

      id = R.id.value_four;
      TextView valueFour = ViewBindings.findChildViewById(rootView, id);
      if (valueFour == null) {
        break missingId;
      }

      id = R.id.value_five;
      TextView valueFive = ViewBindings.findChildViewById(rootView, id);
      if (valueFive == null) {
        break missingId;
      }

      // Reached only when all twenty-nine lookups found a view. The argument order must match the
      // constructor's parameter order exactly, since many neighbouring parameters share a type and
      // a swap would still compile.
      return new ActivityMainBinding((ConstraintLayout) rootView, layoutTop, layoutMiddle,
          layoutBottom, addButton, frameTop, frameBottom, layoutExtra, icon1, icon2, icon3, icon4,
          icon5, icon6, icon7, icon8, icon9, icon10, linearTop, linearBottom, cardLayoutOne,
          cardLayoutTwo, cardLayoutThree, labelOne, labelTwo, contentLayout, valueOne, valueTwo,
          valueThree, valueFour, valueFive);
    }
    // Runs only after a break; getResourceName turns the numeric id into its package:type/name
    // string so the message tells which layout view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
