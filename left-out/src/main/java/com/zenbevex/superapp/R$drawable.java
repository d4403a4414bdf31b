/*
 * Maps drawable resource names of the app package to the int ids that Android resource calls such
 * as Resources.getDrawable or View.setBackgroundResource accept. Each value uses Android's packed
 * resource id layout 0xPPTTEEEE: package byte 0x7F, type byte 0x08, and a 16-bit entry index. The
 * type byte is the same for each entry in this class. The class has no behaviour or mutable state,
 * so callers only read a constant and hand it to the framework, which resolves it to the drawable
 * for the current configuration. Each field is a compile-time constant, so Java copies its value
 * into any class that reads it.
 */
package com.zenbevex.superapp;

/**
 * Final with static fields only, so it cannot be subclassed, and an instance made through its
 * implicit public constructor carries no data; use the fields statically.
 */
public final class R$drawable {
  /**
   * Worked example of the id layout: 2131230850 is 0x7F080082, which splits into package 0x7F,
   * type 0x08 and entry 0x0082 (130). The highest entry in this class is 0x05B3, so each value
   * here falls inside 0x7F080000..0x7F08FFFF and a plain int comparison is enough to tell two ids
   * apart.
   */
  public static final int activity_main_bottom_navigation_rounded_edges = 2131230850;
  
  /**
   * The entry index jumps from 0x82 on the line above to 0x88 here (2131230856), and such gaps
   * recur through the list. No code should work out one id by adding an offset to a neighbouring
   * id; each must be read by its own field name.
   */
  public static final int advertiser_sign_stroke_bg = 2131230856;
  
  public static final int analytics = 2131230857;
  
  public static final int app_manager_delete_icon = 2131230861;
  
  public static final int app_manager_open_store_icon = 2131230862;
  
  public static final int app_manager_settings_icon = 2131230863;
  
  public static final int app_manager_start_icon = 2131230864;
  
  public static final int app_manager_trust_icon = 2131230865;
  
  public static final int apps_data_func = 2131230915;
  
  public static final int arrow_down_setup_onboarding_icon = 2131230918;
  
  public static final int back_arrow = 2131230921;
  
  public static final int backspace = 2131230922;
  
  public static final int badge_not_done_bg = 2131230927;
  
  /**
   * 2131231076 is entry 0x164, well past badge_not_done_bg at 0xCF just above. The gap shows that
   * the position of a field in the file does not predict how far apart the numeric values of
   * neighbouring fields are.
   */
  public static final int blue_btn_squired = 2131231076;
  
  public static final int blue_empty_rounded_rect_btn = 2131231077;
  
  public static final int blue_rounded_rect_btn = 2131231078;
  
  public static final int blur = 2131231079;
  
  public static final int btn_continue_bg_disabled = 2131231085;
  
  public static final int btn_continue_bg_enabled = 2131231086;
  
  public static final int btn_continue_bg_filled_warning = 2131231087;
  
  public static final int btn_continue_bg_white = 2131231088;
  
  public static final int btn_continue_big_files = 2131231089;
  
  /**
   * The digit drawables come in runs of three: plain, dark and selector. For the values shown,
   * button_N equals 2131231094 + 3N, so N = 9 gives 2131231121, which matches the button_9 line.
   * That spacing is only how these particular values happen to fall, not a rule of the ids, so
   * callers should still pick the field by name rather than compute it from a digit.
   */
  public static final int button_0 = 2131231094;
  
  public static final int button_0_dark = 2131231095;
  
  public static final int button_0_selector = 2131231096;
  
  public static final int button_1 = 2131231097;
  
  public static final int button_1_dark = 2131231098;
  
  public static final int button_1_selector = 2131231099;
  
  public static final int button_2 = 2131231100;
  
  public static final int button_2_dark = 2131231101;
  
  public static final int button_2_selector = 2131231102;
  
  public static final int button_3 = 2131231103;
  
  public static final int button_3_dark = 2131231104;
  
  public static final int button_3_selector = 2131231105;
  
  public static final int button_4 = 2131231106;
  
  public static final int button_4_dark = 2131231107;
  
  public static final int button_4_selector = 2131231108;
  
  public static final int button_5 = 2131231109;
  
  public static final int button_5_dark = 2131231110;
  
  public static final int button_5_selector = 2131231111;
  
