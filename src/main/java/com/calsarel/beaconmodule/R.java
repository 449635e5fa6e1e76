package com.calsarel.beaconmodule;

public final class R {

    public static final class attr {

        public static final int alpha = 2130968615;
        public static final int coordinatorLayoutStyle = 2130968710;
        public static final int font = 2130968751;
        public static final int fontProviderAuthority = 2130968753;
        public static final int fontProviderCerts = 2130968754;
        public static final int fontProviderFetchStrategy = 2130968755;
        public static final int fontProviderFetchTimeout = 2130968756;
        public static final int fontProviderPackage = 2130968757;
        public static final int fontProviderQuery = 2130968758;
        public static final int fontStyle = 2130968759;
        public static final int fontWeight = 2130968760;
        public static final int keylines = 2130968788;
        public static final int layout_anchor = 2130968795;
        public static final int layout_anchorGravity = 2130968796;
        public static final int layout_behavior = 2130968797;
        public static final int layout_dodgeInsetEdges = 2130968841;
        public static final int layout_insetEdge = 2130968850;
        public static final int layout_keyline = 2130968851;
        public static final int statusBarBackground = 2130968940;
    }

    public static final class color {

        public static final int notification_action_color_filter = 2131099765;
        public static final int notification_icon_bg_color = 2131099766;
        public static final int notification_material_background_media_default_color = 2131099767;
        public static final int primary_text_default_material_dark = 2131099772;
        public static final int ripple_material_light = 2131099778;
        public static final int secondary_text_default_material_dark = 2131099782;
        public static final int secondary_text_default_material_light = 2131099783;
    }

    public static final class dimen {

        public static final int compat_button_inset_horizontal_material = 2131165270;
        public static final int compat_button_inset_vertical_material = 2131165271;
        public static final int compat_button_padding_horizontal_material = 2131165272;
        public static final int compat_button_padding_vertical_material = 2131165273;
        public static final int compat_control_corner_material = 2131165274;
        public static final int notification_action_icon_size = 2131165361;
        public static final int notification_action_text_size = 2131165362;
        public static final int notification_big_circle_margin = 2131165363;
        public static final int notification_content_margin_start = 2131165364;
        public static final int notification_large_icon_height = 2131165365;
        public static final int notification_large_icon_width = 2131165366;
        public static final int notification_main_column_padding_top = 2131165367;
        public static final int notification_media_narrow_margin = 2131165368;
        public static final int notification_right_icon_size = 2131165369;
        public static final int notification_right_side_padding_top = 2131165370;
        public static final int notification_small_icon_background_padding = 2131165371;
        public static final int notification_small_icon_size_as_large = 2131165372;
        public static final int notification_subtext_size = 2131165373;
        public static final int notification_top_pad = 2131165374;
        public static final int notification_top_pad_large_text = 2131165375;
    }

    public static final class drawable {

        public static final int notification_action_background = 2131230957;
        public static final int notification_bg = 2131230958;
        public static final int notification_bg_low = 2131230959;
        public static final int notification_bg_low_normal = 2131230960;
        public static final int notification_bg_low_pressed = 2131230961;
        public static final int notification_bg_normal = 2131230962;
        public static final int notification_bg_normal_pressed = 2131230963;
        public static final int notification_icon_background = 2131230964;
        public static final int notification_template_icon_bg = 2131230965;
        public static final int notification_template_icon_low_bg = 2131230966;
        public static final int notification_tile_bg = 2131230967;
        public static final int notify_panel_notification_icon_bg = 2131230968;
        public static final int objectbox_notification = 2131230969;
        public static final int objectbox_stop = 2131230970;
    }

    public static final class id {

        public static final int action0 = 2131361798;
        public static final int action_container = 2131361806;
        public static final int action_divider = 2131361808;
        public static final int action_image = 2131361809;
        public static final int action_text = 2131361815;
        public static final int actions = 2131361816;
        public static final int async = 2131361828;
        public static final int blocking = 2131361833;
        public static final int bottom = 2131361834;
        public static final int cancel_action = 2131361860;
        public static final int chronometer = 2131361866;
        public static final int end = 2131361899;
        public static final int end_padder = 2131361900;
        public static final int forever = 2131361915;
        public static final int icon = 2131361923;
        public static final int icon_group = 2131361924;
        public static final int info = 2131361965;
        public static final int italic = 2131361967;
        public static final int left = 2131361984;
        public static final int line1 = 2131361986;
        public static final int line3 = 2131361987;
        public static final int media_actions = 2131362007;
        public static final int none = 2131362016;
        public static final int normal = 2131362017;
        public static final int notification_background = 2131362018;
        public static final int notification_main_column = 2131362019;
        public static final int notification_main_column_container = 2131362020;
        public static final int right = 2131362051;
        public static final int right_icon = 2131362052;
        public static final int right_side = 2131362053;
        public static final int start = 2131362105;
        public static final int status_bar_latest_event_content = 2131362106;
        public static final int tag_transition_group = 2131362112;
        public static final int text = 2131362114;
        public static final int text2 = 2131362115;
        public static final int time = 2131362125;
        public static final int title = 2131362126;
        public static final int top = 2131362129;
    }

