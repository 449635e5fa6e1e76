/*
 * Holds integer resource ids for strings in the nested Strings class. The network wrapper passes
 * no_internet_connection_available to Context.getString to build its offline error message.
 */
package com.ixremex.resources;

/**
 * String resource ids.
 */

public final class ResourceIds {

    /**
     * Each field is a public static final int id; all but one are initialised in their
     * declarations.
     */
    public static final class Strings {
        public static final int abc_action_bar_home_description = 2131623938;
        public static final int abc_action_bar_up_description = 2131623939;
        public static final int abc_action_menu_overflow_description = 2131623940;
        public static final int abc_action_mode_done = 2131623941;
        public static final int abc_activity_chooser_view_see_all = 2131623942;
        public static final int abc_activitychooserview_choose_application = 2131623943;
        public static final int abc_capital_off = 2131623944;
        public static final int abc_capital_on = 2131623945;
        public static final int abc_font_family_body_1_material = 2131623946;
        public static final int abc_font_family_body_2_material = 2131623947;
        public static final int abc_font_family_button_material = 2131623948;
        public static final int abc_font_family_caption_material = 2131623949;
        public static final int abc_font_family_display_1_material = 2131623950;
        public static final int abc_font_family_display_2_material = 2131623951;
        public static final int abc_font_family_display_3_material = 2131623952;
        public static final int abc_font_family_display_4_material = 2131623953;
        public static final int abc_font_family_headline_material = 2131623954;
        public static final int abc_font_family_menu_material = 2131623955;
        public static final int abc_font_family_subhead_material = 2131623956;
        public static final int abc_font_family_title_material = 2131623957;
        public static final int abc_search_hint = 2131623958;
        public static final int abc_searchview_description_clear = 2131623959;
        public static final int abc_searchview_description_query = 2131623960;
        public static final int abc_searchview_description_search = 2131623961;
        public static final int abc_searchview_description_submit = 2131623962;
        public static final int abc_searchview_description_voice = 2131623963;
        public static final int abc_shareactionprovider_share_with = 2131623964;
        public static final int abc_shareactionprovider_share_with_application = 2131623965;
        public static final int abc_toolbar_collapse_description = 2131623966;
        public static final int app_name = 2131623969;
        /**
         * This is a blank final, set once in the static initializer below, and read by
         * HttpNetworkWrapper.noInternetError for its offline message.
         */
        public static final int no_internet_connection_available;
        public static final int search_menu_title = 2131624278;
        public static final int status_bar_notification_info_overflow = 2131624288;

        // assigned here, so it is not a compile-time constant
        static {
            // Because the field is not a constant, code that reads it reads it from this class at
            // run time instead of having the value copied into its own compiled class.
            no_internet_connection_available = 2131624254;
        }
    }

}
