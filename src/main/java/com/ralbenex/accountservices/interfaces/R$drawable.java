/*
 * Maps each drawable name to a fixed int identifier whose upper half is always 0x7f07. Callers
 * read the static fields and pass the numbers to whatever expects a drawable identifier; the class
 * keeps no state and has no methods. Names appear in alphabetical order and values rise with them,
 * but with several jumps, so no identifier can be derived arithmetically from another.
 */
package com.ralbenex.accountservices.interfaces;

/**
 * Final with a private constructor, so it can be neither subclassed nor instantiated and serves
 * only as a namespace for the static fields below.
 */
public final class R$drawable {
    /**
     * First and lowest value, 0x7f070029. Every field here is a compile-time constant, so the
     * compiler copies the number into each class that reads it, and a changed value reaches
     * callers only after they are recompiled.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f070029;
    public static final int abc_action_bar_item_background_material = 0x7f07002a;
    public static final int abc_btn_borderless_material = 0x7f07002b;
    public static final int abc_btn_check_material = 0x7f07002c;
    public static final int abc_btn_check_material_anim = 0x7f07002d;
    /**
     * Constants with numeric suffixes such as _000 and _015 are independent fields with adjacent
     * values. Code that walks such a series has to name each constant, since nothing here groups
     * them.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f07002e;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f07002f;
    public static final int abc_btn_colored_material = 0x7f070030;
    public static final int abc_btn_default_mtrl_shape = 0x7f070031;
    public static final int abc_btn_radio_material = 0x7f070032;
    public static final int abc_btn_radio_material_anim = 0x7f070033;
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f070034;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f070035;
    /**
     * These two entries are 0x7f070036 and 0x7f070037, consecutive even though their name suffixes
     * are 00001 and 00012, so the digits in a name do not predict its value.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f070036;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f070037;
    public static final int abc_cab_background_internal_bg = 0x7f070038;
    public static final int abc_cab_background_top_material = 0x7f070039;
    public static final int abc_cab_background_top_mtrl_alpha = 0x7f07003a;
    public static final int abc_control_background_material = 0x7f07003b;
    public static final int abc_dialog_material_background = 0x7f07003c;
    public static final int abc_edit_text_material = 0x7f07003d;
    public static final int abc_ic_ab_back_material = 0x7f07003e;
    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f07003f;
    public static final int abc_ic_clear_material = 0x7f070040;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f070041;
    public static final int abc_ic_go_search_api_material = 0x7f070042;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f070043;
    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f070044;
    public static final int abc_ic_menu_overflow_material = 0x7f070045;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f070046;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f070047;
    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f070048;
    public static final int abc_ic_search_api_material = 0x7f070049;
    public static final int abc_ic_voice_search_api_material = 0x7f07004a;
    public static final int abc_item_background_holo_dark = 0x7f07004b;
    public static final int abc_item_background_holo_light = 0x7f07004c;
    /**
     * At 0x7f07004e this is two above abc_item_background_holo_light (0x7f07004c), the only
     * skipped value between 0x7f070029 and 0x7f070078.
     */
    public static final int abc_list_divider_material = 0x7f07004e;
    public static final int abc_list_divider_mtrl_alpha = 0x7f07004f;
    public static final int abc_list_focused_holo = 0x7f070050;
    public static final int abc_list_longpressed_holo = 0x7f070051;
    public static final int abc_list_pressed_holo_dark = 0x7f070052;
    public static final int abc_list_pressed_holo_light = 0x7f070053;
    public static final int abc_list_selector_background_transition_holo_dark = 0x7f070054;
    public static final int abc_list_selector_background_transition_holo_light = 0x7f070055;
    public static final int abc_list_selector_disabled_holo_dark = 0x7f070056;
    public static final int abc_list_selector_disabled_holo_light = 0x7f070057;
    public static final int abc_list_selector_holo_dark = 0x7f070058;
    public static final int abc_list_selector_holo_light = 0x7f070059;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f07005a;
    public static final int abc_popup_background_mtrl_mult = 0x7f07005b;
    public static final int abc_ratingbar_indicator_material = 0x7f07005c;
    public static final int abc_ratingbar_material = 0x7f07005d;
    public static final int abc_ratingbar_small_material = 0x7f07005e;
    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f07005f;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f070060;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f070061;
    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f070062;
    public static final int abc_scrubber_track_mtrl_alpha = 0x7f070063;
    public static final int abc_seekbar_thumb_material = 0x7f070064;
    public static final int abc_seekbar_tick_mark_material = 0x7f070065;
    public static final int abc_seekbar_track_material = 0x7f070066;
    public static final int abc_spinner_mtrl_am_alpha = 0x7f070067;
    public static final int abc_spinner_textfield_background_material = 0x7f070068;
    public static final int abc_star_black_48dp = 0x7f070069;
    public static final int abc_star_half_black_48dp = 0x7f07006a;
    public static final int abc_switch_thumb_material = 0x7f07006b;
    public static final int abc_switch_track_mtrl_alpha = 0x7f07006c;
    public static final int abc_tab_indicator_material = 0x7f07006d;
    public static final int abc_tab_indicator_mtrl_alpha = 0x7f07006e;
    public static final int abc_text_cursor_material = 0x7f07006f;
    public static final int abc_text_select_handle_left_mtrl = 0x7f070070;
    public static final int abc_text_select_handle_middle_mtrl = 0x7f070071;
    public static final int abc_text_select_handle_right_mtrl = 0x7f070072;
    public static final int abc_textfield_activated_mtrl_alpha = 0x7f070073;
    public static final int abc_textfield_default_mtrl_alpha = 0x7f070074;
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f070075;
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f070076;
    public static final int abc_textfield_search_material = 0x7f070077;
    /**
     * This ends the leading run: 0x7f070078 minus 0x7f070029 is 0x4f, giving 80 possible values,
     * of which 79 are used, one for each constant from abc_ab_share_pack_mtrl_alpha down to here.
     */
    public static final int abc_vector_test = 0x7f070078;
    /**
     * The value jumps from 0x7f070078 to 0x7f0700ab, skipping 50, so identifiers after this point
     * cannot be reached by counting forward from the earlier block.
     */
    public static final int avd_hide_password = 0x7f0700ab;
    public static final int avd_show_password = 0x7f0700ac;
    /**
     * Another jump, from 0x7f0700ac to 0x7f07016c, leaves 191 values unused before the checkbox
     * group begins.
     */
    public static final int btn_checkbox_checked_mtrl = 0x7f07016c;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f07016d;
    public static final int btn_checkbox_unchecked_mtrl = 0x7f07016e;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f07016f;
    /**
     * Radio constants resume at 0x7f070173 after the checkbox group ended at 0x7f07016f, with
     * three values between the two groups.
     */
    public static final int btn_radio_off_mtrl = 0x7f070173;
    public static final int btn_radio_off_to_on_mtrl_animation = 0x7f070174;
    public static final int btn_radio_on_mtrl = 0x7f070175;
    public static final int btn_radio_on_to_off_mtrl_animation = 0x7f070176;
    /**
     * Four values are skipped after 0x7f070176 before this entry at 0x7f07017b.
     */
    public static final int design_fab_background = 0x7f07017b;
    public static final int design_ic_visibility = 0x7f07017c;
    public static final int design_ic_visibility_off = 0x7f07017d;
    public static final int design_password_eye = 0x7f07017e;
    public static final int design_snackbar_background = 0x7f07017f;
    /**
     * Nine values lie between design_snackbar_background (0x7f07017f) and this 0x7f070189, and one
     * more is skipped before ic_call_answer.
     */
    public static final int ic_arrow_back_black_24 = 0x7f070189;
    public static final int ic_call_answer = 0x7f07018b;
    public static final int ic_call_answer_low = 0x7f07018c;
    public static final int ic_call_answer_video = 0x7f07018d;
    public static final int ic_call_answer_video_low = 0x7f07018e;
    public static final int ic_call_decline = 0x7f07018f;
    public static final int ic_call_decline_low = 0x7f070190;
    public static final int ic_clear_black_24 = 0x7f070192;
    public static final int ic_clock_black_24dp = 0x7f070193;
    /**
     * From here through ic_search_black_24 the gaps are small: three values before this entry, two
     * before ic_keyboard_black_24dp, two before ic_m3_chip_check and five before
     * ic_mtrl_arrow_circle.
     */
    public static final int ic_expand_less_22px = 0x7f070197;
    public static final int ic_expand_more_22px = 0x7f070198;
    public static final int ic_keyboard_black_24dp = 0x7f07019b;
    public static final int ic_m3_chip_check = 0x7f07019e;
    public static final int ic_m3_chip_checked_circle = 0x7f07019f;
    public static final int ic_m3_chip_close = 0x7f0701a0;
    public static final int ic_mtrl_arrow_circle = 0x7f0701a6;
    public static final int ic_mtrl_checked_circle = 0x7f0701a7;
    public static final int ic_mtrl_chip_checked_black = 0x7f0701a8;
    public static final int ic_mtrl_chip_checked_circle = 0x7f0701a9;
    public static final int ic_mtrl_chip_close_circle = 0x7f0701aa;
    public static final int ic_search_black_24 = 0x7f0701ab;
    /**
     * This is the largest jump in the class: 0x7f0701ab to 0x7f0702d8 leaves 300 values unused.
     * From here to notify_panel_notification_icon_bg the values run without a single skip.
     */
    public static final int m3_avd_hide_password = 0x7f0702d8;
    public static final int m3_avd_show_password = 0x7f0702d9;
    public static final int m3_bottom_sheet_drag_handle = 0x7f0702da;
    public static final int m3_password_eye = 0x7f0702db;
    public static final int m3_popupmenu_background_overlay = 0x7f0702dc;
    public static final int m3_radiobutton_ripple = 0x7f0702dd;
    public static final int m3_selection_control_ripple = 0x7f0702de;
    public static final int m3_split_button_chevron_avd = 0x7f0702df;
    public static final int m3_tabs_background = 0x7f0702e0;
    public static final int m3_tabs_line_indicator = 0x7f0702e1;
    public static final int m3_tabs_rounded_line_indicator = 0x7f0702e2;
    public static final int m3_tabs_transparent_background = 0x7f0702e3;
    public static final int material_cursor_drawable = 0x7f0702e4;
    public static final int material_ic_calendar_black_24dp = 0x7f0702e5;
    public static final int material_ic_clear_black_24dp = 0x7f0702e6;
    public static final int material_ic_edit_black_24dp = 0x7f0702e7;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f0702e8;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f0702e9;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f0702ea;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f0702eb;
    public static final int material_ic_menu_arrow_down_black_24dp = 0x7f0702ec;
    public static final int material_ic_menu_arrow_up_black_24dp = 0x7f0702ed;
    /**
     * Still contiguous: this is 0x7f0702ee, directly after material_ic_menu_arrow_up_black_24dp at
     * 0x7f0702ed, even though the name prefix changes.
     */
    public static final int mtrl_bottomsheet_drag_handle = 0x7f0702ee;
    /**
     * The ten mtrl_checkbox_button constants occupy 0x7f0702ef through 0x7f0702f8. They follow
     * strict alphabetical order by full name, so variants are interleaved by name rather than
     * grouped by suffix.
     */
    public static final int mtrl_checkbox_button = 0x7f0702ef;
    public static final int mtrl_checkbox_button_checked_unchecked = 0x7f0702f0;
    public static final int mtrl_checkbox_button_icon = 0x7f0702f1;
    public static final int mtrl_checkbox_button_icon_checked_indeterminate = 0x7f0702f2;
    public static final int mtrl_checkbox_button_icon_checked_unchecked = 0x7f0702f3;
    public static final int mtrl_checkbox_button_icon_indeterminate_checked = 0x7f0702f4;
    public static final int mtrl_checkbox_button_icon_indeterminate_unchecked = 0x7f0702f5;
    public static final int mtrl_checkbox_button_icon_unchecked_checked = 0x7f0702f6;
    public static final int mtrl_checkbox_button_icon_unchecked_indeterminate = 0x7f0702f7;
    public static final int mtrl_checkbox_button_unchecked_checked = 0x7f0702f8;
    public static final int mtrl_dialog_background = 0x7f0702f9;
    public static final int mtrl_dropdown_arrow = 0x7f0702fa;
    public static final int mtrl_ic_arrow_drop_down = 0x7f0702fb;
    public static final int mtrl_ic_arrow_drop_up = 0x7f0702fc;
    public static final int mtrl_ic_cancel = 0x7f0702fd;
    public static final int mtrl_ic_check_mark = 0x7f0702fe;
    public static final int mtrl_ic_checkbox_checked = 0x7f0702ff;
    public static final int mtrl_ic_checkbox_unchecked = 0x7f070300;
    public static final int mtrl_ic_error = 0x7f070301;
    public static final int mtrl_ic_indeterminate = 0x7f070302;
    public static final int mtrl_navigation_bar_item_background = 0x7f070303;
    public static final int mtrl_popupmenu_background = 0x7f070304;
    public static final int mtrl_popupmenu_background_overlay = 0x7f070305;
    /**
     * The ten mtrl_switch_thumb constants take 0x7f070306 through 0x7f07030f. The track and
     * track_decoration entries follow at 0x7f070310 and 0x7f070311.
     */
    public static final int mtrl_switch_thumb = 0x7f070306;
    public static final int mtrl_switch_thumb_checked = 0x7f070307;
    public static final int mtrl_switch_thumb_checked_pressed = 0x7f070308;
    public static final int mtrl_switch_thumb_checked_unchecked = 0x7f070309;
    public static final int mtrl_switch_thumb_pressed = 0x7f07030a;
    public static final int mtrl_switch_thumb_pressed_checked = 0x7f07030b;
    public static final int mtrl_switch_thumb_pressed_unchecked = 0x7f07030c;
    public static final int mtrl_switch_thumb_unchecked = 0x7f07030d;
    public static final int mtrl_switch_thumb_unchecked_checked = 0x7f07030e;
    public static final int mtrl_switch_thumb_unchecked_pressed = 0x7f07030f;
    public static final int mtrl_switch_track = 0x7f070310;
    public static final int mtrl_switch_track_decoration = 0x7f070311;
    public static final int mtrl_tabs_default_indicator = 0x7f070312;
    public static final int navigation_empty_icon = 0x7f070313;
    /**
     * The notification group runs from 0x7f070314 to 0x7f07031f, twelve consecutive values in name
     * order.
     */
    public static final int notification_action_background = 0x7f070314;
    public static final int notification_bg = 0x7f070315;
    public static final int notification_bg_low = 0x7f070316;
    public static final int notification_bg_low_normal = 0x7f070317;
    public static final int notification_bg_low_pressed = 0x7f070318;
    public static final int notification_bg_normal = 0x7f070319;
    public static final int notification_bg_normal_pressed = 0x7f07031a;
    public static final int notification_icon_background = 0x7f07031b;
    public static final int notification_oversize_large_icon_bg = 0x7f07031c;
    public static final int notification_template_icon_bg = 0x7f07031d;
    public static final int notification_template_icon_low_bg = 0x7f07031e;
    public static final int notification_tile_bg = 0x7f07031f;
    /**
     * This closes the contiguous block: 0x7f070320 minus 0x7f0702d8 is 0x48, so the block holds 73
     * constants with no value skipped.
     */
    public static final int notify_panel_notification_icon_bg = 0x7f070320;
    /**
     * After 0x7f070320 the values jump by 0xb1 to 0x7f0703d1, leaving 176 unused. The three
     * entries from here are then consecutive.
     */
    public static final int test_level_drawable = 0x7f0703d1;
    public static final int tooltip_frame_dark = 0x7f0703d2;
    public static final int tooltip_frame_light = 0x7f0703d3;
    /**
     * Last constant and the highest value, 0x7f0703e8. It lies 0x15 above tooltip_frame_light at
     * 0x7f0703d3, leaving 20 values unused between them.
     */
    public static final int utils_toast_bg = 0x7f0703e8;

    /**
     * Private and empty, so the class is never instantiated and is used only through its static
     * fields.
     */
    private R$drawable() {
    }
}
