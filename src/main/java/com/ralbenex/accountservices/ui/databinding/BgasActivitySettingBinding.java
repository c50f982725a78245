/*
 * Declares the abstract binding for the settings layout as twenty-six view fields, filled in
 * declaration order from one array by the protected constructor. The concrete subclass supplies
 * that array. Instances come only from bind(), which resolves the binding through the
 * bgas_activity_setting layout id, using the default component unless one is passed.
 */
package com.ralbenex.accountservices.ui.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the bgas_activity_setting layout: the settings rows (phone, third-party accounts, membership,
 * links, permissions, unregister, sign out).
 */
public abstract class BgasActivitySettingBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView c;
  @NonNull
  public final android.widget.LinearLayout d;
  @NonNull
  public final android.widget.LinearLayout e;
  @NonNull
  public final android.widget.LinearLayout f;
  @NonNull
  public final android.widget.LinearLayout g;
  @NonNull
  public final android.widget.LinearLayout h;
  @NonNull
  public final android.widget.LinearLayout i;
  @NonNull
  public final android.widget.LinearLayout j;
  @NonNull
  public final android.widget.LinearLayout k;
  @NonNull
  public final android.widget.LinearLayout l;
  @NonNull
  public final android.widget.LinearLayout m;
  @NonNull
  public final android.widget.LinearLayout n;
  @NonNull
  public final android.widget.LinearLayout o;
  @NonNull
  public final android.widget.LinearLayout p;
  @NonNull
  public final android.widget.LinearLayout q;
  @NonNull
  public final android.view.View r;
  @NonNull
  public final android.view.View s;
  @NonNull
  public final android.view.View t;
  @NonNull
  public final android.view.View u;
  @NonNull
  public final android.view.View v;
  @NonNull
  public final android.widget.TextView w;
  @NonNull
  public final android.widget.TextView x;
  @NonNull
  public final android.widget.TextView y;
  @NonNull
  public final android.widget.TextView z;
  @NonNull
  public final android.widget.TextView A;
  @NonNull
  public final android.widget.TextView B;

  /**
   * views must hold at least 26 entries in a fixed order: index 0 an ImageView, 1 to 14
   * LinearLayouts, 15 to 19 plain Views, and 20 to 25 TextViews. A wrong type at any index fails
   * its cast with a ClassCastException. Because the subclass passes copyOfRange(bindings, 1, 27),
   * views[k] is bindings[k + 1], so c receives the view the subclass id table puts in slot 1.
   */
  protected BgasActivitySettingBinding(Object _bindingComponent, View _root, int _localFieldCount, Object[] views) {
    super(_bindingComponent, _root, _localFieldCount);
    this.c = (android.widget.ImageView) views[0];
    this.d = (android.widget.LinearLayout) views[1];
    this.e = (android.widget.LinearLayout) views[2];
    this.f = (android.widget.LinearLayout) views[3];
    this.g = (android.widget.LinearLayout) views[4];
    this.h = (android.widget.LinearLayout) views[5];
    this.i = (android.widget.LinearLayout) views[6];
    this.j = (android.widget.LinearLayout) views[7];
    this.k = (android.widget.LinearLayout) views[8];
    this.l = (android.widget.LinearLayout) views[9];
    this.m = (android.widget.LinearLayout) views[10];
    this.n = (android.widget.LinearLayout) views[11];
    this.o = (android.widget.LinearLayout) views[12];
    this.p = (android.widget.LinearLayout) views[13];
    this.q = (android.widget.LinearLayout) views[14];
    // From here the fields are typed as plain View, so widget-specific methods need a cast.
    this.r = (android.view.View) views[15];
    this.s = (android.view.View) views[16];
    this.t = (android.view.View) views[17];
    this.u = (android.view.View) views[18];
    this.v = (android.view.View) views[19];
    this.w = (android.widget.TextView) views[20];
    this.x = (android.widget.TextView) views[21];
    this.y = (android.widget.TextView) views[22];
    this.z = (android.widget.TextView) views[23];
    this.A = (android.widget.TextView) views[24];
    this.B = (android.widget.TextView) views[25];
  }

  public static BgasActivitySettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static BgasActivitySettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from bgas_activity_setting, whose layout id selects
    // the binding created.
    return (BgasActivitySettingBinding)bind(component, view, com.ralbenex.accountservices.ui.R.layout.bgas_activity_setting);
  }
}
