package com.tradplus.ads.moloco;

public final class R {
  private R() {}

  public static final class attr {
    public static final int mlcColorPrimary = 2130969603;

    private attr() {}
  }

  public static final class color {
    public static final int moloco_button_background = 2131101019;
    public static final int moloco_cta_background_blue = 2131101020;
    public static final int moloco_icon_button_ripple_fallback = 2131101021;
    public static final int moloco_primary = 2131101022;

    private color() {}
  }

  public static final class dimen {
    public static final int moloco_ad_badge_padding = 2131166497;
    public static final int moloco_banner_mute_button_size = 2131166498;
    public static final int moloco_default_ad_button_padding = 2131166499;
    public static final int moloco_default_button_size = 2131166500;
    public static final int moloco_moloco_vast_cta_corner_radius = 2131166501;
    public static final int moloco_moloco_vast_cta_image_size = 2131166502;
    public static final int moloco_moloco_vast_cta_image_text_gap = 2131166503;
    public static final int moloco_moloco_vast_cta_max_width = 2131166504;
    public static final int moloco_moloco_vast_cta_text_horizontal_padding = 2131166505;
    public static final int moloco_moloco_vast_cta_text_vertical_padding = 2131166506;
    public static final int moloco_mute_button_size = 2131166507;
    public static final int moloco_playback_control_horizontal_padding = 2131166508;
    public static final int moloco_playback_control_padding = 2131166509;
    public static final int moloco_vast_cta_corner_radius = 2131166510;
    public static final int moloco_vast_cta_height = 2131166511;
    public static final int moloco_vast_cta_image_size = 2131166512;
    public static final int moloco_vast_cta_inner_padding = 2131166513;
    public static final int moloco_vast_cta_max_width = 2131166514;
    public static final int moloco_vast_cta_min_width = 2131166515;
    public static final int moloco_vast_cta_stroke_width = 2131166516;
    public static final int moloco_vast_icon_max_size = 2131166517;
    public static final int moloco_vast_progress_bar_corner_radius = 2131166518;
    public static final int moloco_vast_progress_bar_height = 2131166519;

    private dimen() {}
  }

  public static final class drawable {
    public static final int core_icon_close = 2131231158;
    public static final int core_loading = 2131231159;
    public static final int double_arrow_24 = 2131231213;
    public static final int ic_round_close_24 = 2131231360;
    public static final int ic_round_replay_24 = 2131231361;
    public static final int ic_round_skip_next_24 = 2131231362;
    public static final int ic_round_volume_off_24 = 2131231363;
    public static final int ic_round_volume_up_24 = 2131231364;
    public static final int info_badge = 2131231372;
    public static final int moloco_close = 2131231648;
    public static final int moloco_icon_button_background = 2131231649;
    public static final int moloco_moloco_vast_cta_background = 2131231650;
    public static final int moloco_privacy = 2131231651;
    public static final int moloco_replay = 2131231652;
    public static final int moloco_skip = 2131231653;
    public static final int moloco_star = 2131231654;
    public static final int moloco_twotone_pause_24 = 2131231655;
    public static final int moloco_twotone_play_arrow_24 = 2131231656;
    public static final int moloco_twotone_volume_off_24 = 2131231657;
    public static final int moloco_twotone_volume_up_24 = 2131231658;
    public static final int moloco_vast_cta_background = 2131231659;
    public static final int moloco_volume_off = 2131231660;
    public static final int moloco_volume_on = 2131231661;
    public static final int tp_icon = 2131232004;

    private drawable() {}
  }

  public static final class id {
    public static final int btn_close = 2131362090;
    public static final int moloco_fullscreen_ad_view_id = 2131363071;
    public static final int moloco_vast_progress_bar_id = 2131363072;
    public static final int tp_drag_buttom = 2131363623;
    public static final int tp_layout_info = 2131363680;
    public static final int tp_policy_agree_view = 2131363704;
    public static final int tp_policy_content_view = 2131363705;
    public static final int tp_policy_loading_view = 2131363706;
    public static final int tp_policy_reject_view = 2131363707;
    public static final int tp_policy_webview_area = 2131363708;
    public static final int tp_tips = 2131363714;
    public static final int tp_tx_appname = 2131363728;

    private id() {}
  }

  public static final class integer {
    public static final int moloco_animated_visibility_fade_duration_ms = 2131427382;
    public static final int moloco_playback_control_fade_duration_ms = 2131427383;
    public static final int moloco_vast_renderer_crossfade_duration_ms = 2131427384;

    private integer() {}
  }

  public static final class layout {
    public static final int tp_layout_adinfo = 2131559025;
    public static final int tp_layout_consent = 2131559031;
    public static final int tp_layout_drap = 2131559032;
    public static final int tp_privace_policy_layout = 2131559047;

    private layout() {}
  }

  public static final class string {
    public static final int com_moloco_sdk_xenoss_player_learn_more = 2131951948;
    public static final int com_moloco_sdk_xenoss_player_skip = 2131951949;
    public static final int moloco_mute_button_content_description = 2131952511;
    public static final int moloco_mute_button_icon_content_description = 2131952512;
    public static final int moloco_playback_control_icon_content_description = 2131952513;
    public static final int moloco_playback_control_parent_content_description = 2131952514;
    public static final int moloco_playback_control_pause = 2131952515;
    public static final int moloco_playback_control_play = 2131952516;
    public static final int moloco_sponsored = 2131952517;

    private string() {}
  }

  public static final class style {
    public static final int FullscreenAdActivity = 2132017505;
    public static final int Theme_Moloco = 2132018113;

    private style() {}
  }

  public static final class xml {
    public static final int tp_network_security_config = 2132148235;

    private xml() {}
  }
}
