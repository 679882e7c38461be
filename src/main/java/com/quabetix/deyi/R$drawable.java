/*
 * Holds a flat table of 825 public static final int constants, each binding one name to its own
 * positive value, for other classes to read by name instead of by number. There are no methods and
 * no mutable state: the class is final, every field is a compile-time constant, and the only
 * constructor is empty, so nothing has to be called or set up before a field is read. Values start
 * at 2130837504 and rise by exactly one per declaration, ending at 2130838328, so the position of
 * a field fixes its number. The Java compiler copies constant values into each class that reads
 * them, so a changed value here reaches other classes only once those classes are recompiled.
 */
package com.quabetix.deyi;

/**
 * The dollar sign is an ordinary identifier character, so this is a top-level class whose simple
 * name is R$drawable, and source that uses it must write that exact name, as in
 * R$drawable.ic_launcher. Being final, it cannot be subclassed, so no subtype can hide these
 * fields or add more under the same type.
 */
public final class R$drawable {
    /**
     * This first value anchors the numbering: every later field equals 2130837504 plus the number
     * of fields declared before it. For example ic_launcher has 334 fields ahead of it, so its
     * value is 2130837504 + 334 = 2130837838, and zhumiand has 818 ahead of it, giving 2130838322.
     * The two counts agree with the declared values, so no value is skipped or repeated.
     */
    public static final int abc_ab_stacked_transparent_light_holo = 2130837504;
    public static final int appd = 2130837505;
    public static final int arrow_right = 2130837506;
    public static final int auth_follow_cb_chd = 2130837507;
    public static final int auth_follow_cb_unc = 2130837508;
    public static final int auth_title_back = 2130837509;
    public static final int back_icon_person_info = 2130837510;
    public static final int back_she = 2130837511;
    public static final int baochao_kitchen = 2130837512;
    public static final int baowend = 2130837513;
    public static final int bar_dn = 2130837514;
    public static final int bar_up = 2130837515;
    /**
     * bg_01 through bg_11 take the eleven consecutive values 2130837516 to 2130837526. Adding n to
     * bg_01 gives bg_(n+1) only for n from 0 to 10; at n = 11 the result is 2130837527, which is
     * bg_above_timepicker and not part of the numbered run.
     */
    public static final int bg_01 = 2130837516;
    public static final int bg_02 = 2130837517;
    public static final int bg_03 = 2130837518;
    public static final int bg_04 = 2130837519;
    public static final int bg_05 = 2130837520;
    public static final int bg_06 = 2130837521;
    public static final int bg_07 = 2130837522;
    public static final int bg_08 = 2130837523;
    public static final int bg_09 = 2130837524;
    public static final int bg_10 = 2130837525;
    public static final int bg_11 = 2130837526;
    public static final int bg_above_timepicker = 2130837527;
    public static final int bg_ad_wall_line = 2130837528;
    public static final int bg_bar = 2130837529;
    /**
     * The first, second and third step constants are adjacent, 2130837530, 2130837531 and
     * 2130837532. Their order comes from the spelling of first, second and third, which happens to
     * match the step order here, so an index of 0 to 2 added to the first one reaches the matching
     * step.
     */
    public static final int bg_bluetooth_bp_first_step = 2130837530;
    public static final int bg_bluetooth_bp_second_step = 2130837531;
    public static final int bg_bluetooth_bp_third_step = 2130837532;
    public static final int bg_capture_2 = 2130837533;
    public static final int bg_capture_m = 2130837534;
    public static final int bg_line_timepicker = 2130837535;
    public static final int bg_nor_01 = 2130837536;
    public static final int bg_nor_02 = 2130837537;
    public static final int blue_point = 2130837538;
    public static final int body_bg = 2130837539;
    public static final int body_cont = 2130837540;
    /**
     * These three constants follow the character order of height, low and normal, at 2130837541,
     * 2130837542 and 2130837543. Their numbers do not rank anything, so comparing two of them with
     * less-than or greater-than gives no meaningful result.
     */
    public static final int bp_height_circlebg = 2130837541;
    public static final int bp_low_circlebg = 2130837542;
    public static final int bp_normal_circlebg = 2130837543;
    public static final int browser_baritem_back = 2130837544;
    public static final int browser_baritem_forward = 2130837545;
    public static final int browser_baritem_refresh = 2130837546;
    /**
     * bt_white and its two longer forms come before btn_01 because the names are compared
     * character by character, and an underscore (code 95) is smaller than the letter n (code 110).
     * Digits come before the underscore and the underscore comes before lowercase letters, which
     * is why a shorter prefix followed by an underscore sorts before the same prefix followed by a
     * letter.
     */
    public static final int bt_white = 2130837547;
    public static final int bt_white_active = 2130837548;
    public static final int bt_white_cricle_bg = 2130837549;
    public static final int btn_01 = 2130837550;
    public static final int btn_arrow_circle_leftbg = 2130837551;
    public static final int btn_arrow_circle_rightbg = 2130837552;
    public static final int btn_back_nor = 2130837553;
    public static final int btn_capture_banck = 2130837554;
    public static final int btn_corner90_yello = 2130837555;
    public static final int btn_halfcircle_bluebg = 2130837556;
    public static final int btn_halfcircle_tran20whitebg = 2130837557;
    public static final int btn_halfcircle_transparentbg = 2130837558;
    public static final int btn_interact_ac = 2130837559;
    public static final int btn_interact_normal = 2130837560;
    public static final int btn_nor_01 = 2130837561;
    public static final int btn_red = 2130837562;
    public static final int btn_red_cornerbg = 2130837563;
    public static final int btn_sel_01 = 2130837564;
    public static final int btn_slowblue_bg = 2130837565;
    public static final int btn_slowgreen = 2130837566;
    public static final int btn_tran20white_circlebg = 2130837567;
    public static final int btn_whiteborder_bg = 2130837568;
    public static final int btn_whiteborder_circlebg = 2130837569;
    public static final int btn_whiteborder_rightbg = 2130837570;
    public static final int btn_whitegrayborder_acbg = 2130837571;
    public static final int btn_whitegrayborder_bg = 2130837572;
    public static final int btn_whitheborder_leftbg = 2130837573;
    public static final int btn_yellow = 2130837574;
    public static final int btn_yellow_cornerbg = 2130837575;
    public static final int bug = 2130837576;
    public static final int button_selector = 2130837577;
    /**
     * The doubled underscore in bz__btn_mengju puts it before bz_btn_hb, at 2130837578, since an
     * underscore sorts before the letter b. The name has to be written with both underscores;
     * bz_btn_mengju is not declared.
     */
    public static final int bz__btn_mengju = 2130837578;
    public static final int bz_btn_hb = 2130837579;
    public static final int bz_btn_jinzhu = 2130837580;
    public static final int bz_btn_sn = 2130837581;
    public static final int bz_btn_tinji = 2130837582;
    public static final int bz_btn_ywd = 2130837583;
    public static final int bz_btn_zjr = 2130837584;
    public static final int bz_dianfanbao = 2130837585;
    public static final int bz_search = 2130837586;
    public static final int capture = 2130837587;
    public static final int checkbox_iphone = 2130837588;
    public static final int checkbox_ov_kitchen = 2130837589;
    public static final int classic_platform_corners_bg = 2130837590;
    public static final int clear_x = 2130837591;
    public static final int clearedit_clearicon = 2130837592;
    public static final int close_btn = 2130837593;
    public static final int collect_star = 2130837594;
    public static final int container_dropshadow = 2130837595;
    public static final int corners_btn = 2130837596;
    public static final int custom_tab_indicator_divider = 2130837597;
    public static final int daogaod = 2130837598;
    /**
     * The default_ names and the deiyi_ and devices_ names after them still follow strict
     * character order: default_ptr_rotate comes after default_prt_filp because r sorts before t in
     * the third letter of that word, and deiyi_item_connectclick_bg (2130837603) comes after every
     * default_ name because i sorts after f.
     */
    public static final int default_device_logo = 2130837599;
    public static final int default_image = 2130837600;
    public static final int default_prt_filp = 2130837601;
    public static final int default_ptr_rotate = 2130837602;
    public static final int deiyi_item_connectclick_bg = 2130837603;
    public static final int devices_on_onclin = 2130837604;
    public static final int devices_yes_onclin = 2130837605;
    public static final int deyi_activity_default = 2130837606;
    public static final int deyi_arrow_circle_left = 2130837607;
    public static final int deyi_arrow_circle_left_ac = 2130837608;
    public static final int deyi_arrow_circle_right = 2130837609;
    public static final int deyi_arrow_circle_right_ac = 2130837610;
    public static final int deyi_arrow_expanddown = 2130837611;
    public static final int deyi_arrow_expandup = 2130837612;
    public static final int deyi_arrow_white = 2130837613;
    public static final int deyi_beilian = 2130837614;
    /**
     * deyi_bigbody_01 to _08 take the eight consecutive values 2130837615 to 2130837622, so adding
     * n to deyi_bigbody_01 gives suffix n+1 only for n from 0 to 7; adding 8 lands on deyi_ble_02.
     */
    public static final int deyi_bigbody_01 = 2130837615;
    public static final int deyi_bigbody_02 = 2130837616;
    public static final int deyi_bigbody_03 = 2130837617;
    public static final int deyi_bigbody_04 = 2130837618;
    public static final int deyi_bigbody_05 = 2130837619;
    public static final int deyi_bigbody_06 = 2130837620;
    public static final int deyi_bigbody_07 = 2130837621;
    public static final int deyi_bigbody_08 = 2130837622;
    /**
     * No deyi_ble_01 is declared, so this run starts at suffix 02 with value 2130837623, and
     * deyi_ble_02 to _04 fill 2130837623 to 2130837625. Offsets taken from deyi_ble_02 are
     * therefore one less than the suffix difference would suggest from an _01 base: deyi_ble_02 +
     * 2 is deyi_ble_04.
     */
    public static final int deyi_ble_02 = 2130837623;
    public static final int deyi_ble_03 = 2130837624;
    public static final int deyi_ble_04 = 2130837625;
    public static final int deyi_blue_right = 2130837626;
    public static final int deyi_bluetooth = 2130837627;
    public static final int deyi_bp_height = 2130837628;
    public static final int deyi_bp_low = 2130837629;
    public static final int deyi_bp_normal = 2130837630;
    public static final int deyi_btn_circle_transparent = 2130837631;
    public static final int deyi_btn_gray_stroke_bg = 2130837632;
    public static final int deyi_btn_yellow_stroke_bg = 2130837633;
    public static final int deyi_cancel = 2130837634;
    public static final int deyi_cart_goodnum = 2130837635;
    public static final int deyi_checkbox_register = 2130837636;
    public static final int deyi_circular_bg = 2130837637;
    /**
     * deyi_colorgbody_01 to _08 fill 2130837638 to 2130837645. This run begins exactly 23 after
     * deyi_bigbody_01 (2130837638 - 2130837615 = 23), and deyi_gbody_01 begins 23 after this run,
     * so the same suffix in the three runs is always 23 apart: deyi_bigbody_05 is 2130837619,
     * deyi_colorgbody_05 is 2130837642 and deyi_gbody_05 is 2130837665.
     */
    public static final int deyi_colorgbody_01 = 2130837638;
    public static final int deyi_colorgbody_02 = 2130837639;
    public static final int deyi_colorgbody_03 = 2130837640;
    public static final int deyi_colorgbody_04 = 2130837641;
    public static final int deyi_colorgbody_05 = 2130837642;
    public static final int deyi_colorgbody_06 = 2130837643;
    public static final int deyi_colorgbody_07 = 2130837644;
    public static final int deyi_colorgbody_08 = 2130837645;
    public static final int deyi_comment = 2130837646;
    public static final int deyi_default_avatar = 2130837647;
    public static final int deyi_default_userinfo_avatar = 2130837648;
    public static final int deyi_dele_bprecord = 2130837649;
    public static final int deyi_device_weight = 2130837650;
    public static final int deyi_digital_weight_bg = 2130837651;
    public static final int deyi_digital_weight_bracket = 2130837652;
    public static final int deyi_dynamic_del = 2130837653;
    public static final int deyi_edit_bg = 2130837654;
    public static final int deyi_ercode = 2130837655;
    public static final int deyi_ercode_icon = 2130837656;
    public static final int deyi_expand_default = 2130837657;
    public static final int deyi_eye_ac = 2130837658;
    public static final int deyi_eye_checkbg = 2130837659;
    public static final int deyi_eye_nor = 2130837660;
    /**
     * deyi_gbody_01 to _08 fill 2130837661 to 2130837668, eight values like the other two body
     * runs; the gap of 23 between run starts holds only while the names between them stay as
     * declared.
     */
    public static final int deyi_gbody_01 = 2130837661;
    public static final int deyi_gbody_02 = 2130837662;
    public static final int deyi_gbody_03 = 2130837663;
    public static final int deyi_gbody_04 = 2130837664;
    public static final int deyi_gbody_05 = 2130837665;
    public static final int deyi_gbody_06 = 2130837666;
    public static final int deyi_gbody_07 = 2130837667;
    public static final int deyi_gbody_08 = 2130837668;
    public static final int deyi_gooddetail_radiogroup_bg = 2130837669;
    public static final int deyi_gooddetail_yello_stroke_l = 2130837670;
    public static final int deyi_gooddetail_yello_stroke_r = 2130837671;
    public static final int deyi_gray_corner_stroke_bg = 2130837672;
    public static final int deyi_home_device_bg = 2130837673;
    public static final int deyi_img_activity_select = 2130837674;
    public static final int deyi_img_activity_unselect = 2130837675;
    public static final int deyi_img_back = 2130837676;
    public static final int deyi_img_bpresult_bg = 2130837677;
    public static final int deyi_img_brand_select = 2130837678;
    /**
     * deyi_img_like_ac (2130837688) and deyi_like_ac (2130837726) are separate constants with
     * separate values, as are deyi_img_like_normal and deyi_like_normal. Using one name in place
     * of the other still compiles, because both are plain ints, so the compiler will not catch the
     * mix-up.
     */
    public static final int deyi_img_comment_ac = 2130837679;
    public static final int deyi_img_comment_normal = 2130837680;
    public static final int deyi_img_cooker = 2130837681;
    public static final int deyi_img_default_device = 2130837682;
    public static final int deyi_img_good_select = 2130837683;
    public static final int deyi_img_good_unselect = 2130837684;
    public static final int deyi_img_integral = 2130837685;
    public static final int deyi_img_integral_bg = 2130837686;
    public static final int deyi_img_integral_icon = 2130837687;
    public static final int deyi_img_like_ac = 2130837688;
    public static final int deyi_img_like_normal = 2130837689;
    public static final int deyi_img_logistics_default = 2130837690;
    public static final int deyi_img_logistics_new = 2130837691;
    public static final int deyi_img_none_devices = 2130837692;
    public static final int deyi_img_none_integral = 2130837693;
    public static final int deyi_img_none_search = 2130837694;
    public static final int deyi_img_order_cancel = 2130837695;
    public static final int deyi_img_order_delivery = 2130837696;
    public static final int deyi_img_order_notpay = 2130837697;
    public static final int deyi_img_orderstatus_success = 2130837698;
    public static final int deyi_img_oven = 2130837699;
    public static final int deyi_img_radiobtn_select = 2130837700;
    public static final int deyi_img_radiobtn_unselect = 2130837701;
    public static final int deyi_img_regimenpot = 2130837702;
    public static final int deyi_img_related_ac = 2130837703;
    public static final int deyi_img_related_normal = 2130837704;
    public static final int deyi_img_sscooker = 2130837705;
    public static final int deyi_img_virtual_bg = 2130837706;
    public static final int deyi_img_watercup = 2130837707;
    /**
     * In deyi_img_watercup_off (2130837708) and deyi_img_watercup_on (2130837709) the off name
     * comes first because f sorts before n, so on is off + 1 for this pair.
     */
    public static final int deyi_img_watercup_off = 2130837708;
    public static final int deyi_img_watercup_on = 2130837709;
    public static final int deyi_img_watercup_setting = 2130837710;
    public static final int deyi_img_watercup_switch = 2130837711;
    public static final int deyi_img_watercup_test = 2130837712;
    public static final int deyi_img_watercup_thermometer = 2130837713;
    public static final int deyi_img_weight_add_user = 2130837714;
    public static final int deyi_img_weight_history = 2130837715;
    public static final int deyi_img_weight_more = 2130837716;
    public static final int deyi_img_weight_right = 2130837717;
    public static final int deyi_img_weight_withbaby = 2130837718;
    public static final int deyi_img_weight_withbaby_first = 2130837719;
    public static final int deyi_img_weight_withbaby_second = 2130837720;
    public static final int deyi_img_ymwcooker = 2130837721;
    public static final int deyi_indicator_weight_ac = 2130837722;
    public static final int deyi_indicator_weight_nor = 2130837723;
    public static final int deyi_integral_gray_stroke_bg = 2130837724;
    public static final int deyi_item_ercodebg = 2130837725;
    public static final int deyi_like_ac = 2130837726;
    public static final int deyi_like_normal = 2130837727;
    public static final int deyi_localcityicon = 2130837728;
    public static final int deyi_login_bg = 2130837729;
    public static final int deyi_login_lock = 2130837730;
    public static final int deyi_login_logo = 2130837731;
    public static final int deyi_login_qq = 2130837732;
    public static final int deyi_login_usericon = 2130837733;
    public static final int deyi_login_wx = 2130837734;
    public static final int deyi_login_xinlang = 2130837735;
    public static final int deyi_logo = 2130837736;
    public static final int deyi_look = 2130837737;
    public static final int deyi_myaddress_add = 2130837738;
    public static final int deyi_myaddress_location = 2130837739;
    public static final int deyi_none_order = 2130837740;
    public static final int deyi_orange_corner_stroke_bg = 2130837741;
    public static final int deyi_profile_about = 2130837742;
    public static final int deyi_profile_addr = 2130837743;
    public static final int deyi_profile_advise = 2130837744;
    public static final int deyi_profile_bg = 2130837745;
    public static final int deyi_profile_credit = 2130837746;
    public static final int deyi_profile_hangtag = 2130837747;
    public static final int deyi_profile_order = 2130837748;
    public static final int deyi_profile_share = 2130837749;
    public static final int deyi_profile_shopcar = 2130837750;
    public static final int deyi_radiobtn_green = 2130837751;
    public static final int deyi_register_circle = 2130837752;
    public static final int deyi_register_circle_ac = 2130837753;
    public static final int deyi_reply_icon = 2130837754;
    public static final int deyi_selector_gray_orange_broke = 2130837755;
    public static final int deyi_selector_greelow_corner_bg = 2130837756;
    public static final int deyi_selector_radio_textcolor = 2130837757;
    public static final int deyi_selector_red_corner_bg = 2130837758;
    public static final int deyi_share_bg = 2130837759;
    public static final int deyi_share_cancel = 2130837760;
    public static final int deyi_share_icon = 2130837761;
    public static final int deyi_shoppingcart = 2130837762;
    public static final int deyi_skimcare_bf = 2130837763;
    public static final int deyi_skin_bg = 2130837764;
    public static final int deyi_skin_eye = 2130837765;
    public static final int deyi_skin_eye_shadow = 2130837766;
    public static final int deyi_skin_face = 2130837767;
    public static final int deyi_skin_face_shadow = 2130837768;
    public static final int deyi_skin_hand = 2130837769;
    public static final int deyi_skin_hand_shadow = 2130837770;
    public static final int deyi_skincare_af = 2130837771;
    public static final int deyi_skinwater_dry = 2130837772;
    public static final int deyi_skinwater_normal = 2130837773;
    public static final int deyi_skinwater_recordbg = 2130837774;
    public static final int deyi_skinwater_result = 2130837775;
    public static final int deyi_skinwater_water_af = 2130837776;
    public static final int deyi_skinwater_water_bf = 2130837777;
    public static final int deyi_skinwater_wet = 2130837778;
    public static final int deyi_step_circlebg = 2130837779;
    public static final int deyi_stepviewline_bg = 2130837780;
    public static final int deyi_stroke_white_bg = 2130837781;
    public static final int deyi_water_icon = 2130837782;
    /**
     * Here the on-state name is spelled deyi_water_sitchon, and because si sorts before sw it
     * comes before deyi_water_switchoff: on is 2130837784 and off is 2130837785, the reverse of
     * the off-then-on order of the other on/off pairs. Code that assumes on equals off plus one
     * would get the wrong constant for this pair.
     */
    public static final int deyi_water_progress_innercircle = 2130837783;
    public static final int deyi_water_sitchon = 2130837784;
    public static final int deyi_water_switchoff = 2130837785;
    /**
     * deyi_watercup_anim00 to _03 use zero-based suffixes and fill 2130837786 to 2130837789, so
     * adding a frame index of 0 to 3 to deyi_watercup_anim00 gives the constant with that suffix;
     * adding 4 gives deyi_watercup_bg.
     */
    public static final int deyi_watercup_anim00 = 2130837786;
    public static final int deyi_watercup_anim01 = 2130837787;
    public static final int deyi_watercup_anim02 = 2130837788;
    public static final int deyi_watercup_anim03 = 2130837789;
    public static final int deyi_watercup_bg = 2130837790;
    public static final int deyi_watercup_progress_circle = 2130837791;
    public static final int deyi_weight_bar_norbg = 2130837792;
    public static final int deyi_weight_barbg = 2130837793;
    public static final int deyi_weight_bg = 2130837794;
    public static final int deyi_weight_bodyparam_bg = 2130837795;
    public static final int deyi_weight_greenlow_corner_bg = 2130837796;
    public static final int deyi_weight_progressicon = 2130837797;
    public static final int deyi_weight_white_corner_bg = 2130837798;
    public static final int deyi_weight_white_stroke_corner_bg = 2130837799;
    public static final int deyi_wifi = 2130837800;
    public static final int deyi_xx = 2130837801;
    public static final int dialog_warn = 2130837802;
    public static final int ecmobile_splash_4 = 2130837803;
    public static final int edittext_back = 2130837804;
    public static final int empty_img = 2130837805;
    public static final int f01 = 2130837806;
    public static final int f_bg = 2130837807;
    public static final int filter_blue_btn = 2130837808;
    /**
     * The foot_ names form six triples of adjacent values. In five of them the active variant
     * comes first, then _icon, then _normal: foot_bags_act 2130837809, foot_bags_icon 2130837810,
     * foot_bags_normal 2130837811. The interact triple is ordered foot_interact_icon (2130837821),
     * foot_interact_icon_ac (2130837822), foot_interact_normal (2130837823), so the active value
     * sits second there, and a fixed offset from the triple start does not reach the same variant
     * in every triple.
     */
    public static final int foot_bags_act = 2130837809;
    public static final int foot_bags_icon = 2130837810;
    public static final int foot_bags_normal = 2130837811;
    public static final int foot_connect_ac = 2130837812;
    public static final int foot_connect_icon = 2130837813;
    public static final int foot_connect_normal = 2130837814;
    public static final int foot_home_ac = 2130837815;
    public static final int foot_home_icon = 2130837816;
    public static final int foot_home_normal = 2130837817;
    public static final int foot_integral_act = 2130837818;
    public static final int foot_integral_icon = 2130837819;
    public static final int foot_integral_normal = 2130837820;
    public static final int foot_interact_icon = 2130837821;
    public static final int foot_interact_icon_ac = 2130837822;
    public static final int foot_interact_normal = 2130837823;
    public static final int foot_more_ac = 2130837824;
    public static final int foot_more_icon = 2130837825;
    public static final int foot_more_normal = 2130837826;
    public static final int good_list_bg = 2130837827;
    public static final int gridviewbg = 2130837828;
    public static final int guan = 2130837829;
    public static final int header_arrow_bg = 2130837830;
    public static final int header_arrow_icon = 2130837831;
    public static final int header_arrow_white_bg = 2130837832;
    public static final int healthp = 2130837833;
    public static final int healthp_1 = 2130837834;
    public static final int hongbeid = 2130837835;
    public static final int huachad = 2130837836;
    public static final int ic_back = 2130837837;
    public static final int ic_launcher = 2130837838;
    public static final int ic_launcher2 = 2130837839;
    public static final int ic_search = 2130837840;
    /**
     * The icon_ suffixes sort as text, not as numbers, so icon_155 (2130837852) and icon_155_1
     * (2130837853) fall between icon_15 (2130837851) and icon_15_5 (2130837854). The values cannot
     * be used to order these names by their numeric parts.
     */
    public static final int icon_01 = 2130837841;
    public static final int icon_01_1 = 2130837842;
    public static final int icon_02 = 2130837843;
    public static final int icon_02_2 = 2130837844;
    public static final int icon_03 = 2130837845;
    public static final int icon_03_3 = 2130837846;
    public static final int icon_07 = 2130837847;
    public static final int icon_07_4 = 2130837848;
    public static final int icon_12 = 2130837849;
    public static final int icon_12_8 = 2130837850;
    public static final int icon_15 = 2130837851;
    public static final int icon_155 = 2130837852;
    public static final int icon_155_1 = 2130837853;
    public static final int icon_15_5 = 2130837854;
    public static final int icon_17 = 2130837855;
    public static final int icon_17_7 = 2130837856;
    public static final int icon_18 = 2130837857;
    public static final int icon_18_9 = 2130837858;
    public static final int icon_23 = 2130837859;
    public static final int icon_23_6 = 2130837860;
    public static final int icon_26 = 2130837861;
    public static final int icon_26_10 = 2130837862;
    public static final int icon_27 = 2130837863;
    public static final int icon_27_1 = 2130837864;
    public static final int icon_28 = 2130837865;
    public static final int icon_28_2 = 2130837866;
    public static final int icon_29 = 2130837867;
    public static final int icon_29_3 = 2130837868;
    public static final int icon_30 = 2130837869;
    public static final int icon_30_4 = 2130837870;
    public static final int icon_31 = 2130837871;
    public static final int icon_31_5 = 2130837872;
    public static final int icon_32 = 2130837873;
    public static final int icon_32_6 = 2130837874;
    public static final int icon_33 = 2130837875;
    public static final int icon_33_7 = 2130837876;
    public static final int icon_34 = 2130837877;
    public static final int icon_34_8 = 2130837878;
    public static final int icon_35 = 2130837879;
    public static final int icon_35_9 = 2130837880;
    public static final int img_alipay = 2130837881;
    public static final int img_cancel = 2130837882;
    public static final int img_cart_nonegood = 2130837883;
    public static final int img_delete_good = 2130837884;
    public static final int img_good_hotsell = 2130837885;
    public static final int img_good_preferential = 2130837886;
    public static final int img_good_share = 2130837887;
    public static final int img_none_address = 2130837888;
    public static final int img_pay_failue = 2130837889;
    public static final int img_qq = 2130837890;
    public static final int img_search = 2130837891;
    public static final int img_see_allgoods = 2130837892;
    public static final int img_select_good = 2130837893;
    public static final int img_select_point = 2130837894;
    public static final int img_unselect_good = 2130837895;
    public static final int img_unselect_point = 2130837896;
    public static final int img_weixin = 2130837897;
    public static final int indicator = 2130837898;
    public static final int indicator_act = 2130837899;
    public static final int indicator_acvitity_bp = 2130837900;
    public static final int indicator_arrow = 2130837901;
    public static final int indicator_bg_bottom = 2130837902;
    public static final int indicator_bg_top = 2130837903;
    public static final int indicator_bp = 2130837904;
    public static final int indicator_gallery = 2130837905;
    public static final int indicator_good_bp = 2130837906;
    public static final int indicator_grallery_act = 2130837907;
    public static final int indicator_grallery_nor = 2130837908;
    public static final int indicator_nor = 2130837909;
    public static final int indicator_weight = 2130837910;
    /**
     * Each constant here is a compile-time constant with its own value, so any group of them, such
     * as these three interact_select_ names at 2130837911 to 2130837913, can serve as case labels
     * in one switch without a duplicate-label error.
     */
    public static final int interact_select_comment = 2130837911;
    public static final int interact_select_like = 2130837912;
    public static final int interact_select_related = 2130837913;
    public static final int item_click_bg = 2130837914;
    public static final int item_gray_white = 2130837915;
    public static final int item_grid_header_arrow_icon = 2130837916;
    public static final int item_info_header_share_icon = 2130837917;
    public static final int jiankao_kitchen = 2130837918;
    public static final int jinzhud = 2130837919;
    public static final int k1 = 2130837920;
    public static final int k2 = 2130837921;
    public static final int k3 = 2130837922;
    public static final int k4 = 2130837923;
    public static final int kai = 2130837924;
    public static final int kaishud = 2130837925;
    public static final int kakalib_scan_ray = 2130837926;
    public static final int kitchen_bg_heal_z = 2130837927;
    public static final int kitchen_bg_ov_b = 2130837928;
    public static final int kitchen_bg_ov_btn = 2130837929;
    public static final int kitchen_bg_ov_z = 2130837930;
    public static final int kitchen_bg_run = 2130837931;
    public static final int kitchen_icon_01 = 2130837932;
    public static final int kitchen_icon_01_1 = 2130837933;
    public static final int kitchen_icon_07 = 2130837934;
    public static final int kitchen_icon_07_4 = 2130837935;
    /**
     * kitchen_ov_off and kitchen_ov_on are 2130837936 and 2130837937, and kitchen_switch_off and
     * kitchen_switch_on are 2130837938 and 2130837939, so in each pair on is off + 1.
     * kitchen_switchoff2 and kitchen_switchon2 follow at 2130837940 and 2130837941, in the same
     * order.
     */
    public static final int kitchen_ov_off = 2130837936;
    public static final int kitchen_ov_on = 2130837937;
    public static final int kitchen_switch_off = 2130837938;
    public static final int kitchen_switch_on = 2130837939;
    public static final int kitchen_switchoff2 = 2130837940;
    public static final int kitchen_switchon2 = 2130837941;
    public static final int kitchen_temp_bg = 2130837942;
    public static final int kitchen_temp_icon = 2130837943;
    public static final int kk1 = 2130837944;
    public static final int kk2 = 2130837945;
    public static final int kk3 = 2130837946;
    public static final int kk4 = 2130837947;
    public static final int kuaizhud = 2130837948;
    public static final int light_blue_point = 2130837949;
    public static final int line = 2130837950;
    public static final int line_grayyellow_bg = 2130837951;
    public static final int line_register = 2130837952;
    public static final int line_yellow_bg = 2130837953;
    public static final int linechart_bg = 2130837954;
    public static final int list_item_selector = 2130837955;
    public static final int listitem_20percentwhitebg = 2130837956;
    /**
     * loading sits at 2130837957 and loading_anima1 to loading_anima3 follow at 2130837958 to
     * 2130837960, so adding n to loading gives loading_anima(n) for n from 1 to 3, while n = 0
     * gives loading itself.
     */
    public static final int loading = 2130837957;
    public static final int loading_anima1 = 2130837958;
    public static final int loading_anima2 = 2130837959;
    public static final int loading_anima3 = 2130837960;
    public static final int login_clear_x = 2130837961;
    /**
     * The logo_ run holds 40 adjacent constants, 2130837962 to 2130838001, in character order of
     * the text after the prefix; the next value, 2130838002, already belongs to md_back_off.
     */
    public static final int logo_alipay = 2130837962;
    public static final int logo_bluetooth = 2130837963;
    public static final int logo_douban = 2130837964;
    public static final int logo_dropbox = 2130837965;
    public static final int logo_email = 2130837966;
    public static final int logo_evernote = 2130837967;
    public static final int logo_facebook = 2130837968;
    public static final int logo_facebookmessenger = 2130837969;
    public static final int logo_flickr = 2130837970;
    public static final int logo_foursquare = 2130837971;
    public static final int logo_googleplus = 2130837972;
    public static final int logo_instagram = 2130837973;
    public static final int logo_instapaper = 2130837974;
    public static final int logo_kaixin = 2130837975;
    public static final int logo_kakaostory = 2130837976;
    public static final int logo_kakaotalk = 2130837977;
    public static final int logo_laiwang = 2130837978;
    public static final int logo_laiwangmoments = 2130837979;
    public static final int logo_line = 2130837980;
    public static final int logo_linkedin = 2130837981;
    public static final int logo_mingdao = 2130837982;
    public static final int logo_pinterest = 2130837983;
    public static final int logo_pocket = 2130837984;
    public static final int logo_qq = 2130837985;
    public static final int logo_qzone = 2130837986;
    public static final int logo_renren = 2130837987;
    public static final int logo_shortmessage = 2130837988;
    public static final int logo_sinaweibo = 2130837989;
    public static final int logo_sohusuishenkan = 2130837990;
    public static final int logo_tencentweibo = 2130837991;
    public static final int logo_tumblr = 2130837992;
    public static final int logo_twitter = 2130837993;
    public static final int logo_vkontakte = 2130837994;
    public static final int logo_wechat = 2130837995;
    public static final int logo_wechatfavorite = 2130837996;
    public static final int logo_wechatmoments = 2130837997;
    public static final int logo_whatsapp = 2130837998;
    public static final int logo_yixin = 2130837999;
    public static final int logo_yixinmoments = 2130838000;
    public static final int logo_youdao = 2130838001;
    /**
     * md_back_off and md_back_on are 2130838002 and 2130838003. The five switch-thumb names after
     * them fill 2130838004 to 2130838008, ordered disable, off_normal, off_pressed, on_normal,
     * on_pressed, and md_thumb ends the group at 2130838009.
     */
    public static final int md_back_off = 2130838002;
    public static final int md_back_on = 2130838003;
    public static final int md_switch_thumb_disable = 2130838004;
    public static final int md_switch_thumb_off_normal = 2130838005;
    public static final int md_switch_thumb_off_pressed = 2130838006;
    public static final int md_switch_thumb_on_normal = 2130838007;
    public static final int md_switch_thumb_on_pressed = 2130838008;
    public static final int md_thumb = 2130838009;
    public static final int mendun_kitchen = 2130838010;
    public static final int mengjud = 2130838011;
    public static final int nav_btn_back = 2130838012;
    public static final int nav_logo = 2130838013;
    public static final int navi_interact_right = 2130838014;
    public static final int network_error = 2130838015;
    public static final int nothing = 2130838016;
    public static final int overscroll_edge = 2130838017;
    public static final int overscroll_glow = 2130838018;
    public static final int pin = 2130838019;
    public static final int pot_huacha1 = 2130838020;
    public static final int pot_huacha2 = 2130838021;
    public static final int pot_kaishui1 = 2130838022;
    public static final int pot_kaishui2 = 2130838023;
    public static final int pot_tangzhou1 = 2130838024;
    public static final int pot_yaoshan1 = 2130838025;
    public static final int pot_yun = 2130838026;
    public static final int pot_zhumian1 = 2130838027;
    public static final int pot_zhumina2 = 2130838028;
    public static final int profile_refresh_prompt_bg = 2130838029;
    public static final int profile_refresh_up_arrow_icon = 2130838030;
    public static final int progress = 2130838031;
    public static final int radio_button_leftbg = 2130838032;
    public static final int radio_button_midbg = 2130838033;
    public static final int radio_button_rightbg = 2130838034;
    public static final int radio_button_text_color = 2130838035;
    public static final int radio_skineye_bg = 2130838036;
    public static final int radio_skinface_bg = 2130838037;
    public static final int radio_skinhand_bg = 2130838038;
    public static final int radio_skintxt_bg = 2130838039;
    public static final int reifand = 2130838040;
    public static final int ricecookefifen = 2130838041;
    public static final int ricecookerrg = 2130838042;
    public static final int ricecookeswitch = 2130838043;
    public static final int ricecookeswitch2 = 2130838044;
    public static final int right_sorrow = 2130838045;
    public static final int ruler_wheelbg = 2130838046;
    public static final int selector_tabtext = 2130838047;
    public static final int setbar_bg = 2130838048;
    public static final int setting_icon = 2130838049;
    public static final int shangkaod = 2130838050;
    public static final int shangxiakaod = 2130838051;
    public static final int shaochao_kitchen = 2130838052;
    public static final int shape_star_selected = 2130838053;
    public static final int shape_star_unselected = 2130838054;
    public static final int shape_stroke_gray = 2130838055;
    public static final int share_icon = 2130838056;
    public static final int shopping_cart_act_logo_a = 2130838057;
    public static final int shopping_cart_body_bg_05 = 2130838058;
    public static final int shopping_cart_body_dotted_line = 2130838059;
    public static final int shuangnaid = 2130838060;
    public static final int skyblue_actionbar_back_btn = 2130838061;
    public static final int skyblue_actionbar_ok_btn = 2130838062;
    public static final int skyblue_editpage_bg = 2130838063;
    public static final int skyblue_editpage_close = 2130838064;
    public static final int skyblue_editpage_divider = 2130838065;
    public static final int skyblue_editpage_image_bg = 2130838066;
    public static final int skyblue_editpage_image_remove = 2130838067;
    /**
     * The skyblue_logo_ names come in 42 pairs filling the 84 values 2130838068 to 2130838151,
     * each base name followed directly by its _checked form. For any base value b, its _checked
     * value is b + 1 and the next base is b + 2; for example skyblue_logo_email is 2130838078 and
     * skyblue_logo_email_checked is 2130838079.
     */
    public static final int skyblue_logo_alipayshare = 2130838068;
    public static final int skyblue_logo_alipayshare_checked = 2130838069;
    public static final int skyblue_logo_baidutieba = 2130838070;
    public static final int skyblue_logo_baidutieba_checked = 2130838071;
    public static final int skyblue_logo_bluetooth = 2130838072;
    public static final int skyblue_logo_bluetooth_checked = 2130838073;
    public static final int skyblue_logo_douban = 2130838074;
    public static final int skyblue_logo_douban_checked = 2130838075;
    public static final int skyblue_logo_dropbox = 2130838076;
    public static final int skyblue_logo_dropbox_checked = 2130838077;
    public static final int skyblue_logo_email = 2130838078;
    public static final int skyblue_logo_email_checked = 2130838079;
    public static final int skyblue_logo_evernote = 2130838080;
    public static final int skyblue_logo_evernote_checked = 2130838081;
    public static final int skyblue_logo_facebook = 2130838082;
    public static final int skyblue_logo_facebook_checked = 2130838083;
    public static final int skyblue_logo_facebookmessenger = 2130838084;
    public static final int skyblue_logo_facebookmessenger_checked = 2130838085;
    public static final int skyblue_logo_flickr = 2130838086;
    public static final int skyblue_logo_flickr_checked = 2130838087;
    public static final int skyblue_logo_foursquare = 2130838088;
    public static final int skyblue_logo_foursquare_checked = 2130838089;
    public static final int skyblue_logo_googleplus = 2130838090;
    public static final int skyblue_logo_googleplus_checked = 2130838091;
    public static final int skyblue_logo_instagram = 2130838092;
    public static final int skyblue_logo_instagram_checked = 2130838093;
    public static final int skyblue_logo_instapaper = 2130838094;
    public static final int skyblue_logo_instapaper_checked = 2130838095;
    public static final int skyblue_logo_kaixin = 2130838096;
    public static final int skyblue_logo_kaixin_checked = 2130838097;
    public static final int skyblue_logo_kakaostory = 2130838098;
    public static final int skyblue_logo_kakaostory_checked = 2130838099;
    public static final int skyblue_logo_kakaotalk = 2130838100;
    public static final int skyblue_logo_kakaotalk_checked = 2130838101;
    public static final int skyblue_logo_laiwangmoments = 2130838102;
    public static final int skyblue_logo_laiwangmoments_checked = 2130838103;
    public static final int skyblue_logo_line = 2130838104;
    public static final int skyblue_logo_line_checked = 2130838105;
    public static final int skyblue_logo_linkedin = 2130838106;
    public static final int skyblue_logo_linkedin_checked = 2130838107;
    public static final int skyblue_logo_mingdao = 2130838108;
    public static final int skyblue_logo_mingdao_checked = 2130838109;
    public static final int skyblue_logo_neteasemicroblog = 2130838110;
    public static final int skyblue_logo_neteasemicroblog_checked = 2130838111;
    public static final int skyblue_logo_pinterest = 2130838112;
    public static final int skyblue_logo_pinterest_checked = 2130838113;
    public static final int skyblue_logo_pocket = 2130838114;
    public static final int skyblue_logo_pocket_checked = 2130838115;
    public static final int skyblue_logo_qq = 2130838116;
    public static final int skyblue_logo_qq_checked = 2130838117;
    public static final int skyblue_logo_qzone = 2130838118;
    public static final int skyblue_logo_qzone_checked = 2130838119;
    public static final int skyblue_logo_renren = 2130838120;
    public static final int skyblue_logo_renren_checked = 2130838121;
    public static final int skyblue_logo_shortmessage = 2130838122;
    public static final int skyblue_logo_shortmessage_checked = 2130838123;
    public static final int skyblue_logo_sinaweibo = 2130838124;
    public static final int skyblue_logo_sinaweibo_checked = 2130838125;
    public static final int skyblue_logo_sohumicroblog = 2130838126;
    public static final int skyblue_logo_sohumicroblog_checked = 2130838127;
    public static final int skyblue_logo_sohusuishenkan = 2130838128;
    public static final int skyblue_logo_sohusuishenkan_checked = 2130838129;
    public static final int skyblue_logo_tencentweibo = 2130838130;
    public static final int skyblue_logo_tencentweibo_checked = 2130838131;
    public static final int skyblue_logo_tumblr = 2130838132;
    public static final int skyblue_logo_tumblr_checked = 2130838133;
    public static final int skyblue_logo_twitter = 2130838134;
    public static final int skyblue_logo_twitter_checked = 2130838135;
    public static final int skyblue_logo_vkontakte = 2130838136;
    public static final int skyblue_logo_vkontakte_checked = 2130838137;
    public static final int skyblue_logo_wechat = 2130838138;
    public static final int skyblue_logo_wechat_checked = 2130838139;
    public static final int skyblue_logo_wechatfavorite = 2130838140;
    public static final int skyblue_logo_wechatfavorite_checked = 2130838141;
    public static final int skyblue_logo_wechatmoments = 2130838142;
    public static final int skyblue_logo_wechatmoments_checked = 2130838143;
    public static final int skyblue_logo_whatsapp = 2130838144;
    public static final int skyblue_logo_whatsapp_checked = 2130838145;
    public static final int skyblue_logo_yixin = 2130838146;
    public static final int skyblue_logo_yixin_checked = 2130838147;
    public static final int skyblue_logo_yixinmoments = 2130838148;
    public static final int skyblue_logo_yixinmoments_checked = 2130838149;
    public static final int skyblue_logo_youdao = 2130838150;
    public static final int skyblue_logo_youdao_checked = 2130838151;
    /**
     * The five skyblue_platform_ names take 2130838152 to 2130838156; _checked_disabled follows
     * _checked, and _list_item_selected follows _list_item because a name that is a prefix of
     * another sorts first.
     */
    public static final int skyblue_platform_checked = 2130838152;
    public static final int skyblue_platform_checked_disabled = 2130838153;
    public static final int skyblue_platform_list_item = 2130838154;
    public static final int skyblue_platform_list_item_selected = 2130838155;
    public static final int skyblue_platform_list_selector = 2130838156;
    /**
     * The 28 constants starting here share one prefix and fill 2130838157 to 2130838184, ordered
     * by the text after that prefix.
     */
    public static final int ssdk_auth_title_back = 2130838157;
    public static final int ssdk_back_arr = 2130838158;
    public static final int ssdk_logo = 2130838159;
    public static final int ssdk_oks_ptr_ptr = 2130838160;
    public static final int ssdk_oks_shake_to_share_back = 2130838161;
    public static final int ssdk_oks_yaoyiyao = 2130838162;
    public static final int ssdk_recomm_back = 2130838163;
    public static final int ssdk_recomm_btn_bg = 2130838164;
    public static final int ssdk_recomm_def_ad_image = 2130838165;
    public static final int ssdk_recomm_def_app_image = 2130838166;
    public static final int ssdk_recomm_def_app_logo = 2130838167;
    public static final int ssdk_recomm_def_avatar = 2130838168;
    public static final int ssdk_recomm_def_plat_logo = 2130838169;
    public static final int ssdk_recomm_download_app = 2130838170;
    public static final int ssdk_recomm_friends_share_msg = 2130838171;
    public static final int ssdk_recomm_list_item_back = 2130838172;
    public static final int ssdk_recomm_list_item_back_bottom = 2130838173;
    public static final int ssdk_recomm_list_item_back_top = 2130838174;
    public static final int ssdk_recomm_list_item_mask = 2130838175;
    public static final int ssdk_recomm_plats_less = 2130838176;
    public static final int ssdk_recomm_plats_more = 2130838177;
    public static final int ssdk_recomm_result_back = 2130838178;
    /**
     * The share-result names come in cn and en pairs at 2130838179 to 2130838182: fail_cn,
     * fail_en, success_cn, success_en. Within each pair the en value is the cn value + 1, and the
     * success pair starts 2 after the fail pair.
     */
    public static final int ssdk_recomm_share_fail_cn = 2130838179;
    public static final int ssdk_recomm_share_fail_en = 2130838180;
    public static final int ssdk_recomm_share_success_cn = 2130838181;
    public static final int ssdk_recomm_share_success_en = 2130838182;
    public static final int ssdk_recomm_title_back = 2130838183;
    public static final int ssdk_title_div = 2130838184;
    public static final int start_play = 2130838185;
    public static final int sticky_shadow_default = 2130838186;
    public static final int swichoff_kitchen = 2130838187;
    public static final int switch_kitchen = 2130838188;
    public static final int switchon_kitchen = 2130838189;
    public static final int tab_indicator = 2130838190;
    public static final int tab_select = 2130838191;
    public static final int tab_select_line = 2130838192;
    public static final int tangzhud = 2130838193;
    public static final int text_withe_select = 2130838194;
    public static final int textbg_select = 2130838195;
    public static final int thumb_bar = 2130838196;
    public static final int thumb_dn = 2130838197;
    public static final int tijind = 2130838198;
    public static final int title_back = 2130838199;
    public static final int title_shadow = 2130838200;
    public static final int toast_bg = 2130838201;
    public static final int transparent_bg_selector = 2130838202;
    public static final int tuitional_bg1 = 2130838203;
    public static final int tuitional_bg2 = 2130838204;
    public static final int tuitional_bg3 = 2130838205;
    public static final int tuitional_bg4 = 2130838206;
    public static final int tuoyua = 2130838207;
    /**
     * The 22 constants from here through the wifi_disable name share one prefix and fill
     * 2130838208 to 2130838229. The btn_check names come before the button_ names because t (code
     * 116) sorts before u (code 117) at the fourth letter.
     */
    public static final int umeng_common_gradient_orange = 2130838208;
    public static final int umeng_common_gradient_red = 2130838209;
    public static final int umeng_update_btn_check_off_focused_holo_light = 2130838210;
    public static final int umeng_update_btn_check_off_holo_light = 2130838211;
    public static final int umeng_update_btn_check_off_pressed_holo_light = 2130838212;
    public static final int umeng_update_btn_check_on_focused_holo_light = 2130838213;
    public static final int umeng_update_btn_check_on_holo_light = 2130838214;
    public static final int umeng_update_btn_check_on_pressed_holo_light = 2130838215;
    public static final int umeng_update_button_cancel_bg_focused = 2130838216;
    public static final int umeng_update_button_cancel_bg_normal = 2130838217;
    public static final int umeng_update_button_cancel_bg_selector = 2130838218;
    public static final int umeng_update_button_cancel_bg_tap = 2130838219;
    public static final int umeng_update_button_check_selector = 2130838220;
    public static final int umeng_update_button_close_bg_selector = 2130838221;
    public static final int umeng_update_button_ok_bg_focused = 2130838222;
    public static final int umeng_update_button_ok_bg_normal = 2130838223;
    public static final int umeng_update_button_ok_bg_selector = 2130838224;
    public static final int umeng_update_button_ok_bg_tap = 2130838225;
    public static final int umeng_update_close_bg_normal = 2130838226;
    public static final int umeng_update_close_bg_tap = 2130838227;
    public static final int umeng_update_dialog_bg = 2130838228;
    public static final int umeng_update_wifi_disable = 2130838229;
    public static final int unread_redpot = 2130838230;
    public static final int uploadimg_bg = 2130838231;
    /**
     * The seven constants from here take 2130838232 to 2130838238: one tab_indicator, then three
     * selected states and three unselected states, each set ordered focused, plain, pressed.
     */
    public static final int vpi__tab_indicator = 2130838232;
    public static final int vpi__tab_selected_focused_holo = 2130838233;
    public static final int vpi__tab_selected_holo = 2130838234;
    public static final int vpi__tab_selected_pressed_holo = 2130838235;
    public static final int vpi__tab_unselected_focused_holo = 2130838236;
    public static final int vpi__tab_unselected_holo = 2130838237;
    public static final int vpi__tab_unselected_pressed_holo = 2130838238;
    public static final int watercup_synchro_data = 2130838239;
    public static final int wbl = 2130838240;
    public static final int wbl2 = 2130838241;
    /**
     * The nine constants from here form three triples of base, _focus and _selector, for left,
     * right and save in that order: 2130838242 to 2130838244, 2130838245 to 2130838247 and
     * 2130838248 to 2130838250. The _focus value is base + 1, the _selector value is base + 2, and
     * each triple starts 3 after the one before it.
     */
    public static final int weibo_datu_left = 2130838242;
    public static final int weibo_datu_left_focus = 2130838243;
    public static final int weibo_datu_left_selector = 2130838244;
    public static final int weibo_datu_right = 2130838245;
    public static final int weibo_datu_right_focus = 2130838246;
    public static final int weibo_datu_right_selector = 2130838247;
    public static final int weibo_datu_save = 2130838248;
    public static final int weibo_datu_save_focus = 2130838249;
    public static final int weibo_datu_save_selector = 2130838250;
    public static final int weight_radiob_txt_color = 2130838251;
    public static final int weight_radiobuttonbg = 2130838252;
    public static final int wheel_bg = 2130838253;
    public static final int wheel_select = 2130838254;
    public static final int wheel_val = 2130838255;
    public static final int wheel_val_time = 2130838256;
    public static final int white_bg_with_stroke = 2130838257;
    public static final int white_grayborder_bg = 2130838258;
    public static final int xiakaod = 2130838259;
    public static final int xlistview_arrow = 2130838260;
    public static final int yaoshand = 2130838261;
    public static final int yellow_bg_with_corners = 2130838262;
    public static final int ymw_btn_start = 2130838263;
    public static final int ymw_operation_act = 2130838264;
    public static final int ymw_operation_disable = 2130838265;
    /**
     * ymwcooker_01 to ymwcooker_20 fill 2130838266 to 2130838285, so ymwcooker_01 + n gives suffix
     * n + 1 for n from 0 to 19. These names sort in numeric order only because every suffix has
     * two digits; a three-digit suffix would break that match.
     */
    public static final int ymwcooker_01 = 2130838266;
    public static final int ymwcooker_02 = 2130838267;
    public static final int ymwcooker_03 = 2130838268;
    public static final int ymwcooker_04 = 2130838269;
    public static final int ymwcooker_05 = 2130838270;
    public static final int ymwcooker_06 = 2130838271;
    public static final int ymwcooker_07 = 2130838272;
    public static final int ymwcooker_08 = 2130838273;
    public static final int ymwcooker_09 = 2130838274;
    public static final int ymwcooker_10 = 2130838275;
    public static final int ymwcooker_11 = 2130838276;
    public static final int ymwcooker_12 = 2130838277;
    public static final int ymwcooker_13 = 2130838278;
    public static final int ymwcooker_14 = 2130838279;
    public static final int ymwcooker_15 = 2130838280;
    public static final int ymwcooker_16 = 2130838281;
    public static final int ymwcooker_17 = 2130838282;
    public static final int ymwcooker_18 = 2130838283;
    public static final int ymwcooker_19 = 2130838284;
    public static final int ymwcooker_20 = 2130838285;
    public static final int ymwcooker_radio_txtbg = 2130838286;
    public static final int ymwcooker_radiobg = 2130838287;
    /**
     * ymwcooker_runingbg_01 to _20 fill 2130838288 to 2130838307. Each equals the ymwcooker_
     * constant with the same suffix plus 22, for example 2130838266 + 22 = 2130838288 for suffix
     * 01 and 2130838285 + 22 = 2130838307 for suffix 20, because two radio names sit between the
     * two runs.
     */
    public static final int ymwcooker_runingbg_01 = 2130838288;
    public static final int ymwcooker_runingbg_02 = 2130838289;
    public static final int ymwcooker_runingbg_03 = 2130838290;
    public static final int ymwcooker_runingbg_04 = 2130838291;
    public static final int ymwcooker_runingbg_05 = 2130838292;
    public static final int ymwcooker_runingbg_06 = 2130838293;
    public static final int ymwcooker_runingbg_07 = 2130838294;
    public static final int ymwcooker_runingbg_08 = 2130838295;
    public static final int ymwcooker_runingbg_09 = 2130838296;
    public static final int ymwcooker_runingbg_10 = 2130838297;
    public static final int ymwcooker_runingbg_11 = 2130838298;
    public static final int ymwcooker_runingbg_12 = 2130838299;
    public static final int ymwcooker_runingbg_13 = 2130838300;
    public static final int ymwcooker_runingbg_14 = 2130838301;
    public static final int ymwcooker_runingbg_15 = 2130838302;
    public static final int ymwcooker_runingbg_16 = 2130838303;
    public static final int ymwcooker_runingbg_17 = 2130838304;
    public static final int ymwcooker_runingbg_18 = 2130838305;
    public static final int ymwcooker_runingbg_19 = 2130838306;
    public static final int ymwcooker_runingbg_20 = 2130838307;
    public static final int youzha_kitchen = 2130838308;
    public static final int yuanweidund = 2130838309;
    /**
     * The z_btn_ names (2130838310 to 2130838316) run hb, jinzhu, mengju, sn, tiji, ywd, zjr, so
     * mengju is third here. In the bz group, the doubled underscore puts bz__btn_mengju first. An
     * offset from the start of one group therefore does not name the same suffix in the other. The
     * two groups also differ in spelling, tiji here and tinji there.
     */
    public static final int z_btn_hb = 2130838310;
    public static final int z_btn_jinzhu = 2130838311;
    public static final int z_btn_mengju = 2130838312;
    public static final int z_btn_sn = 2130838313;
    public static final int z_btn_tiji = 2130838314;
    public static final int z_btn_ywd = 2130838315;
    public static final int z_btn_zjr = 2130838316;
    public static final int z_dianfanbao = 2130838317;
    public static final int z_search = 2130838318;
    public static final int zaijiarend = 2130838319;
    public static final int zhenzhud = 2130838320;
    public static final int zhufand = 2130838321;
    public static final int zhumiand = 2130838322;
    /**
     * The strict character order that runs from the first field through zhumiand restarts at
     * choose_item_press_color. The last six names are in order only among themselves, at
     * 2130838323 to 2130838328, so a sorted position among all the names no longer predicts a
     * value: color_a is 2130838324, although it would sort before deyi_ names that have smaller
     * values.
     */
    public static final int choose_item_press_color = 2130838323;
    public static final int color_a = 2130838324;
    public static final int color_b = 2130838325;
    public static final int color_p = 2130838326;
    public static final int color_w = 2130838327;
    /**
     * This is the largest value, 2130838328. Integer.MAX_VALUE is 2147483647, so int arithmetic on
     * these constants has 2147483647 - 2130838328 = 16645319 of headroom before overflow, far more
     * than the 825 values used.
     */
    public static final int list_item_selected = 2130838328;

    /**
     * The empty public constructor only lets instances be made. They hold no state of their own,
     * and every field is static, so callers read the constants through the class name and never
     * need an instance.
     */
    public R$drawable() {
    }
}
