/*
 * Maps each string resource name to the int ID that Android uses to fetch its text, as in
 * Context.getString(R$string.app_name) or a TextView.setText call given an ID. The class has no
 * methods and no mutable state. Every field is a static final int set from a literal, so the Java
 * compiler copies the number into each class that reads it, and a reader built against an older
 * copy keeps the older number until it is rebuilt. Because they are constant expressions, the
 * fields can also serve as case labels in a switch over a resource ID.
 */
package com.quabetix.deyi;

/**
 * Fields are sorted by name, uppercase first, not by value, so neighbouring lines need not hold
 * neighbouring numbers. For example, alipay at 2131099648 is the smallest value here, yet it
 * follows UMAppUpdate at 2131099756. All values fall between 2131099648 and 2131099849.
 */
public final class R$string {
    /**
     * The UM-prefixed entries from here to UMUpdateTitle form one consecutive run, 2131099756
     * through 2131099768, which is thirteen IDs in name order.
     */
    public static final int UMAppUpdate = 2131099756;
    public static final int UMBreak_Network = 2131099757;
    public static final int UMDialog_InstallAPK = 2131099758;
    public static final int UMGprsCondition = 2131099759;
    public static final int UMIgnore = 2131099760;
    public static final int UMNewVersion = 2131099761;
    public static final int UMNotNow = 2131099762;
    public static final int UMTargetSize = 2131099763;
    public static final int UMToast_IsUpdating = 2131099764;
    public static final int UMUpdateContent = 2131099765;
    public static final int UMUpdateNow = 2131099766;
    public static final int UMUpdateSize = 2131099767;
    public static final int UMUpdateTitle = 2131099768;
    /**
     * From about_company_desc at 2131099769 on, the entries of the higher run that follow the UM
     * block count upward in name order, apart from the lower-run names mixed in among them.
     */
    public static final int about_company_desc = 2131099769;
    public static final int about_contact_phone = 2131099770;
    public static final int action_settings = 2131099771;
    /**
     * again_exit (2131099772) and exit_again (2131099787) are two separate IDs. A caller shows
     * whichever text sits behind the field it names, so merging or renaming either one means
     * updating every reader.
     */
    public static final int again_exit = 2131099772;
    /**
     * alipay belongs to the lower run, 2131099648 to 2131099748. That run also holds service names
     * such as qq and wechat, their _client_inavailable partners and much of the sharing text,
     * which is why its entries sit among higher-valued neighbours in this listing.
     */
    public static final int alipay = 2131099648;
    /**
     * Here a name and its _client_inavailable partner have consecutive values, 2131099648 and
     * 2131099649, as do qq (2131099691) and qq_client_inavailable (2131099692). Callers should
     * still name the partner field rather than add one to the base ID, since nothing in this class
     * fixes that spacing.
     */
    public static final int alipay_client_inavailable = 2131099649;
    public static final int app_name = 2131099773;
    public static final int baidutieba = 2131099774;
    public static final int baidutieba_client_inavailable = 2131099775;
    public static final int bluetooth = 2131099650;
    /**
     * cancel is one of several cancel labels with distinct IDs: dialog_cancel is 2131099781,
     * pickerview_cancel is 2131099814 and umeng_common_action_cancel is 2131099832. Swapping one
     * field for another can therefore change the text shown.
     */
    public static final int cancel = 2131099651;
    /**
     * crash_log_analysis (2131099776) is followed by the four debughome_ entries at 2131099777 to
     * 2131099780, one apart in name order.
     */
    public static final int crash_log_analysis = 2131099776;
    public static final int debughome_activity = 2131099777;
    public static final int debughome_crashlog = 2131099778;
    public static final int debughome_floatingwindow = 2131099779;
    public static final int debughome_log = 2131099780;
    /**
     * dialog_cancel, dialog_ensure, dialog_message and dialog_title hold 2131099781 to 2131099784,
     * in that order.
     */
    public static final int dialog_cancel = 2131099781;
    public static final int dialog_ensure = 2131099782;
    public static final int dialog_message = 2131099783;
    public static final int dialog_title = 2131099784;
    public static final int douban = 2131099652;
    public static final int dropbox = 2131099653;
    public static final int email = 2131099654;
    /**
     * error_generic and error_network are adjacent IDs, 2131099785 and 2131099786, but they are
     * still separate resources, and each must be named on its own.
     */
    public static final int error_generic = 2131099785;
    public static final int error_network = 2131099786;
    public static final int evernote = 2131099655;
    public static final int exit_again = 2131099787;
    public static final int exit_debug_mode = 2131099788;
    public static final int express_logistics = 2131099789;
    public static final int facebook = 2131099656;
    public static final int facebookmessenger = 2131099657;
    public static final int finish = 2131099658;
    public static final int flickr = 2131099659;
    /**
     * The six floatView_ entries hold 2131099790 through 2131099795 in name order.
     */
    public static final int floatView_2g = 2131099790;
    public static final int floatView_3g = 2131099791;
    public static final int floatView_cancel2g = 2131099792;
    public static final int floatView_cancel3g = 2131099793;
    public static final int floatView_floatingwindowclose = 2131099794;
    public static final int floatView_floatingwindowopen = 2131099795;
    public static final int foursquare = 2131099660;
    public static final int google_plus_client_inavailable = 2131099661;
    public static final int googleplus = 2131099662;
    public static final int hello_world = 2131099796;
    public static final int instagram = 2131099663;
    public static final int instagram_client_inavailable = 2131099664;
    public static final int instapager_email_or_password_incorrect = 2131099665;
    public static final int instapager_login_html = 2131099797;
    public static final int instapaper = 2131099666;
    public static final int instapaper_email = 2131099667;
    public static final int instapaper_login = 2131099668;
    public static final int instapaper_logining = 2131099669;
    public static final int instapaper_pwd = 2131099670;
    public static final int kaixin = 2131099671;
    public static final int kakaostory = 2131099672;
    public static final int kakaostory_client_inavailable = 2131099673;
    public static final int kakaotalk = 2131099674;
    public static final int kakaotalk_client_inavailable = 2131099675;
    public static final int laiwang = 2131099676;
    public static final int laiwang_client_inavailable = 2131099677;
    public static final int laiwangmoments = 2131099678;
    public static final int life_cycle = 2131099798;
    public static final int lifecycle_all = 2131099799;
    public static final int lifecycle_frontdeskoperation = 2131099800;
    public static final int lifecycle_visible = 2131099801;
    public static final int line = 2131099679;
    public static final int line_client_inavailable = 2131099680;
    public static final int linkedin = 2131099681;
    public static final int list_friends = 2131099682;
    public static final int location_faild = 2131099802;
    public static final int map = 2131099803;
    /**
     * The memorymessageactivity_ entries hold 2131099804 to 2131099810, one apart in name order.
     */
    public static final int memorymessageactivity_freeram = 2131099804;
    public static final int memorymessageactivity_id = 2131099805;
    public static final int memorymessageactivity_lowram = 2131099806;
    public static final int memorymessageactivity_mem = 2131099807;
    public static final int memorymessageactivity_process = 2131099808;
    public static final int memorymessageactivity_rate = 2131099809;
    public static final int memorymessageactivity_uid = 2131099810;
    public static final int memorymessagemctivity_motalram = 2131099811;
    public static final int mingdao = 2131099683;
    public static final int mingdao_share_content = 2131099684;
    public static final int multi_share = 2131099685;
    public static final int navigation = 2131099812;
    public static final int neteasemicroblog = 2131099686;
    public static final int no_sdcard = 2131099813;
    /**
     * The eight pickerview_ labels hold 2131099814 through 2131099821, so pickerview_cancel and
     * pickerview_submit sit at the two ends of that run.
     */
    public static final int pickerview_cancel = 2131099814;
    public static final int pickerview_day = 2131099815;
    public static final int pickerview_hours = 2131099816;
    public static final int pickerview_minutes = 2131099817;
    public static final int pickerview_month = 2131099818;
    public static final int pickerview_seconds = 2131099819;
    public static final int pickerview_submit = 2131099820;
    public static final int pickerview_year = 2131099821;
    public static final int pinterest = 2131099687;
    public static final int pinterest_client_inavailable = 2131099688;
    public static final int pocket = 2131099689;
    /**
     * pull_to_refresh (2131099690), refreshing (2131099694) and release_to_refresh (2131099695)
     * are in the lower run. They are separate from the pull_to_refresh_*_label IDs below
     * (2131099822 to 2131099827), so using one set leaves the other unchanged.
     */
    public static final int pull_to_refresh = 2131099690;
    public static final int pull_to_refresh_from_bottom_pull_label = 2131099822;
    public static final int pull_to_refresh_from_bottom_refreshing_label = 2131099823;
    public static final int pull_to_refresh_from_bottom_release_label = 2131099824;
    public static final int pull_to_refresh_pull_label = 2131099825;
    public static final int pull_to_refresh_refreshing_label = 2131099826;
    public static final int pull_to_refresh_release_label = 2131099827;
    public static final int qq = 2131099691;
    public static final int qq_client_inavailable = 2131099692;
    public static final int qzone = 2131099693;
    public static final int refreshing = 2131099694;
    public static final int release_to_refresh = 2131099695;
    public static final int renren = 2131099696;
    public static final int select_a_friend = 2131099697;
    public static final int select_one_plat_at_least = 2131099698;
    public static final int shake2share = 2131099699;
    public static final int share = 2131099700;
    public static final int share_app_text = 2131099828;
    public static final int share_canceled = 2131099701;
    public static final int share_completed = 2131099702;
    public static final int share_failed = 2131099703;
    public static final int share_to = 2131099704;
    public static final int share_to_baidutieba = 2131099829;
    public static final int share_to_mingdao = 2131099705;
    public static final int share_to_qq = 2131099706;
    public static final int share_to_qzone = 2131099707;
    public static final int share_to_qzone_default = 2131099708;
    public static final int sharing = 2131099709;
    public static final int shortmessage = 2131099710;
    public static final int sinaweibo = 2131099711;
    public static final int sohumicroblog = 2131099712;
    public static final int sohusuishenkan = 2131099713;
    /**
     * The seventeen ssdk_recomm_ entries hold 2131099714 through 2131099730 in name order, all
     * within the lower run.
     */
    public static final int ssdk_recomm_app_friends_title = 2131099714;
    public static final int ssdk_recomm_click_for_more = 2131099715;
    public static final int ssdk_recomm_close = 2131099716;
    public static final int ssdk_recomm_download = 2131099717;
    public static final int ssdk_recomm_friends_sharing = 2131099718;
    public static final int ssdk_recomm_share_before_date = 2131099719;
    public static final int ssdk_recomm_share_before_hour = 2131099720;
    public static final int ssdk_recomm_share_before_minute = 2131099721;
    public static final int ssdk_recomm_share_before_second = 2131099722;
    public static final int ssdk_recomm_share_completed = 2131099723;
    public static final int ssdk_recomm_share_failed = 2131099724;
    public static final int ssdk_recomm_share_msg_link = 2131099725;
    public static final int ssdk_recomm_share_share_to_another_plats = 2131099726;
    public static final int ssdk_recomm_share_to = 2131099727;
    public static final int ssdk_recomm_today_news = 2131099728;
    public static final int ssdk_recomm_view_count = 2131099729;
    public static final int ssdk_recomm_webpage_def_title = 2131099730;
    public static final int tencentweibo = 2131099731;
    public static final int title_activity_order = 2131099830;
    public static final int tmp_unit = 2131099831;
    public static final int tumblr = 2131099732;
    public static final int twitter = 2131099733;
    /**
     * The fifteen umeng_common_ entries hold 2131099832 through 2131099846. They are distinct from
     * the UM-prefixed update strings at 2131099756 to 2131099768.
     */
    public static final int umeng_common_action_cancel = 2131099832;
    public static final int umeng_common_action_continue = 2131099833;
    public static final int umeng_common_action_info_exist = 2131099834;
    public static final int umeng_common_action_pause = 2131099835;
    public static final int umeng_common_download_failed = 2131099836;
    public static final int umeng_common_download_finish = 2131099837;
    public static final int umeng_common_download_notification_prefix = 2131099838;
    public static final int umeng_common_icon = 2131099839;
    public static final int umeng_common_info_interrupt = 2131099840;
    public static final int umeng_common_network_break_alert = 2131099841;
    public static final int umeng_common_patch_finish = 2131099842;
    public static final int umeng_common_pause_notification_prefix = 2131099843;
    public static final int umeng_common_silent_download_finish = 2131099844;
    public static final int umeng_common_start_download_notification = 2131099845;
    public static final int umeng_common_start_patch_notification = 2131099846;
    public static final int use_login_button = 2131099734;
    public static final int vkontakte = 2131099735;
    public static final int watercup_plan = 2131099847;
    public static final int watercup_remind = 2131099848;
    public static final int website = 2131099736;
    public static final int wechat = 2131099737;
    public static final int wechat_client_inavailable = 2131099738;
    public static final int wechatfavorite = 2131099739;
    public static final int wechatmoments = 2131099740;
    public static final int weibo_oauth_regiseter = 2131099741;
    public static final int weibo_upload_content = 2131099742;
    /**
     * welcome holds 2131099849, the largest value in the class.
     */
    public static final int welcome = 2131099849;
    public static final int whatsapp = 2131099743;
    public static final int whatsapp_client_inavailable = 2131099744;
    /**
     * The xlistview_ footer and header hints, 2131099749 to 2131099755, have the lowest values of
     * the higher run, which then continues with the UM entries at 2131099756.
     */
    public static final int xlistview_footer_hint_nomore = 2131099749;
    public static final int xlistview_footer_hint_normal = 2131099750;
    public static final int xlistview_footer_hint_ready = 2131099751;
    public static final int xlistview_header_hint_loading = 2131099752;
    public static final int xlistview_header_hint_normal = 2131099753;
    public static final int xlistview_header_hint_ready = 2131099754;
    public static final int xlistview_header_last_time = 2131099755;
    public static final int yixin = 2131099745;
    public static final int yixin_client_inavailable = 2131099746;
    public static final int yixinmoments = 2131099747;
    public static final int youdao = 2131099748;

    /**
     * The public no-argument constructor gives an instance with no fields of its own. Every ID is
     * read through the class, as R$string.app_name, without creating an instance.
     */
    public R$string() {
    }
}
