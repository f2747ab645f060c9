/*
 * Maps drawable resource names to the integer ids that Android resource lookups take, with one
 * public static final int per drawable. Nothing here runs: callers pass a field to methods such as
 * Resources.getDrawable or ImageView.setImageResource, and the platform resolves the id against
 * the packaged resource table. Each value follows the platform's package-type-entry layout, and
 * every field shares package byte 0x7f and type byte 0x08. Fields are listed by name, and their
 * ids rise in that same order, so a field's place in the list matches its place in the numeric
 * sequence.
 */
package com.zendabex.wallpaper;

/**
 * The class is final and holds only constants, so it has no state and no behaviour. Each member is
 * a compile-time constant that the Java compiler copies into every class that reads it. Because of
 * that, changing an id here has no effect on callers until they are recompiled too. An id that no
 * longer matches the packaged resources makes the lookup throw Resources.NotFoundException at run
 * time.
 */
public final class R$drawable {
    /**
     * Worked example of the id layout: 0x7f080051 splits into package 0x7f, type 0x08 and entry
     * 0x0051, which is 81 in decimal. The first listed field therefore sits at entry 81 rather
     * than 0, so entry numbers are not list positions.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080051;
    public static final int abc_action_bar_item_background_material = 0x7f080052;
    public static final int abc_btn_borderless_material = 0x7f080053;
    public static final int abc_btn_check_material = 0x7f080054;
    public static final int abc_btn_check_material_anim = 0x7f080055;
    /**
     * The _000 and _015 suffixes belong to the resource names and are kept exactly as written. The
     * ids 0x7f080056 and 0x7f080057 are adjacent only because the names sort next to each other,
     * and nothing here ties the two together.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f080056;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f080057;
    public static final int abc_btn_colored_material = 0x7f080058;
    public static final int abc_btn_default_mtrl_shape = 0x7f080059;
    public static final int abc_btn_radio_material = 0x7f08005a;
    public static final int abc_btn_radio_material_anim = 0x7f08005b;
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f08005c;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f08005d;
    /**
     * The resource system compares ids only for equality, so code should never compute one id from
     * another. That holds even where two entries, like these two, happen to be adjacent.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f08005e;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f08005f;
    public static final int abc_cab_background_internal_bg = 0x7f080060;
    public static final int abc_cab_background_top_material = 0x7f080061;
    public static final int abc_cab_background_top_mtrl_alpha = 0x7f080062;
    public static final int abc_control_background_material = 0x7f080063;
    public static final int abc_dialog_material_background = 0x7f080064;
    public static final int abc_edit_text_material = 0x7f080065;
    public static final int abc_ic_ab_back_material = 0x7f080066;
    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f080067;
    public static final int abc_ic_clear_material = 0x7f080068;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f080069;
    public static final int abc_ic_go_search_api_material = 0x7f08006a;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f08006b;
    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f08006c;
    public static final int abc_ic_menu_overflow_material = 0x7f08006d;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f08006e;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f08006f;
    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080070;
    public static final int abc_ic_search_api_material = 0x7f080071;
    public static final int abc_ic_voice_search_api_material = 0x7f080072;
    public static final int abc_item_background_holo_dark = 0x7f080073;
    public static final int abc_item_background_holo_light = 0x7f080074;
    public static final int abc_list_divider_material = 0x7f080075;
    public static final int abc_list_divider_mtrl_alpha = 0x7f080076;
    public static final int abc_list_focused_holo = 0x7f080077;
    public static final int abc_list_longpressed_holo = 0x7f080078;
    public static final int abc_list_pressed_holo_dark = 0x7f080079;
    public static final int abc_list_pressed_holo_light = 0x7f08007a;
    /**
     * A field name only has to be a valid Java identifier, so long names are fine. Renaming a
     * field breaks every caller that refers to it at compile time, while only the int value
     * travels at run time.
     */
    public static final int abc_list_selector_background_transition_holo_dark = 0x7f08007b;
    public static final int abc_list_selector_background_transition_holo_light = 0x7f08007c;
    public static final int abc_list_selector_disabled_holo_dark = 0x7f08007d;
    public static final int abc_list_selector_disabled_holo_light = 0x7f08007e;
    public static final int abc_list_selector_holo_dark = 0x7f08007f;
    public static final int abc_list_selector_holo_light = 0x7f080080;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f080081;
    public static final int abc_popup_background_mtrl_mult = 0x7f080082;
    public static final int abc_ratingbar_indicator_material = 0x7f080083;
    public static final int abc_ratingbar_material = 0x7f080084;
    public static final int abc_ratingbar_small_material = 0x7f080085;
    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f080086;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080087;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080088;
    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080089;
    public static final int abc_scrubber_track_mtrl_alpha = 0x7f08008a;
    public static final int abc_seekbar_thumb_material = 0x7f08008b;
    public static final int abc_seekbar_tick_mark_material = 0x7f08008c;
    public static final int abc_seekbar_track_material = 0x7f08008d;
    public static final int abc_spinner_mtrl_am_alpha = 0x7f08008e;
    public static final int abc_spinner_textfield_background_material = 0x7f08008f;
    public static final int abc_star_black_48dp = 0x7f080090;
    public static final int abc_star_half_black_48dp = 0x7f080091;
    public static final int abc_switch_thumb_material = 0x7f080092;
    public static final int abc_switch_track_mtrl_alpha = 0x7f080093;
    public static final int abc_tab_indicator_material = 0x7f080094;
    public static final int abc_tab_indicator_mtrl_alpha = 0x7f080095;
    public static final int abc_text_cursor_material = 0x7f080096;
    public static final int abc_text_select_handle_left_mtrl = 0x7f080097;
    public static final int abc_text_select_handle_middle_mtrl = 0x7f080098;
    public static final int abc_text_select_handle_right_mtrl = 0x7f080099;
    public static final int abc_textfield_activated_mtrl_alpha = 0x7f08009a;
    public static final int abc_textfield_default_mtrl_alpha = 0x7f08009b;
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f08009c;
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f08009d;
    public static final int abc_textfield_search_material = 0x7f08009e;
    /**
     * Entry 0x009f is followed by 0x00a3 on the next line, so ids rise in name order but skip
     * entries. A loop from the lowest id to the highest would hit values that no field here names.
     */
    public static final int abc_vector_test = 0x7f08009f;
    public static final int avd_hide_password = 0x7f0800a3;
    public static final int avd_show_password = 0x7f0800a4;
    /**
     * Field names are used exactly as they stand, spelling included, because the name is the key
     * callers write. 0x7f0800b5 is entry 181.
     */
    public static final int bg_guide_accessbility = 0x7f0800b5;
    public static final int bg_wall_preview = 0x7f0800c0;
    public static final int bg_wallpaper_set = 0x7f0800c1;
    /**
     * The checked and unchecked entries each get their own id, and nothing here links one to its
     * counterpart, so a caller switching state must pick the right field itself. The four fields
     * from here through the next three lines take entries 0x00d8 to 0x00db with no gap.
     */
    public static final int btn_checkbox_checked_mtrl = 0x7f0800d8;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f0800d9;
    public static final int btn_checkbox_unchecked_mtrl = 0x7f0800da;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f0800db;
    public static final int btn_radio_off_mtrl = 0x7f0800de;
    public static final int btn_radio_off_to_on_mtrl_animation = 0x7f0800df;
    public static final int btn_radio_on_mtrl = 0x7f0800e0;
    public static final int btn_radio_on_to_off_mtrl_animation = 0x7f0800e1;
    /**
     * The entry part jumps from 0x00e1 on the line above to 0x011c here. Any numeric spacing
     * between neighbours only follows the name order of this list.
     */
    public static final int design_fab_background = 0x7f08011c;
    public static final int design_ic_visibility = 0x7f08011d;
    public static final int design_ic_visibility_off = 0x7f08011e;
    public static final int design_password_eye = 0x7f08011f;
    public static final int design_snackbar_background = 0x7f080120;
    /**
     * Entry 0x015a is 346 in decimal. Code that compares a received resource id against one of
     * these should name the field and never the literal, so the check follows the id whenever this
     * class and its callers are rebuilt together.
     */
    public static final int ic_clock_black_24dp = 0x7f08015a;
    public static final int ic_keyboard_black_24dp = 0x7f080177;
    public static final int ic_mtrl_checked_circle = 0x7f080185;
    public static final int ic_mtrl_chip_checked_black = 0x7f080186;
    public static final int ic_mtrl_chip_checked_circle = 0x7f080187;
    public static final int ic_mtrl_chip_close_circle = 0x7f080188;
    /**
     * 0x7f0801b5 and 0x7f0801b6 differ by one only because their names sort next to each other.
     */
    public static final int ic_wall_back = 0x7f0801b5;
    public static final int ic_wallpaper = 0x7f0801b6;
    public static final int material_cursor_drawable = 0x7f08021d;
    public static final int material_ic_calendar_black_24dp = 0x7f08021e;
    public static final int material_ic_clear_black_24dp = 0x7f08021f;
    public static final int material_ic_edit_black_24dp = 0x7f080220;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f080221;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f080222;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f080223;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f080224;
    public static final int material_ic_menu_arrow_down_black_24dp = 0x7f080225;
    public static final int material_ic_menu_arrow_up_black_24dp = 0x7f080226;
    /**
     * Each field is a constant expression, so it can serve as a case label in a switch over a
     * resource id. Because the values strictly rise, no two fields share a value, and such a
     * switch never meets duplicate labels.
     */
    public static final int media2_widget_custom_progress = 0x7f080228;
    public static final int media2_widget_custom_progress_thumb = 0x7f080229;
    public static final int media2_widget_ic_audiotrack = 0x7f08022a;
    public static final int media2_widget_ic_check = 0x7f08022b;
    public static final int media2_widget_ic_chevron_left = 0x7f08022c;
    public static final int media2_widget_ic_chevron_right = 0x7f08022d;
    public static final int media2_widget_ic_default_album_image = 0x7f08022e;
    public static final int media2_widget_ic_forward_30 = 0x7f08022f;
    public static final int media2_widget_ic_fullscreen = 0x7f080230;
    public static final int media2_widget_ic_fullscreen_exit = 0x7f080231;
    public static final int media2_widget_ic_launch = 0x7f080232;
    public static final int media2_widget_ic_pause_circle_filled = 0x7f080233;
    public static final int media2_widget_ic_play_circle_filled = 0x7f080234;
    public static final int media2_widget_ic_replay_circle_filled = 0x7f080235;
    public static final int media2_widget_ic_rewind_10 = 0x7f080236;
    public static final int media2_widget_ic_settings = 0x7f080237;
    public static final int media2_widget_ic_skip_next = 0x7f080238;
    public static final int media2_widget_ic_skip_previous = 0x7f080239;
    public static final int media2_widget_ic_speed = 0x7f08023a;
    public static final int media2_widget_ic_subtitle_off = 0x7f08023b;
    public static final int media2_widget_ic_subtitle_on = 0x7f08023c;
    public static final int media2_widget_title_bar_gradient = 0x7f08023d;
    /**
     * These five entries run from 0x023e to 0x0242 without a gap, as their names sort together
     * after the media2 group.
     */
    public static final int media_session_service_notification_ic_music_note = 0x7f08023e;
    public static final int media_session_service_notification_ic_pause = 0x7f08023f;
    public static final int media_session_service_notification_ic_play = 0x7f080240;
    public static final int media_session_service_notification_ic_skip_to_next = 0x7f080241;
    public static final int media_session_service_notification_ic_skip_to_previous = 0x7f080242;
    /**
     * The ten fields from here to mtrl_tabs_default_indicator fill entries 0x024d to 0x0256
     * contiguously.
     */
    public static final int mtrl_dialog_background = 0x7f08024d;
    public static final int mtrl_dropdown_arrow = 0x7f08024e;
    public static final int mtrl_ic_arrow_drop_down = 0x7f08024f;
    public static final int mtrl_ic_arrow_drop_up = 0x7f080250;
    public static final int mtrl_ic_cancel = 0x7f080251;
    public static final int mtrl_ic_error = 0x7f080252;
    public static final int mtrl_navigation_bar_item_background = 0x7f080253;
    public static final int mtrl_popupmenu_background = 0x7f080254;
    public static final int mtrl_popupmenu_background_dark = 0x7f080255;
    public static final int mtrl_tabs_default_indicator = 0x7f080256;
    public static final int navigation_empty_icon = 0x7f080262;
    public static final int notification_action_background = 0x7f080266;
    /**
     * The six fields from here to notification_bg_normal_pressed fill 0x0269 to 0x026e. Entry
     * 0x026f is skipped before notification_icon_background.
     */
    public static final int notification_bg = 0x7f080269;
    public static final int notification_bg_low = 0x7f08026a;
    public static final int notification_bg_low_normal = 0x7f08026b;
    public static final int notification_bg_low_pressed = 0x7f08026c;
    public static final int notification_bg_normal = 0x7f08026d;
    public static final int notification_bg_normal_pressed = 0x7f08026e;
    public static final int notification_icon_background = 0x7f080270;
    public static final int notification_template_icon_bg = 0x7f080271;
    public static final int notification_template_icon_low_bg = 0x7f080272;
    public static final int notification_tile_bg = 0x7f080273;
    public static final int notify_panel_notification_icon_bg = 0x7f080276;
    /**
     * 0x7f0802b9 follows 0x7f080276, a wide numeric step between neighbouring names that carries
     * no meaning of its own.
     */
    public static final int tab_icon_close = 0x7f0802b9;
    /**
     * Every value lies between 0x7f080051 and 0x7f0802c8, so the entry part stays well inside its
     * 16 bits and never spills into the type byte.
     */
    public static final int test_custom_background = 0x7f0802c0;
    public static final int tooltip_frame_dark = 0x7f0802c7;
    /**
     * The last field holds the highest id, 0x7f0802c8, which is entry 712 (0x2c8 = 2 × 256 + 200).
     */
    public static final int tooltip_frame_light = 0x7f0802c8;
}