  public static final int button_6 = 2131231112;
  
  public static final int button_6_dark = 2131231113;
  
  public static final int button_6_selector = 2131231114;
  
  public static final int button_7 = 2131231115;
  
  public static final int button_7_dark = 2131231116;
  
  public static final int button_7_selector = 2131231117;
  
  public static final int button_8 = 2131231118;
  
  public static final int button_8_dark = 2131231119;
  
  public static final int button_8_selector = 2131231120;
  
  public static final int button_9 = 2131231121;
  
  public static final int button_9_dark = 2131231122;
  
  public static final int button_9_selector = 2131231123;
  
  public static final int check = 2131231125;
  
  public static final int check_btn_bg = 2131231126;
  
  public static final int check_mark = 2131231127;
  
  public static final int check_mark_notif_enable = 2131231128;
  
  public static final int cleaning_status_progress = 2131231131;
  
  public static final int code_cache = 2131231133;
  
  public static final int cross = 2131231160;
  
  public static final int danger_app_dialog_bg = 2131231168;
  
  public static final int danger_app_dialog_header_bg = 2131231169;
  
  public static final int danger_app_icon = 2131231170;
  
  public static final int dangerous_apps_next_btn_bg = 2131231185;
  
  public static final int dialog_bg = 2131231208;
  
  public static final int dialog_header_bg = 2131231209;
  
  public static final int dialog_premium_bg_dark = 2131231210;
  
  public static final int dot_filled = 2131231211;
  
  public static final int dot_not_filled = 2131231212;
  
  public static final int down_arrow = 2131231214;
  
  public static final int duplicate_contacts_cont_btn_bg = 2131231219;
  
  public static final int error_message = 2131231237;
  
  public static final int first_scan_device_logo = 2131231319;
  
  public static final int first_scan_engine_logo = 2131231320;
  
  public static final int first_scan_internet_logo = 2131231321;
  
  public static final int first_scan_os_logo = 2131231322;
  
  public static final int first_scan_screen_logo = 2131231323;
  
  public static final int first_scan_storage_logo = 2131231324;
  
  public static final int func_premium_bg = 2131231327;
  
  public static final int grey_btn_stroke = 2131231333;
  
  public static final int hidden_cache = 2131231334;
  
  /**
   * Because these are constant expressions, they are legal as case labels in a switch over a
   * resource id. A changed value reaches other classes only after those classes are recompiled,
   * since the number was copied into them.
   */
  public static final int home = 2131231335;
  
  public static final int ic_close = 2131231347;
  
  public static final int ic_launcher_background = 2131231351;
  
  public static final int image_selected_overlay = 2131231369;
  
  public static final int important_screen_screenshots_bg = 2131231370;
  
  public static final int info = 2131231371;
  
  public static final int left_arrow = 2131231388;
  
  public static final int list = 2131231392;
  
  public static final int loader = 2131231393;
  
  public static final int loader_anim = 2131231394;
  
  public static final int log_folder_icon = 2131231397;
  
  public static final int logo = 2131231398;
  
  public static final int logo_rounded = 2131231400;
  
  public static final int main_header_bg = 2131231439;
  
  /**
   * 2131231640 is entry 0x398, a jump of 201 entries from main_header_bg (0x2CF) on the line
   * above. The size of a gap carries no meaning for callers; only equality of ids matters.
   */
  public static final int media_sketches = 2131231640;
  
  public static final int memory_analyzer_delete_icon = 2131231642;
  
  public static final int memory_file = 2131231644;
  
  public static final int music_file_icon = 2131231792;
  
  public static final int nav_bar_bg = 2131231793;
  
  public static final int no_permissions_action_apps_data = 2131231796;
  
  public static final int no_permissions_action_apps_manager = 2131231797;
  
  public static final int no_permissions_action_dangerous_apps = 2131231800;
  
  public static final int no_permissions_action_hint_logo = 2131231803;
  
  public static final int no_permissions_head_logo = 2131231807;
  
  public static final int notification_apps_manager_icon = 2131231810;
  
  public static final int notification_bin_icon = 2131231817;
  
  public static final int notification_check_btn_bg = 2131231818;
  
  public static final int notification_dialog_apps_data_logo = 2131231819;
  
  public static final int notification_dialog_apps_manager_logo = 2131231820;
  
