/*
 * Holds final references to the twenty-one child views of the fragment_data layout plus its
 * LinearLayout root. The children include image views, text views, two RecyclerViews, nested
 * layouts and a LineChart from the imported charting library. Construction runs inflate, then
 * bind, then the constructor. bind checks each id in turn: only a complete set of views produces a
 * binding, and the first absent id ends the search in an exception naming it. The fields never
 * change after construction, so a new bind is needed if the view tree is replaced.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralbenex.bookkeeping.R;
import com.github.mikephil.charting.charts.LineChart;

/**
 * Exposes the views as public final fields rather than getters; only getRoot comes from the
 * ViewBinding interface.
 */
public final class FragmentDataBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView addBillBtn;

  @NonNull
  public final TextView classCountTV;

  /**
   * A LineChart from the charting library; bind finds it by id like any other view, so the layout
   * must declare it under classTrendsChatT as that class or a subclass.
   */
  @NonNull
  public final LineChart classTrendsChatT;

  @NonNull
  public final ConstraintLayout constraintLayout3;

  @NonNull
  public final ImageView ivClassData;

  @NonNull
  public final ImageView ivDescribe;

  @NonNull
  public final ImageView ivTrend;

  @NonNull
  public final TextView percentClassTV;

  @NonNull
  public final LinearLayout pieChartLL;

  @NonNull
  public final LinearLayout rlClass;

  @NonNull
  public final LinearLayout rlTrend;

  @NonNull
  public final TextView totalClassTV;

  /**
   * Both RecyclerViews, trendsRecy and typeRecy, are only held here; this class sets no adapter or
   * layout manager on them.
   */
  @NonNull
  public final RecyclerView trendsRecy;

  @NonNull
  public final RecyclerView typeRecy;

  @NonNull
  public final TextView typeTotalCountTV;

  @NonNull
  public final TextView typeTotalTV;

  @NonNull
  public final TextView typeTV;

  @NonNull
  public final TextView typeTotalPercentTV;

  /**
   * A plain View found under the id view, so only View methods are reachable through it.
   */
  @NonNull
  public final View view;

  @NonNull
  public final TextView viewSeveralTV;

  @NonNull
  public final TextView viewTrendsTV;

  /**
   * Takes the root plus twenty-one children in the same order bind supplies them, and does no
   * checks of its own.
   */
  public FragmentDataBinding(@NonNull LinearLayout rootView, @NonNull ImageView addBillBtn,
      @NonNull TextView classCountTV, @NonNull LineChart classTrendsChatT,
      @NonNull ConstraintLayout constraintLayout3, @NonNull ImageView ivClassData,
      @NonNull ImageView ivDescribe, @NonNull ImageView ivTrend, @NonNull TextView percentClassTV,
      @NonNull LinearLayout pieChartLL, @NonNull LinearLayout rlClass,
      @NonNull LinearLayout rlTrend, @NonNull TextView totalClassTV,
      @NonNull RecyclerView trendsRecy, @NonNull RecyclerView typeRecy,
      @NonNull TextView typeTotalCountTV, @NonNull TextView typeTotalTV, @NonNull TextView typeTV,
      @NonNull TextView typeTotalPercentTV, @NonNull View view, @NonNull TextView viewSeveralTV,
      @NonNull TextView viewTrendsTV) {
    this.rootView = rootView;
    this.addBillBtn = addBillBtn;
    this.classCountTV = classCountTV;
    this.classTrendsChatT = classTrendsChatT;
    this.constraintLayout3 = constraintLayout3;
    this.ivClassData = ivClassData;
    this.ivDescribe = ivDescribe;
    this.ivTrend = ivTrend;
    this.percentClassTV = percentClassTV;
    this.pieChartLL = pieChartLL;
    this.rlClass = rlClass;
    this.rlTrend = rlTrend;
    this.totalClassTV = totalClassTV;
    this.trendsRecy = trendsRecy;
    this.typeRecy = typeRecy;
    this.typeTotalCountTV = typeTotalCountTV;
    this.typeTotalTV = typeTotalTV;
    this.typeTV = typeTV;
    this.typeTotalPercentTV = typeTotalPercentTV;
    this.view = view;
    this.viewSeveralTV = viewSeveralTV;
    this.viewTrendsTV = viewTrendsTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflating with no parent leaves the root without LayoutParams from a container, which suits
   * callers that add the view themselves.
   */
  @NonNull
  public static FragmentDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout's LinearLayout root. When attachToParent
    // is true, parent must be non-null for the addView that follows.
    View root = inflater.inflate(R.layout.fragment_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDataBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      // Lookups run in the order shown. With addBillBtn present and classCountTV absent, the break
      // leaves id at R.id.classCountTV, and later ids are never looked up.
      id = R.id.addBillBtn;
      ImageView addBillBtn = ViewBindings.findChildViewById(rootView, id);
      if (addBillBtn == null) {
        break missingId;
      }

      id = R.id.classCountTV;
      TextView classCountTV = ViewBindings.findChildViewById(rootView, id);
      if (classCountTV == null) {
        break missingId;
      }

      id = R.id.classTrendsChatT;
      LineChart classTrendsChatT = ViewBindings.findChildViewById(rootView, id);
      if (classTrendsChatT == null) {
        break missingId;
      }

      id = R.id.constraintLayout3;
      ConstraintLayout constraintLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout3 == null) {
        break missingId;
      }

      id = R.id.ivClassData;
      ImageView ivClassData = ViewBindings.findChildViewById(rootView, id);
      if (ivClassData == null) {
        break missingId;
      }

      id = R.id.ivDescribe;
      ImageView ivDescribe = ViewBindings.findChildViewById(rootView, id);
      if (ivDescribe == null) {
        break missingId;
      }

      id = R.id.ivTrend;
      ImageView ivTrend = ViewBindings.findChildViewById(rootView, id);
      if (ivTrend == null) {
        break missingId;
      }

      id = R.id.percentClassTV;
      TextView percentClassTV = ViewBindings.findChildViewById(rootView, id);
      if (percentClassTV == null) {
        break missingId;
      }

      id = R.id.pieChartLL;
      LinearLayout pieChartLL = ViewBindings.findChildViewById(rootView, id);
      if (pieChartLL == null) {
        break missingId;
      }

      id = R.id.rlClass;
      LinearLayout rlClass = ViewBindings.findChildViewById(rootView, id);
      if (rlClass == null) {
        break missingId;
      }

      id = R.id.rlTrend;
      LinearLayout rlTrend = ViewBindings.findChildViewById(rootView, id);
      if (rlTrend == null) {
        break missingId;
      }

      id = R.id.totalClassTV;
      TextView totalClassTV = ViewBindings.findChildViewById(rootView, id);
      if (totalClassTV == null) {
        break missingId;
      }

      id = R.id.trendsRecy;
      RecyclerView trendsRecy = ViewBindings.findChildViewById(rootView, id);
      if (trendsRecy == null) {
        break missingId;
      }

      id = R.id.typeRecy;
      RecyclerView typeRecy = ViewBindings.findChildViewById(rootView, id);
      if (typeRecy == null) {
        break missingId;
      }

      id = R.id.typeTotalCountTV;
      TextView typeTotalCountTV = ViewBindings.findChildViewById(rootView, id);
      if (typeTotalCountTV == null) {
        break missingId;
      }

      id = R.id.typeTotalTV;
      TextView typeTotalTV = ViewBindings.findChildViewById(rootView, id);
      if (typeTotalTV == null) {
        break missingId;
      }

      // typeTV is checked between typeTotalTV and typeTotalPercentTV, so when several of these are
      // absent the message names whichever comes first in this sequence.
      id = R.id.typeTV;
      TextView typeTV = ViewBindings.findChildViewById(rootView, id);
      if (typeTV == null) {
        break missingId;
      }

      id = R.id.typeTotalPercentTV;
      TextView typeTotalPercentTV = ViewBindings.findChildViewById(rootView, id);
      if (typeTotalPercentTV == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.viewSeveralTV;
      TextView viewSeveralTV = ViewBindings.findChildViewById(rootView, id);
      if (viewSeveralTV == null) {
        break missingId;
      }

      id = R.id.viewTrendsTV;
      TextView viewTrendsTV = ViewBindings.findChildViewById(rootView, id);
      if (viewTrendsTV == null) {
        break missingId;
      }

      // Only reached once all twenty-one lookups found a view; the root cast expects a
      // LinearLayout.
      return new FragmentDataBinding((LinearLayout) rootView, addBillBtn, classCountTV,
          classTrendsChatT, constraintLayout3, ivClassData, ivDescribe, ivTrend, percentClassTV,
          pieChartLL, rlClass, rlTrend, totalClassTV, trendsRecy, typeRecy, typeTotalCountTV,
          typeTotalTV, typeTV, typeTotalPercentTV, view, viewSeveralTV, viewTrendsTV);
    }
    // The name comes from the root's Resources as a package:id/entry string, for example one
    // ending in id/viewTrendsTV when that view was the only one absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
