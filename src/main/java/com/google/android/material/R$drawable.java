package com.google.android.material;

/**
 * Holds the integer IDs under which the resource build step registers each drawable named here.
 * Every field is a static final int, so Java inlines each value as a compile-time constant into
 * any class that reads it. A changed value reaches only classes compiled against the new one, and
 * classes built earlier keep the old number. The IDs can shift whenever drawables are added or
 * removed, so they should not be stored or sent anywhere that outlives the build.
 */
public final class R$drawable {
    /**
     * Android resource IDs pack three parts into one int as 0xPPTTEEEE: PP is the package, TT is
     * the resource type and EEEE is the entry index. For example, 2131230801 is 0x7F080051, which
     * gives package 0x7F, type 0x08 and entry 0x0051 (81). Every value in this class shares the
     * 0x7F08 prefix, up to 2131231432 = 0x7F0802C8. So a lookup succeeds only against the resource
     * table built for this package, and any new field must keep that prefix.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230801;
    public static final int abc_action_bar_item_background_material = 2131230802;
    public static final int abc_btn_borderless_material = 2131230803;
    public static final int abc_btn_check_material = 2131230804;
    public static final int abc_btn_check_material_anim = 2131230805;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230806;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230807;
    public static final int abc_btn_colored_material = 2131230808;
    public static final int abc_btn_default_mtrl_shape = 2131230809;
    public static final int abc_btn_radio_material = 2131230810;
    public static final int abc_btn_radio_material_anim = 2131230811;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230812;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230813;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230814;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230815;
    public static final int abc_cab_background_internal_bg = 2131230816;
    public static final int abc_cab_background_top_material = 2131230817;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230818;
    public static final int abc_control_background_material = 2131230819;
    public static final int abc_dialog_material_background = 2131230820;
    public static final int abc_edit_text_material = 2131230821;
    public static final int abc_ic_ab_back_material = 2131230822;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230823;
    public static final int abc_ic_clear_material = 2131230824;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230825;
    public static final int abc_ic_go_search_api_material = 2131230826;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230827;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230828;
    public static final int abc_ic_menu_overflow_material = 2131230829;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230830;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230831;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230832;
    public static final int abc_ic_search_api_material = 2131230833;
    public static final int abc_ic_voice_search_api_material = 2131230834;
    public static final int abc_item_background_holo_dark = 2131230835;
    public static final int abc_item_background_holo_light = 2131230836;
    public static final int abc_list_divider_material = 2131230837;
    public static final int abc_list_divider_mtrl_alpha = 2131230838;
    public static final int abc_list_focused_holo = 2131230839;
    public static final int abc_list_longpressed_holo = 2131230840;
    public static final int abc_list_pressed_holo_dark = 2131230841;
    public static final int abc_list_pressed_holo_light = 2131230842;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230843;
    public static final int abc_list_selector_background_transition_holo_light = 2131230844;
    public static final int abc_list_selector_disabled_holo_dark = 2131230845;
    public static final int abc_list_selector_disabled_holo_light = 2131230846;
    public static final int abc_list_selector_holo_dark = 2131230847;
    public static final int abc_list_selector_holo_light = 2131230848;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230849;
    public static final int abc_popup_background_mtrl_mult = 2131230850;
    public static final int abc_ratingbar_indicator_material = 2131230851;
    public static final int abc_ratingbar_material = 2131230852;
    public static final int abc_ratingbar_small_material = 2131230853;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230854;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230855;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230856;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230857;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230858;
    public static final int abc_seekbar_thumb_material = 2131230859;
    public static final int abc_seekbar_tick_mark_material = 2131230860;
    public static final int abc_seekbar_track_material = 2131230861;
    public static final int abc_spinner_mtrl_am_alpha = 2131230862;
    public static final int abc_spinner_textfield_background_material = 2131230863;
    /**
     * The numbering jumps here from 2131230863 to 2131230866, and there are further jumps at
     * 2131230870 to 2131230874 and later. Entry indexes belong to the package's whole drawable
     * table, not to this list. Adding one to a field's value therefore does not give the next
     * field, and code should always refer to a drawable by its named field.
     */
    public static final int abc_switch_thumb_material = 2131230866;
    public static final int abc_switch_track_mtrl_alpha = 2131230867;
    public static final int abc_tab_indicator_material = 2131230868;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230869;
    public static final int abc_text_cursor_material = 2131230870;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230874;
    public static final int abc_textfield_default_mtrl_alpha = 2131230875;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230876;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230877;
    public static final int abc_textfield_search_material = 2131230878;
    public static final int abc_vector_test = 2131230879;
    /**
     * These fields are ordered by name, not by value. Once the prefix ends, the IDs keep
     * increasing with the name order, but the steps between them vary. Reordering or renaming
     * fields changes nothing at runtime, because only the value each name maps to matters.
     */
    public static final int avd_hide_password = 2131230883;
    public static final int avd_show_password = 2131230884;
    public static final int btn_checkbox_checked_mtrl = 2131230936;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230937;
    public static final int btn_checkbox_unchecked_mtrl = 2131230938;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230939;
    public static final int btn_radio_off_mtrl = 2131230942;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131230943;
    public static final int btn_radio_on_mtrl = 2131230944;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131230945;
    public static final int design_fab_background = 2131231004;
    public static final int design_ic_visibility = 2131231005;
    public static final int design_ic_visibility_off = 2131231006;
    public static final int design_password_eye = 2131231007;
    public static final int design_snackbar_background = 2131231008;
    public static final int ic_clock_black_24dp = 2131231066;
    public static final int ic_keyboard_black_24dp = 2131231095;
    public static final int ic_mtrl_checked_circle = 2131231109;
    public static final int ic_mtrl_chip_checked_black = 2131231110;
    public static final int ic_mtrl_chip_checked_circle = 2131231111;
    public static final int ic_mtrl_chip_close_circle = 2131231112;
    public static final int material_cursor_drawable = 2131231261;
    public static final int material_ic_calendar_black_24dp = 2131231262;
    public static final int material_ic_clear_black_24dp = 2131231263;
    public static final int material_ic_edit_black_24dp = 2131231264;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231265;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231266;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231267;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231268;
    public static final int material_ic_menu_arrow_down_black_24dp = 2131231269;
    public static final int material_ic_menu_arrow_up_black_24dp = 2131231270;
    public static final int mtrl_dialog_background = 2131231309;
    public static final int mtrl_dropdown_arrow = 2131231310;
    public static final int mtrl_ic_arrow_drop_down = 2131231311;
    public static final int mtrl_ic_arrow_drop_up = 2131231312;
    public static final int mtrl_ic_cancel = 2131231313;
    public static final int mtrl_ic_error = 2131231314;
    public static final int mtrl_navigation_bar_item_background = 2131231315;
    public static final int mtrl_popupmenu_background = 2131231316;
    public static final int mtrl_popupmenu_background_dark = 2131231317;
    public static final int mtrl_tabs_default_indicator = 2131231318;
    public static final int navigation_empty_icon = 2131231330;
    public static final int notification_action_background = 2131231334;
    public static final int notification_bg = 2131231337;
    public static final int notification_bg_low = 2131231338;
    public static final int notification_bg_low_normal = 2131231339;
    public static final int notification_bg_low_pressed = 2131231340;
    public static final int notification_bg_normal = 2131231341;
    public static final int notification_bg_normal_pressed = 2131231342;
    public static final int notification_icon_background = 2131231344;
    public static final int notification_template_icon_bg = 2131231345;
    public static final int notification_template_icon_low_bg = 2131231346;
    public static final int notification_tile_bg = 2131231347;
    public static final int notify_panel_notification_icon_bg = 2131231350;
    public static final int test_custom_background = 2131231424;
    public static final int tooltip_frame_dark = 2131231431;
    public static final int tooltip_frame_light = 2131231432;
}