  public static final int notification_dialog_big_files_logo = 2131231821;
  
  public static final int notification_dialog_duplicate_photos_logo = 2131231822;
  
  public static final int notification_dialog_junk_logo = 2131231823;
  
  public static final int notification_dialog_memory_analysis_logo = 2131231824;
  
  public static final int notification_dialog_screen_shots_logo = 2131231825;
  
  public static final int notification_dialog_system_logo = 2131231826;
  
  public static final int notification_dphotos_icon = 2131231827;
  
  public static final int notification_offer_icon = 2131231831;
  
  public static final int notification_system_icon = 2131231834;
  
  public static final int offline_cache = 2131231839;
  
  public static final int onboarding_scanning_cross = 2131231842;
  
  public static final int paywall_cont_btn = 2131231844;
  
  public static final int permission_granted_icon = 2131231847;
  
  public static final int permission_non_granted_icon = 2131231848;
  
  public static final int personalized_tips_apps_data_icon = 2131231849;
  
  public static final int personalized_tips_cont_btn_bg = 2131231853;
  
  public static final int personalized_tips_element_bg = 2131231862;
  
  public static final int premium_btn = 2131231871;
  
  public static final int premium_crown_icon = 2131231872;
  
  public static final int premium_crown_icon_purple = 2131231873;
  
  public static final int premium_dialog_bg = 2131231874;
  
  public static final int premium_dialog_dark_bg = 2131231875;
  
  public static final int premium_feature_icon = 2131231876;
  
  public static final int premium_logo = 2131231878;
  
  public static final int premium_rounded_bg = 2131231880;
  
  public static final int premium_start_ripple_bg = 2131231883;
  
  public static final int premium_stroke_bg = 2131231884;
  
  public static final int prepared_cleaning_plan_arrow = 2131231885;
  
  public static final int prepared_cleaning_plan_box_stroke = 2131231886;
  
  public static final int prepared_cleaning_plan_dialog_logo = 2131231887;
  
  public static final int privacy_fragment_big_files_logo = 2131231888;
  
  public static final int privacy_fragment_duplicates_logo = 2131231889;
  
  public static final int privacy_fragment_risky_apps_logo = 2131231890;
  
  public static final int public_default_cache = 2131231895;
  
  public static final int push_screen_apps_data_bg_image = 2131231896;
  
  public static final int push_screen_bottom_container_bg = 2131231899;
  
  public static final int quick_scan_element_bg = 2131231907;
  
  public static final int quick_scan_security = 2131231909;
  
  public static final int quick_scan_time = 2131231910;
  
  public static final int quick_start_btn_bg = 2131231912;
  
  public static final int rate_dialog_bg = 2131231915;
  
  public static final int rating_dialog_bar_selectors = 2131231916;
  
  public static final int rating_dialog_star_off = 2131231917;
  
  public static final int rating_dialog_star_on = 2131231918;
  
  public static final int rating_screen_edit_text_bg = 2131231919;
  
  public static final int red_btn = 2131231921;
  
  public static final int red_rounded_rect_bg = 2131231922;
  
  public static final int restore_icon = 2131231923;
  
  public static final int rounded_bg = 2131231924;
  
  public static final int rounded_progress_bar_bg = 2131231925;
  
  public static final int rounded_progress_bar_scale = 2131231926;
  
  public static final int rounded_white_line = 2131231927;
  
  public static final int sale_background_technical_default = 2131231928;
  
  public static final int security_func_btn_bg = 2131231931;
  
  public static final int sensetive_permissions_icon = 2131231932;
  
  public static final int settings = 2131231934;
  
  public static final int shadow_from_bottom_to_top = 2131231941;
  
  public static final int shadow_from_top_to_bottom = 2131231942;
  
  public static final int shortcut_clean_cache_icon = 2131231943;
  
  public static final int shortcut_quickstart_icon = 2131231944;
  
  public static final int shortcut_remove_duplicates_icon = 2131231945;
  
  public static final int shortcut_scan_for_threats_icon = 2131231946;
  
  public static final int splash_logo = 2131231947;
  
  public static final int stars = 2131231948;
  
  public static final int start_screen_circle_btn_bg = 2131231949;
  
  public static final int start_screen_free_memory_icon = 2131231950;
  
  public static final int start_screen_used_memory_icon = 2131231951;
  
