package com.zenbevex.superapp;

public final class R {

    public static final class anim {
        public static final int left_and_right = 2130771999;
        public static final int up_and_down = 2130772026;
    }

    public static final class array {
        public static final int baliu_native_fallback_tips = 2130903040;
    }

    public static final class attr {
        public static final int password_between_margin = 2130969766;
        public static final int password_color_change_duration = 2130969767;
        public static final int password_correct_bottom = 2130969768;
        public static final int password_correct_color = 2130969769;
        public static final int password_correct_duration = 2130969770;
        public static final int password_correct_top = 2130969771;
        public static final int password_count = 2130969772;
        public static final int password_incorrect_color = 2130969773;
        public static final int password_incorrect_duration = 2130969774;
        public static final int password_incorrect_max_width = 2130969775;
        public static final int password_input_and_remove_duration = 2130969776;
        public static final int password_input_color = 2130969777;
        public static final int password_not_input_color = 2130969778;
        public static final int password_outline_color = 2130969779;
        public static final int password_outline_stroke_width = 2130969780;
        public static final int password_radius = 2130969781;
    }

    public static final class color {
        public static final int black = 2131100037;
        public static final int colorPrimaryDark = 2131100073;
        public static final int color_background_container = 2131100074;
        public static final int color_background_main = 2131100075;
        public static final int color_background_secondary = 2131100076;
        public static final int color_badge_advanced = 2131100077;
        public static final int color_badge_done = 2131100078;
        public static final int color_badge_notdone = 2131100079;
        public static final int color_button_clean = 2131100080;
        public static final int color_button_premium = 2131100081;
        public static final int color_button_premium2 = 2131100082;
        public static final int color_button_premium_bg = 2131100083;
        public static final int color_button_stroke = 2131100084;
        public static final int color_danger_bg = 2131100085;
        public static final int color_danger_main = 2131100086;
        public static final int color_stroke_warning = 2131100087;
        public static final int color_tabbar_content_non_active = 2131100088;
        public static final int color_technical_bar = 2131100089;
        public static final int color_technical_default = 2131100090;
        public static final int color_text_primary = 2131100091;
        public static final int green = 2131100169;
        public static final int grey = 2131100170;
        public static final int half_transparent_main = 2131100171;
        public static final int notification_icon_bg = 2131101125;
        public static final int purple_200 = 2131101137;
        public static final int purple_500 = 2131101138;
        public static final int purple_700 = 2131101139;
        public static final int red = 2131101140;
        public static final int teal_200 = 2131101153;
        public static final int teal_700 = 2131101154;
        public static final int transparent = 2131101157;
        public static final int trigger_notification_check_btn_bg = 2131101158;
        public static final int trigger_notification_check_btn_text = 2131101159;
        public static final int trigger_notification_description = 2131101160;
        public static final int trigger_notification_title = 2131101161;
        public static final int white = 2131101181;
        public static final int widget_notification_check_btn_bg = 2131101182;
        public static final int widget_notification_check_btn_text = 2131101183;
        public static final int widget_notification_progress_bg = 2131101184;
        public static final int widget_notification_title = 2131101185;
    }
}
