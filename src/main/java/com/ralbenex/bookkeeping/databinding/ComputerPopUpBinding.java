/*
 * Holds typed, final references to the views of the computer_pop_up layout, so callers reach them
 * without their own id lookups. Either inflate overload builds the view tree and calls bind. bind
 * searches that tree for twenty child ids in a fixed order and passes the views it finds to the
 * constructor. A binding is built only when every lookup succeeds; otherwise bind throws, naming
 * the first id it could not find. The references never change after construction, and getRoot
 * hands back the top LinearLayout.
 */
package com.ralbenex.bookkeeping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralbenex.bookkeeping.R;

/**
 * Implementing ViewBinding lets code that works with any binding ask for its root through getRoot.
 */
public final class ComputerPopUpBinding implements ViewBinding {
  /**
   * Top view of the layout: the exact object given to bind, cast to LinearLayout, and the value
   * getRoot returns.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  /**
   * Thirteen Button fields, btnKey1 to btnKey13, follow in text order rather than numeric order,
   * so btnKey10 to btnKey13 come before btnKey2 both here and in bind's lookups.
   */
  @NonNull
  public final Button btnKey1;

  @NonNull
  public final Button btnKey10;

  @NonNull
  public final Button btnKey11;

  @NonNull
  public final Button btnKey12;

  @NonNull
  public final Button btnKey13;

  @NonNull
  public final Button btnKey2;

  @NonNull
  public final Button btnKey3;

  @NonNull
  public final Button btnKey4;

  @NonNull
  public final Button btnKey5;

  @NonNull
  public final Button btnKey6;

  @NonNull
  public final Button btnKey7;

  @NonNull
  public final Button btnKey8;

  @NonNull
  public final Button btnKey9;

  @NonNull
  public final ImageButton btnSubmit;

  @NonNull
  public final EditText editText;

  /**
   * Bound from the id editText_TextMultiline and held as a plain TextView, so only TextView
   * methods are reachable through it without a cast.
   */
  @NonNull
  public final TextView editTextTextMultiline;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout linerLayout;

  @NonNull
  public final TextView textView6;

