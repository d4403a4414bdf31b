/*
 * Declares a fixed table of named int identifiers for drawables and has no behavior of its own.
 * Each public static final field is a compile-time constant that other code reads directly, and
 * the private constructor keeps the class from being instantiated. Because the fields are constant
 * variables, the Java compiler copies their values into any class compiled against them, so a
 * change here reaches those classes only after they are recompiled. The values rise in declaration
 * order, with gaps between name groups, so no two fields share a value.
 */
package com.yandex.mobile.ads;

/**
 * The class is final and its only constructor is private, so it works purely as a namespace: code
 * reaches the constants as R$drawable.name and never holds an instance. Since every field is an
 * int constant, a field can also appear as a case label in a switch or as an annotation argument,
 * which a non-constant field could not.
 */
public final class R$drawable {
  /**
   * The abc_ constants from here through abc_vector_test are 79 fields with the consecutive values
   * 2131230771 to 2131230849. The span 2131230849 - 2131230771 = 78, plus one, gives the count, so
   * no number is skipped within this group.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 2131230771;
  public static final int abc_action_bar_item_background_material = 2131230772;
  public static final int abc_btn_borderless_material = 2131230773;
  public static final int abc_btn_check_material = 2131230774;
  public static final int abc_btn_check_material_anim = 2131230775;
  /**
   * The _000 and _015 suffixed names are distinct constants with adjacent values, 2131230776 and
   * 2131230777. The numeric suffix is part of the name only, and nothing here derives one value
   * from the other.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 2131230776;
  public static final int abc_btn_check_to_on_mtrl_015 = 2131230777;
  public static final int abc_btn_colored_material = 2131230778;
  public static final int abc_btn_default_mtrl_shape = 2131230779;
  public static final int abc_btn_radio_material = 2131230780;
  public static final int abc_btn_radio_material_anim = 2131230781;
  public static final int abc_btn_radio_to_on_mtrl_000 = 2131230782;
  public static final int abc_btn_radio_to_on_mtrl_015 = 2131230783;
  public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230784;
  public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230785;
  public static final int abc_cab_background_internal_bg = 2131230786;
  public static final int abc_cab_background_top_material = 2131230787;
  public static final int abc_cab_background_top_mtrl_alpha = 2131230788;
  public static final int abc_control_background_material = 2131230789;
  public static final int abc_dialog_material_background = 2131230790;
  public static final int abc_edit_text_material = 2131230791;
  public static final int abc_ic_ab_back_material = 2131230792;
  public static final int abc_ic_arrow_drop_right_black_24dp = 2131230793;
  public static final int abc_ic_clear_material = 2131230794;
  public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230795;
  public static final int abc_ic_go_search_api_material = 2131230796;
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230797;
  public static final int abc_ic_menu_cut_mtrl_alpha = 2131230798;
  public static final int abc_ic_menu_overflow_material = 2131230799;
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230800;
  public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230801;
  public static final int abc_ic_menu_share_mtrl_alpha = 2131230802;
  public static final int abc_ic_search_api_material = 2131230803;
  public static final int abc_ic_voice_search_api_material = 2131230804;
  public static final int abc_item_background_holo_dark = 2131230805;
  public static final int abc_item_background_holo_light = 2131230806;
  public static final int abc_list_divider_material = 2131230807;
  public static final int abc_list_divider_mtrl_alpha = 2131230808;
  public static final int abc_list_focused_holo = 2131230809;
  public static final int abc_list_longpressed_holo = 2131230810;
  public static final int abc_list_pressed_holo_dark = 2131230811;
  public static final int abc_list_pressed_holo_light = 2131230812;
  public static final int abc_list_selector_background_transition_holo_dark = 2131230813;
  public static final int abc_list_selector_background_transition_holo_light = 2131230814;
  public static final int abc_list_selector_disabled_holo_dark = 2131230815;
  public static final int abc_list_selector_disabled_holo_light = 2131230816;
  public static final int abc_list_selector_holo_dark = 2131230817;
  public static final int abc_list_selector_holo_light = 2131230818;
  public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230819;
  public static final int abc_popup_background_mtrl_mult = 2131230820;
  public static final int abc_ratingbar_indicator_material = 2131230821;
  public static final int abc_ratingbar_material = 2131230822;
  public static final int abc_ratingbar_small_material = 2131230823;
  public static final int abc_scrubber_control_off_mtrl_alpha = 2131230824;
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230825;
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230826;
  public static final int abc_scrubber_primary_mtrl_alpha = 2131230827;
  public static final int abc_scrubber_track_mtrl_alpha = 2131230828;
  public static final int abc_seekbar_thumb_material = 2131230829;
  public static final int abc_seekbar_tick_mark_material = 2131230830;
  public static final int abc_seekbar_track_material = 2131230831;
  public static final int abc_spinner_mtrl_am_alpha = 2131230832;
  public static final int abc_spinner_textfield_background_material = 2131230833;
  public static final int abc_star_black_48dp = 2131230834;
  public static final int abc_star_half_black_48dp = 2131230835;
  public static final int abc_switch_thumb_material = 2131230836;
  public static final int abc_switch_track_mtrl_alpha = 2131230837;
  public static final int abc_tab_indicator_material = 2131230838;
  public static final int abc_tab_indicator_mtrl_alpha = 2131230839;
  public static final int abc_text_cursor_material = 2131230840;
  public static final int abc_text_select_handle_left_mtrl = 2131230841;
  public static final int abc_text_select_handle_middle_mtrl = 2131230842;
  public static final int abc_text_select_handle_right_mtrl = 2131230843;
  public static final int abc_textfield_activated_mtrl_alpha = 2131230844;
  public static final int abc_textfield_default_mtrl_alpha = 2131230845;
  public static final int abc_textfield_search_activated_mtrl_alpha = 2131230846;
  public static final int abc_textfield_search_default_mtrl_alpha = 2131230847;
  public static final int abc_textfield_search_material = 2131230848;
  /**
   * abc_vector_test closes the abc_ run at 2131230849, and the next field is 2131231081, a step of
   * 232. The values are therefore not a dense index and cannot serve directly as array offsets
   * counted from the first constant.
   */
  public static final int abc_vector_test = 2131230849;
  /**
   * The btn_ constants form two runs of four: 2131231081 to 2131231084 for the checkbox names and
   * 2131231090 to 2131231093 for the radio names. No field here uses 2131231085 through
   * 2131231089. Code that took btn_checkbox_unchecked_to_checked_mtrl_animation plus one as the
   * first radio value would get 2131231085, which matches no field.
   */
  public static final int btn_checkbox_checked_mtrl = 2131231081;
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231082;
  public static final int btn_checkbox_unchecked_mtrl = 2131231083;
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231084;
  public static final int btn_radio_off_mtrl = 2131231090;
  public static final int btn_radio_off_to_on_mtrl_animation = 2131231091;
  public static final int btn_radio_on_mtrl = 2131231092;
  public static final int btn_radio_on_to_off_mtrl_animation = 2131231093;
  /**
   * Nineteen consecutive values, 2131231134 to 2131231152, cover the common_ names. The _focused,
   * _normal and _normal_background variants each get their own number, so choosing a state means
   * choosing a different constant rather than adjusting a value.
   */
  public static final int common_full_open_on_phone = 2131231134;
  public static final int common_google_signin_btn_icon_dark = 2131231135;
  public static final int common_google_signin_btn_icon_dark_focused = 2131231136;
  public static final int common_google_signin_btn_icon_dark_normal = 2131231137;
  public static final int common_google_signin_btn_icon_dark_normal_background = 2131231138;
  public static final int common_google_signin_btn_icon_disabled = 2131231139;
  public static final int common_google_signin_btn_icon_light = 2131231140;
  public static final int common_google_signin_btn_icon_light_focused = 2131231141;
  public static final int common_google_signin_btn_icon_light_normal = 2131231142;
  public static final int common_google_signin_btn_icon_light_normal_background = 2131231143;
  public static final int common_google_signin_btn_text_dark = 2131231144;
  public static final int common_google_signin_btn_text_dark_focused = 2131231145;
  public static final int common_google_signin_btn_text_dark_normal = 2131231146;
  public static final int common_google_signin_btn_text_dark_normal_background = 2131231147;
  public static final int common_google_signin_btn_text_disabled = 2131231148;
  public static final int common_google_signin_btn_text_light = 2131231149;
  public static final int common_google_signin_btn_text_light_focused = 2131231150;
  public static final int common_google_signin_btn_text_light_normal = 2131231151;
  public static final int common_google_signin_btn_text_light_normal_background = 2131231152;
  /**
   * The eleven debug_panel_ constants run without gaps from 2131231191 to 2131231201. Because no
   * field outside the group falls between those bounds, an inclusive range check against them
   * tells whether a value belongs to this group.
   */
  public static final int debug_panel_icon_arrow_back = 2131231191;
  public static final int debug_panel_icon_arrow_navigate = 2131231192;
  public static final int debug_panel_icon_button_background = 2131231193;
  public static final int debug_panel_icon_error = 2131231194;
  public static final int debug_panel_icon_share = 2131231195;
  public static final int debug_panel_icon_success = 2131231196;
  public static final int debug_panel_icon_warning = 2131231197;
  public static final int debug_panel_item_action_button_background = 2131231198;
  public static final int debug_panel_item_mediation_adapter_background = 2131231199;
  public static final int debug_panel_item_mediation_adapter_icon_shape = 2131231200;
  public static final int debug_panel_item_navigation_background = 2131231201;
  /**
   * The two googleg_ constants, 2131231330 and 2131231331, stand alone. They sit 129 above the
   * last debug_panel_ value and 8 below the first ic_call_ value.
   */
  public static final int googleg_disabled_color_18 = 2131231330;
  public static final int googleg_standard_color_18 = 2131231331;
  /**
   * Six ic_call_ constants occupy 2131231339 to 2131231344 in the order answer, answer_low,
   * answer_video, answer_video_low, decline, decline_low. This is the same as the alphabetical
   * order of their names.
   */
  public static final int ic_call_answer = 2131231339;
  public static final int ic_call_answer_low = 2131231340;
  public static final int ic_call_answer_video = 2131231341;
  public static final int ic_call_answer_video_low = 2131231342;
  public static final int ic_call_decline = 2131231343;
  public static final int ic_call_decline_low = 2131231344;
  /**
   * The monetization_ads_ block is the largest run here: 92 fields from 2131231662 to 2131231753,
   * each one greater than the field above it. It begins 318 after ic_call_decline_low.
   */
  public static final int monetization_ads_divkit_button_background = 2131231662;
  public static final int monetization_ads_divkit_cursor_drawable = 2131231663;
  public static final int monetization_ads_divkit_div_button_background = 2131231664;
  public static final int monetization_ads_divkit_div_gallery_item_border = 2131231665;
  public static final int monetization_ads_divkit_error_counter_background = 2131231666;
  public static final int monetization_ads_divkit_ic_more_vert_white_24dp = 2131231667;
  public static final int monetization_ads_divkit_native_animation_background = 2131231668;
  public static final int monetization_ads_divkit_neutral_counter_background = 2131231669;
  public static final int monetization_ads_divkit_overflow_menu_button = 2131231670;
  public static final int monetization_ads_divkit_table_cell_background = 2131231671;
  public static final int monetization_ads_divkit_warning_counter_background = 2131231672;
  public static final int monetization_ads_divkit_warning_error_counter_background = 2131231673;
  public static final int monetization_ads_instream_internal_advertiser = 2131231674;
  public static final int monetization_ads_instream_internal_advertiser_social = 2131231675;
  public static final int monetization_ads_instream_internal_click_button = 2131231676;
  public static final int monetization_ads_instream_internal_progress_display = 2131231677;
  public static final int monetization_ads_instream_internal_progress_display_v2 = 2131231678;
  /**
   * instream_internal_skip and its focused and unfocused forms hold three separate adjacent
   * values, 2131231679 to 2131231681. Nothing in this class links them, so code that switches
   * between focus states must name each constant itself.
   */
  public static final int monetization_ads_instream_internal_skip = 2131231679;
  public static final int monetization_ads_instream_internal_skip_focused = 2131231680;
  public static final int monetization_ads_instream_internal_skip_unfocused = 2131231681;
  public static final int monetization_ads_internal_adtune_control_shape = 2131231682;
  public static final int monetization_ads_internal_adtune_webview_container_shape = 2131231683;
  public static final int monetization_ads_internal_adtune_white = 2131231684;
  public static final int monetization_ads_internal_call_to_action_background = 2131231685;
  public static final int monetization_ads_internal_call_to_action_background_dark = 2131231686;
  public static final int monetization_ads_internal_call_to_action_background_light = 2131231687;
  public static final int monetization_ads_internal_call_to_action_background_shape_blue = 2131231688;
  public static final int monetization_ads_internal_call_to_action_blue_solid_background = 2131231689;
  public static final int monetization_ads_internal_call_to_action_blue_stroke_background = 2131231690;
  public static final int monetization_ads_internal_call_to_action_gradient_yellow_background = 2131231691;
  public static final int monetization_ads_internal_circular_close_progress = 2131231692;
  public static final int monetization_ads_internal_close_light = 2131231693;
  public static final int monetization_ads_internal_controls_background = 2131231694;
  public static final int monetization_ads_internal_default_adtune_feedback_icon = 2131231695;
  public static final int monetization_ads_internal_feed_progress = 2131231696;
  public static final int monetization_ads_internal_fullscreen_content_v1_background_tile = 2131231697;
  public static final int monetization_ads_internal_fullscreen_content_v1_close_disabled = 2131231698;
  public static final int monetization_ads_internal_fullscreen_content_v1_close_enabled = 2131231699;
  public static final int monetization_ads_internal_google_play_icon_white = 2131231700;
  public static final int monetization_ads_internal_ic_close_gray = 2131231701;
  /**
   * The sound_off and sound_on names follow name order, so the distance between a pair is not
   * fixed across the class. It is 6 here (2131231702 against 2131231708 for app_install) but 2 for
   * the instream_ic_sound_off_v2 and instream_ic_sound_on_v2 pair further down (2131231723 against
   * 2131231725). One value cannot safely be derived from the other by adding a constant offset.
   */
  public static final int monetization_ads_internal_ic_sound_off_app_install = 2131231702;
  public static final int monetization_ads_internal_ic_sound_off_default = 2131231703;
  public static final int monetization_ads_internal_ic_sound_off_default_focused = 2131231704;
  public static final int monetization_ads_internal_ic_sound_off_default_unfocused = 2131231705;
  public static final int monetization_ads_internal_ic_sound_off_fullscreen_content_v1 = 2131231706;
  public static final int monetization_ads_internal_ic_sound_off_fullscreen_content_v2 = 2131231707;
  public static final int monetization_ads_internal_ic_sound_on_app_install = 2131231708;
  public static final int monetization_ads_internal_ic_sound_on_default = 2131231709;
  public static final int monetization_ads_internal_ic_sound_on_default_focused = 2131231710;
  public static final int monetization_ads_internal_ic_sound_on_default_unfocused = 2131231711;
  public static final int monetization_ads_internal_ic_sound_on_fullscreen_content_v1 = 2131231712;
  public static final int monetization_ads_internal_ic_sound_on_fullscreen_content_v2 = 2131231713;
  public static final int monetization_ads_internal_icon_empty = 2131231714;
  public static final int monetization_ads_internal_icon_grey_solid_background_small_corners = 2131231715;
  public static final int monetization_ads_internal_instream_adtune_control_v2 = 2131231716;
  public static final int monetization_ads_internal_instream_adtune_control_v2_focused = 2131231717;
  public static final int monetization_ads_internal_instream_adtune_control_v2_unfocused = 2131231718;
  public static final int monetization_ads_internal_instream_advertiser_block_background = 2131231719;
  public static final int monetization_ads_internal_instream_advertiser_block_background_focused = 2131231720;
  public static final int monetization_ads_internal_instream_advertiser_block_background_unfocused = 2131231721;
  public static final int monetization_ads_internal_instream_call_to_action_background = 2131231722;
  public static final int monetization_ads_internal_instream_ic_sound_off_v2 = 2131231723;
  public static final int monetization_ads_internal_instream_ic_sound_off_v2_focused = 2131231724;
  public static final int monetization_ads_internal_instream_ic_sound_on_v2 = 2131231725;
  public static final int monetization_ads_internal_instream_ic_sound_on_v2_focused = 2131231726;
  public static final int monetization_ads_internal_instream_skip_arrow = 2131231727;
  public static final int monetization_ads_internal_instream_trademark_icon = 2131231728;
  public static final int monetization_ads_internal_landscape_close_button = 2131231729;
  public static final int monetization_ads_internal_multibanner_left_button_icon = 2131231730;
  public static final int monetization_ads_internal_multibanner_right_button_icon = 2131231731;
  public static final int monetization_ads_internal_mute_checkable_app_install = 2131231732;
  public static final int monetization_ads_internal_mute_checkable_default = 2131231733;
  public static final int monetization_ads_internal_mute_checkable_fullscreen_content_v1 = 2131231734;
  public static final int monetization_ads_internal_qrcode_container_background = 2131231735;
  public static final int monetization_ads_internal_qrcode_view_background = 2131231736;
  public static final int monetization_ads_internal_rating_bar = 2131231737;
  /**
   * The rewarded_ close and feedback names exist both with and without a _with_padding suffix:
   * 2131231738 and 2131231742 for close, 2131231743 and 2131231744 for feedback. Each one is a
   * separate constant.
   */
  public static final int monetization_ads_internal_rewarded_close = 2131231738;
  public static final int monetization_ads_internal_rewarded_close_verification_background = 2131231739;
  public static final int monetization_ads_internal_rewarded_close_verification_button_close_background = 2131231740;
  public static final int monetization_ads_internal_rewarded_close_verification_button_dismiss_background = 2131231741;
  public static final int monetization_ads_internal_rewarded_close_with_padding = 2131231742;
  public static final int monetization_ads_internal_rewarded_feedback = 2131231743;
  public static final int monetization_ads_internal_rewarded_feedback_with_padding = 2131231744;
  public static final int monetization_ads_internal_rewarded_timer_background = 2131231745;
  public static final int monetization_ads_internal_sponsored_container_background = 2131231746;
  public static final int monetization_ads_internal_star_black = 2131231747;
  public static final int monetization_ads_internal_star_black_16dp = 2131231748;
  public static final int monetization_ads_internal_star_half_black = 2131231749;
  public static final int monetization_ads_internal_star_half_black_16dp = 2131231750;
  /**
   * monetization_ads_mediation_api_feedback_icon and the two monetization_ads_video_ constants end
   * the block at 2131231753. The next field, notification_action_background, is 55 higher.
   */
  public static final int monetization_ads_mediation_api_feedback_icon = 2131231751;
  public static final int monetization_ads_video_ic_replay = 2131231752;
  public static final int monetization_ads_video_progress_bar_background = 2131231753;
  /**
   * The notification_ and notify_ fields are scattered: 2131231808, then 2131231811 to 2131231816,
   * then 2131231829, 2131231832, and 2131231835 to 2131231838. Values such as 2131231809 or
   * 2131231830 lie inside this group's range yet belong to no field in this class.
   */
  public static final int notification_action_background = 2131231808;
  public static final int notification_bg = 2131231811;
  public static final int notification_bg_low = 2131231812;
  public static final int notification_bg_low_normal = 2131231813;
  public static final int notification_bg_low_pressed = 2131231814;
  public static final int notification_bg_normal = 2131231815;
  public static final int notification_bg_normal_pressed = 2131231816;
  public static final int notification_icon_background = 2131231829;
  public static final int notification_oversize_large_icon_bg = 2131231832;
  public static final int notification_template_icon_bg = 2131231835;
  public static final int notification_template_icon_low_bg = 2131231836;
  public static final int notification_tile_bg = 2131231837;
  public static final int notify_panel_notification_icon_bg = 2131231838;
  /**
   * The last three constants, 2131231963 to 2131231965, are the highest values here. Every value
   * in the class is positive and below Integer.MAX_VALUE (2147483647), so a 0 or a negative int
   * never equals any field.
   */
  public static final int test_level_drawable = 2131231963;
  public static final int tooltip_frame_dark = 2131231964;
  public static final int tooltip_frame_light = 2131231965;

  /**
   * Declaring this empty private constructor suppresses the public no-argument constructor that
   * Java would otherwise add. As a result, code outside the class cannot create instances with
   * new.
   */
  private R$drawable() {
  }
}
