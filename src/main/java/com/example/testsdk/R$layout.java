/*
 * Assigns each layout entry an int identifier as a compile-time constant, so any class reading one
 * has the literal copied in by the compiler and must be recompiled if the value changes. Values
 * increase down the alphabetical list but are not contiguous: detail_list_item is 2130903082 and
 * the next entry, dialog_cooking, jumps to 2130903222. No identifier can therefore be derived from
 * another by a fixed offset.
 */
package com.example.testsdk;

public final class R$layout {
    /**
     * These names are spelled acticity and coook, and each is a separate field from the activity_
     * entries, so references must use the spelling exactly as written.
     */
    public static final int acticity_healthpot_coook = 2130903040;
    public static final int acticity_lingfeng_coook = 2130903041;
    public static final int activity_cook_step = 2130903042;
    public static final int activity_detail = 2130903043;
    public static final int activity_device_disable = 2130903044;
    public static final int activity_device_popwin = 2130903045;
    public static final int activity_haiercooking = 2130903046;
    public static final int activity_healthpot = 2130903047;
    public static final int activity_lingfeng_cook_dialog = 2130903050;
    public static final int activity_lingfeng_cook_dialog2 = 2130903051;
    public static final int activity_lingfeng_pressurecooker = 2130903052;
    public static final int activity_mlayout = 2130903054;
    public static final int activity_ovenfun_dialog = 2130903056;
    public static final int activity_qr_scan = 2130903057;
    public static final int activity_ricecooker = 2130903058;
    public static final int activity_sauter = 2130903059;
    public static final int activity_sauter_job = 2130903060;
    public static final int activity_search = 2130903061;
    public static final int detail_footer = 2130903079;
    public static final int detail_header = 2130903080;
    public static final int detail_ingredient_item = 2130903081;
    public static final int detail_list_item = 2130903082;
    public static final int dialog_cooking = 2130903222;
    public static final int dialog_cooking_oven = 2130903223;
    public static final int dialog_disconnect = 2130903224;
    public static final int dialog_layout = 2130903225;
    public static final int dialog_qr_code = 2130903226;
    public static final int dialog_wait = 2130903227;
    public static final int item_cook_step = 2130903240;
    /**
     * The three list_footer_ entries take consecutive values 2130903245 to 2130903247.
     */
    public static final int list_footer_btn = 2130903245;
    public static final int list_footer_empty = 2130903246;
    public static final int list_footer_progress = 2130903247;
    /**
     * more_popup_dialog, more_popup_dialog2 and more_popup_dialog3 take 2130903253 to 2130903255,
     * and the person_info variant follows at 2130903256.
     */
    public static final int more_popup_dialog = 2130903253;
    public static final int more_popup_dialog2 = 2130903254;
    public static final int more_popup_dialog3 = 2130903255;
    public static final int more_popup_dialog_person_info = 2130903256;
    public static final int oven_function_main = 2130903259;
    public static final int ricecooker_item = 2130903272;
    public static final int search_list_item = 2130903273;
    public static final int styles = 2130903281;
    public static final int synchronous_menu_item = 2130903282;
}
