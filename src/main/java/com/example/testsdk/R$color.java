/*
 * Maps each named color entry to an int identifier held as a compile-time constant, so code that
 * reads, for example, red gets the literal 2131427403 compiled in and needs recompiling if it
 * changes. Values rise along the alphabetical listing but skip numbers, such as black_overlay at
 * 2131427338 followed by button_bg at 2131427344, so an identifier cannot be worked out from an
 * entry's position in the list or from its neighbours.
 */
package com.example.testsdk;

public final class R$color {
    /**
     * The eight bg_ entries take consecutive values 2131427329 through 2131427336, and black
     * follows directly at 2131427337.
     */
    public static final int bg_dark = 2131427329;
    public static final int bg_light = 2131427330;
    public static final int bg_listview = 2131427331;
    public static final int bg_pic_circle = 2131427332;
    public static final int bg_pic_coach = 2131427333;
    public static final int bg_pic_prop = 2131427334;
    public static final int bg_pic_star = 2131427335;
    public static final int bg_pic_user = 2131427336;
    public static final int black = 2131427337;
    public static final int black_overlay = 2131427338;
    public static final int button_bg = 2131427344;
    public static final int button_sns_text_color = 2131427345;
    public static final int choose_eara_item_press_color = 2131427347;
    public static final int content_bg = 2131427349;
    public static final int content_dark = 2131427350;
    public static final int content_light = 2131427351;
    public static final int content_light_light = 2131427352;
    public static final int contents_text = 2131427353;
    public static final int divider_line = 2131427365;
    public static final int encode_view = 2131427366;
    public static final int gray = 2131427372;
    public static final int help_button_view = 2131427384;
    public static final int help_view = 2131427385;
    public static final int list_row_selected = 2131427388;
    public static final int main_bg = 2131427389;
    public static final int nav_color_bg = 2131427390;
    public static final int no_color = 2131427392;
    public static final int orange = 2131427393;
    public static final int popup_main_background = 2131427398;
    /**
     * These two divider entries sit side by side at 2131427400 and 2131427401 but are separate
     * fields, so code must name the one it wants.
     */
    public static final int popwindom_divider_line = 2131427400;
    public static final int popwindom_divider_line_bottom = 2131427401;
    public static final int possible_result_points = 2131427402;
    public static final int red = 2131427403;
    public static final int register_back_color = 2131427404;
    public static final int result_image_border = 2131427405;
    public static final int result_minor_text = 2131427406;
    public static final int result_points = 2131427407;
    public static final int result_text = 2131427408;
    public static final int result_view = 2131427409;
    /**
     * The six sbc_ entries run consecutively from 2131427410 to 2131427415 with no other color
     * between them.
     */
    public static final int sbc_header_text = 2131427410;
    public static final int sbc_header_view = 2131427411;
    public static final int sbc_layout_view = 2131427412;
    public static final int sbc_list_item = 2131427413;
    public static final int sbc_page_number_text = 2131427414;
    public static final int sbc_snippet_text = 2131427415;
    public static final int share_text = 2131427416;
    public static final int share_view = 2131427417;
    public static final int status_text = 2131427423;
    public static final int status_view = 2131427424;
    public static final int tabs_bar = 2131427425;
    /**
     * The nine text_color_ entries run consecutively from 2131427427 to 2131427435.
     */
    public static final int text_color_big_title = 2131427427;
    public static final int text_color_item_info = 2131427428;
    public static final int text_color_me = 2131427429;
    public static final int text_color_orange = 2131427430;
    public static final int text_color_person_info = 2131427431;
    public static final int text_color_recommend = 2131427432;
    public static final int text_color_resend = 2131427433;
    public static final int text_color_time = 2131427434;
    public static final int text_color_title = 2131427435;
    public static final int title = 2131427437;
    public static final int transparent = 2131427442;
    /**
     * The three viewfinder_ entries take 2131427443 to 2131427445, and white at 2131427457 is the
     * largest value in the class.
     */
    public static final int viewfinder_frame = 2131427443;
    public static final int viewfinder_laser = 2131427444;
    public static final int viewfinder_mask = 2131427445;
    public static final int white = 2131427457;
}