  public static final int stroke_warninig_bg = 2131231952;
  
  public static final int switch_thumb_off = 2131231953;
  
  public static final int switch_thumb_on = 2131231954;
  
  public static final int switch_thumb_selector = 2131231955;
  
  public static final int switch_track = 2131231956;
  
  public static final int switch_track_selector = 2131231957;
  
  /**
   * 2131232050 is entry 0x532. From here to trust below, the ids run 2050, 2051, then trash_func
   * 2052 and trash_func_ongoing 2053 further down the file, and trust at 2056. Within this run the
   * numeric order follows the alphabetical order of the names even though the fields are split
   * between the two parts of the file.
   */
  public static final int trash_bin_onboarding_dialog_icon = 2131232050;
  
  public static final int trash_files = 2131232051;
  
  public static final int trust = 2131232056;
  
  public static final int trust_look_logo = 2131232057;
  
  public static final int trusted_list_empty_icon = 2131232059;
  
  public static final int trustlook_malicious_icon = 2131232060;
  
  public static final int trustlook_privacy_icon = 2131232061;
  
  public static final int trustlook_suspicious_icon = 2131232062;
  
  public static final int trustlook_virus_icon = 2131232063;
  
  /**
   * 2131232168 is entry 0x5A8. It comes after trustlook_virus_icon at 0x53F, so trusted_list at
   * 2131232058 and the other entries declared later in the file can sit numerically inside this
   * range without clashing with it.
   */
  public static final int untrust = 2131232168;
  
  public static final int warning = 2131232173;
  
  public static final int web_view_files = 2131232174;
  
  public static final int white_circle = 2131232175;
  
  public static final int widget_cross = 2131232176;
  
  public static final int widget_status_progress_high = 2131232177;
  
  public static final int widget_status_progress_low = 2131232178;
  
  /**
   * From here the declarations start again near the low end of the range. 2131230855 (0x87) lies
   * between activity_main_bottom_navigation_rounded_edges (0x82) and advertiser_sign_stroke_bg
   * (0x88) in the first run. A value added to either run must therefore be checked against both
   * runs for a duplicate, because two names sharing one id would make the framework resolve both
   * to the same drawable.
   */
  public static final int adverti_file_icon = 2131230855;
  
  public static final int analytics_file_icon = 2131230858;
  
  public static final int anr_file_icon = 2131230859;
  
  public static final int apk_file_icon = 2131230860;
  
  public static final int app_version_icon = 2131230866;
  
  public static final int apps_manager_func = 2131230916;
  
  public static final int apps_manager_icon = 2131230917;
  
  public static final int badge_advanced_bg = 2131230923;
  
  public static final int badge_container = 2131230924;
  
  public static final int badge_danger = 2131230925;
  
  public static final int badge_done_bg = 2131230926;
  
  public static final int badge_security_bg = 2131230928;
  
  public static final int big_files_func = 2131230930;
  
  /**
   * 2131231075 is entry 0x163, one below blue_btn_squired (0x164) in the first run, even though
   * the two fields are far apart in the file.
   */
  public static final int blue_btn = 2131231075;
  
  public static final int checkbox_disabled = 2131231129;
  
  public static final int checkbox_enabled = 2131231130;
  
  public static final int cleanings_counter_informer_icon = 2131231132;
  
  public static final int contacts_email_duplicates = 2131231153;
  
  public static final int contacts_full_duplicates = 2131231154;
  
  public static final int contacts_func = 2131231155;
  
  public static final int contacts_name_duplicates = 2131231156;
  
  public static final int contacts_telephony_duplicates = 2131231157;
  
  public static final int danger_bg = 2131231171;
  
  /**
   * The dangerous_apps_* ids in this run span 2131231172 to 2131231190 (entries 0x1C4 to 0x1D6).
   * dangerous_apps_next_btn_bg, at 2131231185 in the first run, falls inside that span, between
   * the microphone and not_locked entries.
   */
  public static final int dangerous_apps_camera_type_icon = 2131231172;
  
  public static final int dangerous_apps_cleaning_end_logo = 2131231173;
  
  public static final int dangerous_apps_contacts_type_icon = 2131231174;
  
  public static final int dangerous_apps_counter_informer_icon = 2131231175;
  
  public static final int dangerous_apps_current_lock_bg = 2131231176;
  