  /**
   * Only stores what it is given and checks nothing, neither null nor whether the views share one
   * tree; bind is the path that guarantees every argument was found under the same root.
   */
  public ComputerPopUpBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnClose,
      @NonNull Button btnKey1, @NonNull Button btnKey10, @NonNull Button btnKey11,
      @NonNull Button btnKey12, @NonNull Button btnKey13, @NonNull Button btnKey2,
      @NonNull Button btnKey3, @NonNull Button btnKey4, @NonNull Button btnKey5,
      @NonNull Button btnKey6, @NonNull Button btnKey7, @NonNull Button btnKey8,
      @NonNull Button btnKey9, @NonNull ImageButton btnSubmit, @NonNull EditText editText,
      @NonNull TextView editTextTextMultiline, @NonNull ImageView imageView,
      @NonNull LinearLayout linerLayout, @NonNull TextView textView6) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnKey1 = btnKey1;
    this.btnKey10 = btnKey10;
    this.btnKey11 = btnKey11;
    this.btnKey12 = btnKey12;
    this.btnKey13 = btnKey13;
    this.btnKey2 = btnKey2;
    this.btnKey3 = btnKey3;
    this.btnKey4 = btnKey4;
    this.btnKey5 = btnKey5;
    this.btnKey6 = btnKey6;
    this.btnKey7 = btnKey7;
    this.btnKey8 = btnKey8;
    this.btnKey9 = btnKey9;
    this.btnSubmit = btnSubmit;
    this.editText = editText;
    this.editTextTextMultiline = editTextTextMultiline;
    this.imageView = imageView;
    this.linerLayout = linerLayout;
    this.textView6 = textView6;
  }

  /**
   * Returns the stored root without any lookup; the return type is narrowed from View to
   * LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the root's layout_ attributes have no container to produce LayoutParams
   * from, so the caller supplies params when adding the view.
   */
  @NonNull
  public static ComputerPopUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComputerPopUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build LayoutParams that fit it. Passing false keeps inflate
    // returning the layout's own root instead of parent, and bind needs that root to cast to
    // LinearLayout.
    View root = inflater.inflate(R.layout.computer_pop_up, parent, false);
    // Attaching is done by hand after inflation; parent must be non-null whenever attachToParent
    // is true, since it is dereferenced directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout containing every listed id, or the lookups or the final cast
   * fail.
   */
  @NonNull
  public static ComputerPopUpBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      // Each step sets id before its lookup, so at a break id still holds the id that failed. For
      // example, if both btnKey2 and btnKey10 are absent, btnKey10 is reported because it is
      // checked first.
      id = R.id.btnClose;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnKey1;
      Button btnKey1 = ViewBindings.findChildViewById(rootView, id);
      if (btnKey1 == null) {
        break missingId;
      }

      id = R.id.btnKey10;
      Button btnKey10 = ViewBindings.findChildViewById(rootView, id);
      if (btnKey10 == null) {
        break missingId;
      }

      id = R.id.btnKey11;
      Button btnKey11 = ViewBindings.findChildViewById(rootView, id);
      if (btnKey11 == null) {
        break missingId;
      }

      id = R.id.btnKey12;
      Button btnKey12 = ViewBindings.findChildViewById(rootView, id);
      if (btnKey12 == null) {
        break missingId;
      }

      id = R.id.btnKey13;
      Button btnKey13 = ViewBindings.findChildViewById(rootView, id);
      if (btnKey13 == null) {
        break missingId;
      }

      id = R.id.btnKey2;
      Button btnKey2 = ViewBindings.findChildViewById(rootView, id);
      if (btnKey2 == null) {
        break missingId;
      }

      id = R.id.btnKey3;
      Button btnKey3 = ViewBindings.findChildViewById(rootView, id);
      if (btnKey3 == null) {
        break missingId;
      }

      id = R.id.btnKey4;
      Button btnKey4 = ViewBindings.findChildViewById(rootView, id);
      if (btnKey4 == null) {
        break missingId;
      }

      id = R.id.btnKey5;
      Button btnKey5 = ViewBindings.findChildViewById(rootView, id);
      if (btnKey5 == null) {
        break missingId;
      }

      id = R.id.btnKey6;
      Button btnKey6 = ViewBindings.findChildViewById(rootView, id);
      if (btnKey6 == null) {
        break missingId;
      }

      id = R.id.btnKey7;
      Button btnKey7 = ViewBindings.findChildViewById(rootView, id);
      if (btnKey7 == null) {
        break missingId;
      }

      id = R.id.btnKey8;
      Button btnKey8 = ViewBindings.findChildViewById(rootView, id);
      if (btnKey8 == null) {
        break missingId;
      }

      id = R.id.btnKey9;
      Button btnKey9 = ViewBindings.findChildViewById(rootView, id);
      if (btnKey9 == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      ImageButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.editText_TextMultiline;
      TextView editTextTextMultiline = ViewBindings.findChildViewById(rootView, id);
      if (editTextTextMultiline == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.linerLayout;
      LinearLayout linerLayout = ViewBindings.findChildViewById(rootView, id);
      if (linerLayout == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      // Reached only when all twenty lookups returned a view; the cast assumes the root itself is
      // a LinearLayout.
      return new ComputerPopUpBinding((LinearLayout) rootView, btnClose, btnKey1, btnKey10, btnKey11,
          btnKey12, btnKey13, btnKey2, btnKey3, btnKey4, btnKey5, btnKey6, btnKey7, btnKey8,
          btnKey9, btnSubmit, editText, editTextTextMultiline, imageView, linerLayout, textView6);
    }
    // getResourceName gives the full package:type/entry name, so the message ends in something
    // like id/btnClose for the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