    public static final class integer {

        public static final int cancel_button_image_alpha = 2131427333;
        public static final int status_bar_notification_info_maxnum = 2131427339;
    }

    public static final class layout {

        public static final int notification_action = 2131492956;
        public static final int notification_action_tombstone = 2131492957;
        public static final int notification_media_action = 2131492958;
        public static final int notification_media_cancel_action = 2131492959;
        public static final int notification_template_big_media = 2131492960;
        public static final int notification_template_big_media_custom = 2131492961;
        public static final int notification_template_big_media_narrow = 2131492962;
        public static final int notification_template_big_media_narrow_custom = 2131492963;
        public static final int notification_template_custom_big = 2131492964;
        public static final int notification_template_icon_group = 2131492965;
        public static final int notification_template_lines_media = 2131492966;
        public static final int notification_template_media = 2131492967;
        public static final int notification_template_media_custom = 2131492968;
        public static final int notification_template_part_chronometer = 2131492969;
        public static final int notification_template_part_time = 2131492970;
    }

    public static final class string {

        public static final int app_name = 2131623969;
        public static final int objectbox_objectBrowserNotificationText = 2131624259;
        public static final int objectbox_objectBrowserNotificationTitle = 2131624260;
        public static final int status_bar_notification_info_overflow = 2131624288;
    }

    public static final class style {

        public static final int TextAppearance_Compat_Notification = 2131689716;
        public static final int TextAppearance_Compat_Notification_Info = 2131689717;
        public static final int TextAppearance_Compat_Notification_Info_Media = 2131689718;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131689719;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 2131689720;
        public static final int TextAppearance_Compat_Notification_Media = 2131689721;
        public static final int TextAppearance_Compat_Notification_Time = 2131689722;
        public static final int TextAppearance_Compat_Notification_Time_Media = 2131689723;
        public static final int TextAppearance_Compat_Notification_Title = 2131689724;
        public static final int TextAppearance_Compat_Notification_Title_Media = 2131689725;
        public static final int Widget_Compat_NotificationActionContainer = 2131689842;
        public static final int Widget_Compat_NotificationActionText = 2131689843;
        public static final int Widget_Support_CoordinatorLayout = 2131689859;
    }

    public static final class styleable {

        public static final int[] ColorStateListItem = { 16843173, 16843551, 2130968615 };
        public static final int ColorStateListItem_alpha = 2;
        public static final int ColorStateListItem_android_alpha = 1;
        public static final int ColorStateListItem_android_color = 0;
        public static final int[] CoordinatorLayout = { 2130968788, 2130968940 };
        public static final int CoordinatorLayout_keylines = 0;
        public static final int CoordinatorLayout_statusBarBackground = 1;
        public static final int[] CoordinatorLayout_Layout = { 16842931, 2130968795, 2130968796, 2130968797,
                2130968841, 2130968850, 2130968851 };
        public static final int CoordinatorLayout_Layout_android_layout_gravity = 0;
        public static final int CoordinatorLayout_Layout_layout_anchor = 1;
        public static final int CoordinatorLayout_Layout_layout_anchorGravity = 2;
        public static final int CoordinatorLayout_Layout_layout_behavior = 3;
        public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 4;
        public static final int CoordinatorLayout_Layout_layout_insetEdge = 5;
        public static final int CoordinatorLayout_Layout_layout_keyline = 6;
        public static final int[] FontFamily = { 2130968753, 2130968754, 2130968755, 2130968756, 2130968757,
                2130968758 };
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int[] FontFamilyFont = { 16844082, 16844083, 16844095, 2130968751, 2130968759, 2130968760 };
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_font = 3;
        public static final int FontFamilyFont_fontStyle = 4;
        public static final int FontFamilyFont_fontWeight = 5;
    }
}