  public static final int dangerous_apps_danger_lock_bg = 2131231177;
  
  public static final int dangerous_apps_danger_type_icon = 2131231178;
  
  public static final int dangerous_apps_func = 2131231179;
  
  public static final int dangerous_apps_icon_white = 2131231180;
  
  public static final int dangerous_apps_location_type_icon = 2131231181;
  
  public static final int dangerous_apps_main_cont_btn_bg = 2131231182;
  
  public static final int dangerous_apps_messages_type_icon = 2131231183;
  
  public static final int dangerous_apps_microphone_type_icon = 2131231184;
  
  public static final int dangerous_apps_not_locked_bg = 2131231186;
  
  public static final int dangerous_apps_not_locked_danger_bg = 2131231187;
  
  public static final int dangerous_apps_not_locked_danger_mark = 2131231188;
  
  public static final int dangerous_apps_not_locked_mark = 2131231189;
  
  public static final int dangerous_apps_other_type_icon = 2131231190;
  
  /**
   * 2131231202 is entry 0x1E2, below dialog_bg at 0x1E8 in the first run and above the
   * dangerous_apps span that ends at 0x1D6.
   */
  public static final int delete = 2131231202;
  
  public static final int download_cache_file_icon = 2131231215;
  
  public static final int droid = 2131231216;
  
  public static final int dublicate_photos_func = 2131231217;
  
  public static final int dublicate_videos_func = 2131231218;
  
  public static final int duplicate_contacts_junk_not_found = 2131231220;
  
  public static final int empty_folder_icon = 2131231223;
  
  public static final int external_storage_icon = 2131231317;
  
  public static final int file = 2131231318;
  
  public static final int freed = 2131231325;
  
  public static final int func_btn_bg = 2131231326;
  
  public static final int general_icon = 2131231328;
  
  public static final int good_all_apps_added_to_trusted_list = 2131231329;
  
  public static final int grey_btn = 2131231332;
  
  public static final int icon_premium = 2131231367;
  
  public static final int image_file_icon = 2131231368;
  
  public static final int internal_storage_icon = 2131231373;
  
  public static final int item_attention_bg = 2131231374;
  
  public static final int item_selected_bg = 2131231375;
  
  public static final int junk_func = 2131231376;
  
  public static final int junk_not_found = 2131231377;
  
  public static final int language_icon = 2131231387;
  
  public static final int linux_file_icon = 2131231391;
  
  public static final int lock = 2131231395;
  
  public static final int log_file_icon = 2131231396;
  
  public static final int lost_dir_file_icon = 2131231401;
  
  public static final int macos_file_icon = 2131231437;
  
  public static final int main_back_color_rounded_bg = 2131231438;
  
  public static final int memory_analysis_func = 2131231641;
  
  public static final int memory_category_app_icon = 2131231643;
  
  public static final int memory_folder = 2131231645;
  
  public static final int memory_system_data_icon = 2131231646;
  
  public static final int memory_user_data_icon = 2131231647;
  
  public static final int no_apps_found = 2131231795;
  
  public static final int no_permissions_action_big_files = 2131231798;
  
  public static final int no_permissions_action_contacts = 2131231799;
  
  public static final int no_permissions_action_duplicate_photos = 2131231801;
  
  public static final int no_permissions_action_duplicate_videos = 2131231802;
  
  public static final int no_permissions_action_junk = 2131231804;
  
  public static final int no_permissions_action_screenshots = 2131231805;
  
  public static final int no_permissions_action_system = 2131231806;
  
  public static final int notification_apps_data_icon = 2131231809;
  
  public static final int notification_duplicate_icon = 2131231828;
  
  public static final int notification_junk_icon = 2131231830;
  
  public static final int notification_security_icon = 2131231833;
  
  public static final int onboarding_scanning_mark = 2131231843;
  
  public static final int paywall_non_selected_option = 2131231845;
  
  public static final int paywall_selected_option = 2131231846;
  
  public static final int personalized_tips_big_files_icon = 2131231850;
  
  public static final int personalized_tips_completed_cleaning = 2131231851;
  
  public static final int personalized_tips_completed_security = 2131231852;
  
  public static final int personalized_tips_cta_cleaning_bg = 2131231854;
  
  public static final int personalized_tips_cta_cleaning_current_bg = 2131231855;
  
