/*
 * Holds the int resource IDs of the animation resources as static final constants, which callers
 * pass to Android resource lookups in place of names. Each value packs a package byte, a type byte
 * and a 16-bit entry index. Every constant here shares the prefix 0x7f01, so one type byte covers
 * the whole class. The class has no state and no behaviour beyond the constants.
 */
package com.ralbenex.accountservices.remote;

/** Resource ID class */
public final class R$anim {
  /**
   * The private constructor stops instances from being created, so the class only serves as a
   * holder for constants reached statically.
   */
  private R$anim() {}

  /**
   * 0x7f010000 splits into package 0x7f, type 0x01 and entry 0x0000, which is 2130771968 in
   * decimal; a top byte of 0x7f keeps every value here positive as a Java int.
   */
  public static final int abc_fade_in = 0x7f010000;
  public static final int abc_fade_out = 0x7f010001;
  public static final int abc_grow_fade_in_from_bottom = 0x7f010002;
  public static final int abc_popup_enter = 0x7f010003;
  public static final int abc_popup_exit = 0x7f010004;
  public static final int abc_shrink_fade_out_from_bottom = 0x7f010005;
  public static final int abc_slide_in_bottom = 0x7f010006;
  public static final int abc_slide_in_top = 0x7f010007;
  public static final int abc_slide_out_bottom = 0x7f010008;
  public static final int abc_slide_out_top = 0x7f010009;
  public static final int abc_tooltip_enter = 0x7f01000a;
  public static final int abc_tooltip_exit = 0x7f01000b;
  /**
   * The entry index jumps from 0x000b to 0x0010 here, so an ID can't be found by adding one to a
   * neighbour; use the named constant.
   */
  public static final int btn_checkbox_to_checked_box_inner_merged_animation = 0x7f010010;
  public static final int btn_checkbox_to_checked_box_outer_merged_animation = 0x7f010011;
  public static final int btn_checkbox_to_checked_icon_null_animation = 0x7f010012;
  public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 0x7f010013;
  public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 0x7f010014;
  public static final int btn_checkbox_to_unchecked_icon_null_animation = 0x7f010015;
  public static final int btn_radio_to_off_mtrl_dot_group_animation = 0x7f010016;
  public static final int btn_radio_to_off_mtrl_ring_outer_animation = 0x7f010017;
  public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 0x7f010018;
  public static final int btn_radio_to_on_mtrl_dot_group_animation = 0x7f010019;
  public static final int btn_radio_to_on_mtrl_ring_outer_animation = 0x7f01001a;
  public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 0x7f01001b;
  /**
   * As static final int literals these are compile-time constants that javac copies into calling
   * classes, so a changed value only reaches classes recompiled against it.
   */
  public static final int design_bottom_sheet_slide_in = 0x7f010029;
  public static final int design_bottom_sheet_slide_out = 0x7f01002a;
  public static final int design_snackbar_in = 0x7f01002b;
  public static final int design_snackbar_out = 0x7f01002c;
  public static final int fragment_fast_out_extra_slow_in = 0x7f010042;
  public static final int linear_indeterminate_line1_head_interpolator = 0x7f010047;
  public static final int linear_indeterminate_line1_tail_interpolator = 0x7f010048;
  public static final int linear_indeterminate_line2_head_interpolator = 0x7f010049;
  public static final int linear_indeterminate_line2_tail_interpolator = 0x7f01004a;
  /**
   * Entry 0x004b is 75 in decimal, and indices keep rising in declaration order up to 0x0055,
   * which is 85.
   */
  public static final int m3_bottom_sheet_slide_in = 0x7f01004b;
  public static final int m3_bottom_sheet_slide_out = 0x7f01004c;
  public static final int m3_motion_fade_enter = 0x7f01004d;
  public static final int m3_motion_fade_exit = 0x7f01004e;
  public static final int m3_side_sheet_enter_from_left = 0x7f01004f;
  public static final int m3_side_sheet_enter_from_right = 0x7f010050;
  public static final int m3_side_sheet_exit_to_left = 0x7f010051;
  public static final int m3_side_sheet_exit_to_right = 0x7f010052;
  public static final int mtrl_bottom_sheet_slide_in = 0x7f010053;
  public static final int mtrl_bottom_sheet_slide_out = 0x7f010054;
  public static final int mtrl_card_lowers_interpolator = 0x7f010055;
}
