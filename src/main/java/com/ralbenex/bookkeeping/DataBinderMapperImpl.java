/*
 * Resolves data-binding layouts for this app and two library modules. getDataBinder turns a layout
 * resource id into a small case number through INTERNAL_LAYOUT_ID_LOOKUP, checks the root view's
 * tag against the expected "layout/<name>_0", and builds the matching BindingImpl. getLayoutId
 * goes the other way, from tag to layout id, through InnerLayoutIdLookup, and convertBrIdToString
 * maps binding property ids to names through InnerBrLookup. Both layout tables list the same
 * thirteen layouts, so adding a layout means a new constant, an entry in each table and a case.
 */
package com.ralbenex.bookkeeping;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.lang.Object;
import java.lang.String;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps each data-bound layout (its root carries the tag "layout/<name>_0") to its *BindingImpl.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Case labels for the switch in getDataBinder. They must stay distinct and above zero, because
   * zero is what the lookup returns for a layout it does not know.
   */
  private static final int LAYOUT_BGASACTIVITYLOGIN = 1;

  private static final int LAYOUT_BGASDIALOGLOAD = 2;

  private static final int LAYOUT_ITEMMYGOLD = 3;

  private static final int LAYOUT_MEMBERACT = 4;

  private static final int LAYOUT_FRAGMENTGOLDPRICE = 5;

  private static final int LAYOUT_FRAGMENTSAVEMONEY = 6;

  /**
   * Numbers 7 to 13 are the other accountservices.ui layouts, so a new layout takes 14.
   */
  private static final int LAYOUT_BGASFRAGMENTFIRSTLOGIN = 7;
  private static final int LAYOUT_BGASFRAGMENTFRISTVERIFICATION = 8;
  private static final int LAYOUT_BGASFRAGMENTFRISTPASSWORDLOGIN = 9;
  private static final int LAYOUT_BGASFRAGMENTFIRSTFORGETPD = 10;
  private static final int LAYOUT_BGASFRAGMENTBINDPHONE = 11;
  private static final int LAYOUT_BGASFRAGMENTUPDATEPHONE = 12;
  private static final int LAYOUT_BGASACTIVITYSETTING = 13;

  /**
   * R.layout fields of library modules are not compile-time constants and cannot be switch labels,
   * so this table turns them into the fixed case numbers above. Its keys come from three resource
   * classes: accountservices.ui, commonbase and bookkeeping.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(13);
  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralbenex.accountservices.ui.R.layout.bgas_activity_login, LAYOUT_BGASACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralbenex.accountservices.ui.R.layout.bgas_fragment_first_login, LAYOUT_BGASFRAGMENTFIRSTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralbenex.accountservices.ui.R.layout.bgas_fragment_frist_verification, LAYOUT_BGASFRAGMENTFRISTVERIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralbenex.accountservices.ui.R.layout.bgas_fragment_frist_password_login, LAYOUT_BGASFRAGMENTFRISTPASSWORDLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralbenex.accountservices.ui.R.layout.bgas_fragment_first_forget_pd, LAYOUT_BGASFRAGMENTFIRSTFORGETPD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralbenex.accountservices.ui.R.layout.bgas_fragment_bind_phone, LAYOUT_BGASFRAGMENTBINDPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralbenex.accountservices.ui.R.layout.bgas_fragment_update_phone, LAYOUT_BGASFRAGMENTUPDATEPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralbenex.accountservices.ui.R.layout.bgas_activity_setting, LAYOUT_BGASACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralbenex.commonbase.R.layout.bgas_dialog_load, LAYOUT_BGASDIALOGLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralbenex.bookkeeping.R.layout.item_mygold, LAYOUT_ITEMMYGOLD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralbenex.bookkeeping.R.layout.member_act, LAYOUT_MEMBERACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralbenex.bookkeeping.R.layout.fragment_goldprice, LAYOUT_FRAGMENTGOLDPRICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralbenex.bookkeeping.R.layout.fragment_savemoney, LAYOUT_FRAGMENTSAVEMONEY);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an absent key, so an unknown layoutId skips the switch and
    // ends at return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A root without a tag throws RuntimeException before any case is tried.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Example: for bookkeeping's R.layout.item_mygold the lookup gives 3, the root tag must
      // equal "layout/item_mygold_0", and an ItemMygoldBindingImpl is returned. Any other tag
      // throws IllegalArgumentException naming the tag received.
      switch(localizedLayoutId) {
        // Each layout accepts only its "_0" tag, so a root tagged for another variant is rejected.
        case  LAYOUT_BGASACTIVITYLOGIN: {
          if ("layout/bgas_activity_login_0".equals(tag)) {
            return new com.ralbenex.accountservices.ui.databinding.BgasActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bgas_activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_BGASFRAGMENTFIRSTLOGIN: {
          if ("layout/bgas_fragment_first_login_0".equals(tag)) {
            return new com.ralbenex.accountservices.ui.databinding.BgasFragmentFirstLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bgas_fragment_first_login is invalid. Received: " + tag);
        }
        case  LAYOUT_BGASFRAGMENTFRISTVERIFICATION: {
          if ("layout/bgas_fragment_frist_verification_0".equals(tag)) {
            return new com.ralbenex.accountservices.ui.databinding.BgasFragmentFristVerificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bgas_fragment_frist_verification is invalid. Received: " + tag);
        }
        case  LAYOUT_BGASFRAGMENTFRISTPASSWORDLOGIN: {
          if ("layout/bgas_fragment_frist_password_login_0".equals(tag)) {
            return new com.ralbenex.accountservices.ui.databinding.BgasFragmentFristPasswordLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bgas_fragment_frist_password_login is invalid. Received: " + tag);
        }
        case  LAYOUT_BGASFRAGMENTFIRSTFORGETPD: {
          if ("layout/bgas_fragment_first_forget_pd_0".equals(tag)) {
            return new com.ralbenex.accountservices.ui.databinding.BgasFragmentFirstForgetPdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bgas_fragment_first_forget_pd is invalid. Received: " + tag);
        }
        case  LAYOUT_BGASFRAGMENTBINDPHONE: {
          if ("layout/bgas_fragment_bind_phone_0".equals(tag)) {
            return new com.ralbenex.accountservices.ui.databinding.BgasFragmentBindPhoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bgas_fragment_bind_phone is invalid. Received: " + tag);
        }
        case  LAYOUT_BGASFRAGMENTUPDATEPHONE: {
          if ("layout/bgas_fragment_update_phone_0".equals(tag)) {
            return new com.ralbenex.accountservices.ui.databinding.BgasFragmentUpdatePhoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bgas_fragment_update_phone is invalid. Received: " + tag);
        }
        case  LAYOUT_BGASACTIVITYSETTING: {
          if ("layout/bgas_activity_setting_0".equals(tag)) {
            return new com.ralbenex.accountservices.ui.databinding.BgasActivitySettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bgas_activity_setting is invalid. Received: " + tag);
        }
        // The loading dialog's binding belongs to the commonbase module, so its BindingImpl comes
        // from that package.
        case  LAYOUT_BGASDIALOGLOAD: {
          if ("layout/bgas_dialog_load_0".equals(tag)) {
            return new com.ralbenex.commonbase.databinding.BgasDialogLoadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bgas_dialog_load is invalid. Received: " + tag);
        }
        // This case and the three after it are the bookkeeping module's own layouts.
        case  LAYOUT_ITEMMYGOLD: {
          if ("layout/item_mygold_0".equals(tag)) {
            return new com.ralbenex.bookkeeping.databinding.ItemMygoldBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_mygold is invalid. Received: " + tag);
        }
        case  LAYOUT_MEMBERACT: {
          if ("layout/member_act_0".equals(tag)) {
            return new com.ralbenex.bookkeeping.databinding.MemberActBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for member_act is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGOLDPRICE: {
          if ("layout/fragment_goldprice_0".equals(tag)) {
            return new com.ralbenex.bookkeeping.databinding.FragmentGoldpriceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_goldprice is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSAVEMONEY: {
          if ("layout/fragment_savemoney_0".equals(tag)) {
            return new com.ralbenex.bookkeeping.databinding.FragmentSavemoneyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_savemoney is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids that are not in the lookup.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Checks for null before unboxing, because unboxing a missing key's null would throw
    // NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is known, as "_all"; SparseArray.get returns null for any other id.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // An empty list means this mapper brings in no further mappers.
    return new ArrayList<DataBinderMapper>(0);
  }

  /**
   * Because the table sits in a nested class, it is built on the first call to convertBrIdToString
   * and not when DataBinderMapperImpl loads. Java initializes a nested class only when it is first
   * accessed.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Maps each root tag back to its layout id, the inverse of the tag checks in getDataBinder.
     * Like InnerBrLookup, it is filled on first access.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(6);

    static {
      sKeys.put("layout/bgas_activity_login_0", com.ralbenex.accountservices.ui.R.layout.bgas_activity_login);
      sKeys.put("layout/bgas_fragment_first_login_0", com.ralbenex.accountservices.ui.R.layout.bgas_fragment_first_login);
      sKeys.put("layout/bgas_fragment_frist_verification_0", com.ralbenex.accountservices.ui.R.layout.bgas_fragment_frist_verification);
      sKeys.put("layout/bgas_fragment_frist_password_login_0", com.ralbenex.accountservices.ui.R.layout.bgas_fragment_frist_password_login);
      sKeys.put("layout/bgas_fragment_first_forget_pd_0", com.ralbenex.accountservices.ui.R.layout.bgas_fragment_first_forget_pd);
      sKeys.put("layout/bgas_fragment_bind_phone_0", com.ralbenex.accountservices.ui.R.layout.bgas_fragment_bind_phone);
      sKeys.put("layout/bgas_fragment_update_phone_0", com.ralbenex.accountservices.ui.R.layout.bgas_fragment_update_phone);
      sKeys.put("layout/bgas_activity_setting_0", com.ralbenex.accountservices.ui.R.layout.bgas_activity_setting);
      sKeys.put("layout/bgas_dialog_load_0", com.ralbenex.commonbase.R.layout.bgas_dialog_load);
      sKeys.put("layout/item_mygold_0", com.ralbenex.bookkeeping.R.layout.item_mygold);
      sKeys.put("layout/member_act_0", com.ralbenex.bookkeeping.R.layout.member_act);
      sKeys.put("layout/fragment_goldprice_0", com.ralbenex.bookkeeping.R.layout.fragment_goldprice);
      sKeys.put("layout/fragment_savemoney_0", com.ralbenex.bookkeeping.R.layout.fragment_savemoney);
    }
  }
}