  public static final int personalized_tips_cta_security_bg = 2131231856;
  
  public static final int personalized_tips_cta_security_current_bg = 2131231857;
  
  public static final int personalized_tips_dangerous_apps_icon = 2131231858;
  
  public static final int personalized_tips_duplicate_contacts_icon = 2131231859;
  
  public static final int personalized_tips_duplicate_photos_icon = 2131231860;
  
  public static final int personalized_tips_duplicate_videos_icon = 2131231861;
  
  public static final int personalized_tips_junk_icon = 2131231863;
  
  public static final int personalized_tips_notifications_icon = 2131231864;
  
  public static final int personalized_tips_protection_icon = 2131231865;
  
  public static final int personalized_tips_screenshots_icon = 2131231866;
  
  public static final int personalized_tips_system_icon = 2131231867;
  
  public static final int personalized_tips_trash_icon = 2131231868;
  
  /**
   * 2131231869 falls between personalized_tips_trash_icon at 2131231868 just above and premium_btn
   * at 2131231871 in the first run. The ids stay unique even though the two lists are declared
   * separately.
   */
  public static final int placeholder_gallery = 2131231869;
  
  public static final int premium_informer_icon = 2131231877;
  
  public static final int premium_not_selected_check = 2131231879;
  
  public static final int premium_sale_informer_icon = 2131231881;
  
  public static final int premium_selected_check = 2131231882;
  
  public static final int privacy_policy_icon = 2131231891;
  
  public static final int privacy_start_btn_bg_disabled = 2131231892;
  
  public static final int privacy_start_btn_bg_enabled = 2131231893;
  
  public static final int protection_days_counter_informer_icon = 2131231894;
  
  public static final int push_screen_apps_manager_bg_image = 2131231897;
  
  public static final int push_screen_big_files_bg_image = 2131231898;
  
  public static final int push_screen_dangerous_apps_bg_image = 2131231900;
  
  public static final int push_screen_duplicate_contacts_bg_image = 2131231901;
  
  public static final int push_screen_duplicate_photos_bg_image = 2131231902;
  
  public static final int push_screen_duplicate_videos_bg_image = 2131231903;
  
  public static final int push_screen_junk_bg_image = 2131231904;
  
  public static final int push_screen_screenshots_bg_image = 2131231905;
  
  public static final int push_screen_system_files_bg_image = 2131231906;
  
  public static final int quick_scan_memory = 2131231908;
  
  public static final int quick_scan_tips = 2131231911;
  
  public static final int radio_btn_not_selected = 2131231913;
  
  public static final int radio_btn_selected = 2131231914;
  
  public static final int recent_task_file_icon = 2131231920;
  
  public static final int scheduler_func = 2131231929;
  
  public static final int screenshots_func = 2131231930;
  
  public static final int setting_premium_icon = 2131231933;
  
  public static final int settings_radio_btn_not_selected = 2131231935;
  
  public static final int settings_radio_btn_selected = 2131231936;
  
  public static final int settings_support_icon = 2131231937;
  
  public static final int settings_tos_icon = 2131231938;
  
  public static final int setup_is_complete = 2131231939;
  
  public static final int setup_is_not_complete = 2131231940;
  
  public static final int system_crash_file_icon = 2131231958;
  
  public static final int system_func = 2131231959;
  
  public static final int system_journal_file_icon = 2131231960;
  
  public static final int temp_file_icon = 2131231961;
  
  public static final int total_cleanings_counter_informer_icon = 2131231966;
  
  public static final int total_cleared_counter_informer_icon = 2131231967;
  
  public static final int trash_func = 2131232052;
  
  public static final int trash_func_ongoing = 2131232053;
  
  public static final int trash_is_empty_icon = 2131232054;
  
  public static final int trash_is_not_active_icon = 2131232055;
  
  /**
   * 2131232058 sits between trust_look_logo (2131232057) and trusted_list_empty_icon (2131232059),
   * both declared in the first run.
   */
  public static final int trusted_list = 2131232058;
  
  public static final int usage_stat_file_icon = 2131232169;
  
  public static final int video_file_icon = 2131232171;
  
  /**
   * 2131232179 is 0x7F0805B3, entry 1459, the largest value in this class. It is still far below
   * the 0xFFFF entry limit of the type byte.
   */
  public static final int windows_file_icon = 2131232179;
}
