package androidx.viewpager;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int alpha = 2130968628;
        public static final int font = 2130969131;
        public static final int fontProviderAuthority = 2130969133;
        public static final int fontProviderCerts = 2130969134;
        public static final int fontProviderFetchStrategy = 2130969136;
        public static final int fontProviderFetchTimeout = 2130969137;
        public static final int fontProviderPackage = 2130969138;
        public static final int fontProviderQuery = 2130969139;
        public static final int fontStyle = 2130969141;
        public static final int fontVariationSettings = 2130969142;
        public static final int fontWeight = 2130969143;
        public static final int ttcIndex = 2130969946;

        private attr() {
        }
    }

    public static final class color {
        public static final int notification_action_color_filter = 2131100586;
        public static final int notification_icon_bg_color = 2131100587;
        public static final int ripple_material_light = 2131100603;
        public static final int secondary_text_default_material_light = 2131100605;

        private color() {
        }
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131165274;
        public static final int compat_button_inset_vertical_material = 2131165275;
        public static final int compat_button_padding_horizontal_material = 2131165276;
        public static final int compat_button_padding_vertical_material = 2131165277;
        public static final int compat_control_corner_material = 2131165278;
        public static final int compat_notification_large_icon_max_height = 2131165279;
        public static final int compat_notification_large_icon_max_width = 2131165280;
        public static final int notification_action_icon_size = 2131166016;
        public static final int notification_action_text_size = 2131166017;
        public static final int notification_big_circle_margin = 2131166018;
        public static final int notification_content_margin_start = 2131166019;
        public static final int notification_large_icon_height = 2131166020;
        public static final int notification_large_icon_width = 2131166021;
        public static final int notification_main_column_padding_top = 2131166022;
        public static final int notification_media_narrow_margin = 2131166023;
        public static final int notification_right_icon_size = 2131166024;
        public static final int notification_right_side_padding_top = 2131166025;
        public static final int notification_small_icon_background_padding = 2131166026;
        public static final int notification_small_icon_size_as_large = 2131166027;
        public static final int notification_subtext_size = 2131166028;
        public static final int notification_top_pad = 2131166029;
        public static final int notification_top_pad_large_text = 2131166030;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int notification_action_background = 2131231541;
        public static final int notification_bg = 2131231542;
        public static final int notification_bg_low = 2131231543;
        public static final int notification_bg_low_normal = 2131231544;
        public static final int notification_bg_low_pressed = 2131231545;
        public static final int notification_bg_normal = 2131231546;
        public static final int notification_bg_normal_pressed = 2131231547;
        public static final int notification_icon_background = 2131231548;
        public static final int notification_template_icon_bg = 2131231550;
        public static final int notification_template_icon_low_bg = 2131231551;
        public static final int notification_tile_bg = 2131231552;
        public static final int notify_panel_notification_icon_bg = 2131231553;

        private drawable() {
        }
    }

    public static final class id {
        public static final int action_container = 2131361868;
        public static final int action_divider = 2131361871;
        public static final int action_image = 2131361875;
        public static final int action_text = 2131361885;
        public static final int actions = 2131361892;
        public static final int async = 2131361916;
        public static final int blocking = 2131361939;
        public static final int chronometer = 2131362107;
        public static final int forever = 2131362348;
        public static final int icon = 2131362389;
        public static final int icon_group = 2131362393;
        public static final int info = 2131362475;
        public static final int italic = 2131362484;
        public static final int line1 = 2131362520;
        public static final int line3 = 2131362521;
        public static final int normal = 2131362666;
        public static final int notification_background = 2131362672;
        public static final int notification_main_column = 2131362673;
        public static final int notification_main_column_container = 2131362674;
        public static final int right_icon = 2131362784;
        public static final int right_side = 2131362785;
        public static final int tag_transition_group = 2131362929;
        public static final int tag_unhandled_key_event_manager = 2131362930;
        public static final int tag_unhandled_key_listeners = 2131362931;
        public static final int text = 2131362934;
        public static final int text2 = 2131362935;
        public static final int time = 2131363019;
        public static final int title = 2131363022;

        private id() {
        }
    }

    public static final class integer {
        public static final int status_bar_notification_info_maxnum = 2131427400;

        private integer() {
        }
    }

    public static final class layout {
        public static final int notification_action = 2131558653;
        public static final int notification_action_tombstone = 2131558654;
        public static final int notification_template_custom_big = 2131558655;
        public static final int notification_template_icon_group = 2131558656;
        public static final int notification_template_part_chronometer = 2131558657;
        public static final int notification_template_part_time = 2131558658;

        private layout() {
        }
    }

    public static final class string {
        public static final int status_bar_notification_info_overflow = 2132017875;

        private string() {
        }
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2132083197;
        public static final int TextAppearance_Compat_Notification_Info = 2132083198;
        public static final int TextAppearance_Compat_Notification_Line2 = 2132083199;
        public static final int TextAppearance_Compat_Notification_Time = 2132083200;
        public static final int TextAppearance_Compat_Notification_Title = 2132083201;
        public static final int Widget_Compat_NotificationActionContainer = 2132083563;
        public static final int Widget_Compat_NotificationActionText = 2132083564;

        private style() {
        }
    }

    public static final class styleable {
        public static final int ColorStateListItem_alpha = 3;
        public static final int ColorStateListItem_android_alpha = 1;
        public static final int ColorStateListItem_android_color = 0;
        public static final int ColorStateListItem_android_lStar = 2;
        public static final int ColorStateListItem_lStar = 4;
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int FontFamilyFont_font = 5;
        public static final int FontFamilyFont_fontStyle = 6;
        public static final int FontFamilyFont_fontVariationSettings = 7;
        public static final int FontFamilyFont_fontWeight = 8;
        public static final int FontFamilyFont_ttcIndex = 9;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFallbackQuery = 2;
        public static final int FontFamily_fontProviderFetchStrategy = 3;
        public static final int FontFamily_fontProviderFetchTimeout = 4;
        public static final int FontFamily_fontProviderPackage = 5;
        public static final int FontFamily_fontProviderQuery = 6;
        public static final int FontFamily_fontProviderSystemFontFamily = 7;
        public static final int GradientColorItem_android_color = 0;
        public static final int GradientColorItem_android_offset = 1;
        public static final int GradientColor_android_centerColor = 7;
        public static final int GradientColor_android_centerX = 3;
        public static final int GradientColor_android_centerY = 4;
        public static final int GradientColor_android_endColor = 1;
        public static final int GradientColor_android_endX = 10;
        public static final int GradientColor_android_endY = 11;
        public static final int GradientColor_android_gradientRadius = 5;
        public static final int GradientColor_android_startColor = 0;
        public static final int GradientColor_android_startX = 8;
        public static final int GradientColor_android_startY = 9;
        public static final int GradientColor_android_tileMode = 6;
        public static final int GradientColor_android_type = 2;
        public static final int[] ColorStateListItem = {16843173, 16843551, 16844359, 2130968628, 2130969258};
        public static final int[] FontFamily = {2130969133, 2130969134, 2130969135, 2130969136, 2130969137, 2130969138, 2130969139, 2130969140};
        public static final int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969131, 2130969141, 2130969142, 2130969143, 2130969946};
        public static final int[] GradientColor = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
        public static final int[] GradientColorItem = {16843173, 16844052};

        private styleable() {
        }
    }
}
