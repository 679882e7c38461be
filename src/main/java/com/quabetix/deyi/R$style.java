/*
 * Maps each style and theme resource name to the int ID that Android resolves it by, for calls
 * such as Activity.setTheme or PopupWindow.setAnimationStyle. Each field is a static final
 * constant that the compiler copies into reading classes, and the values run from 2131165184 to
 * 2131165226.
 */
package com.quabetix.deyi;

public final class R$style {
    public static final int AnimationPreview = 2131165190;
    /**
     * AppBaseTheme (2131165184) and AppTheme (2131165191) are distinct IDs, so passing one in
     * place of the other applies a different style.
     */
    public static final int AppBaseTheme = 2131165184;
    public static final int AppTheme = 2131165191;
    public static final int ContentOverlay = 2131165192;
    public static final int CustomAlertDialogBackground = 2131165193;
    public static final int CustomIconPageIndicator = 2131165194;
    public static final int CustomTabPageIndicator = 2131165195;
    public static final int CustomTabPageIndicator_Text = 2131165196;
    public static final int ExpandTab_PopupWindowAnimation = 2131165197;
    public static final int InteractTabPageIndicator = 2131165198;
    public static final int MD = 2131165199;
    public static final int PickerUI_Center_Item = 2131165200;
    public static final int PickerUI_Far_Center_Item = 2131165201;
    public static final int PickerUI_ListView = 2131165202;
    public static final int PickerUI_Near_Center_Item = 2131165203;
    public static final int PickerUI_No_Center_Item = 2131165204;
    public static final int PickerUI_Small_Item = 2131165205;
    public static final int RadioButton = 2131165206;
    public static final int RelateTabPageIndicator = 2131165207;
    public static final int Right_PopupWindowAnimation = 2131165208;
    /**
     * Six entries hold 2131165184 to 2131165189: AppBaseTheme, StyledIndicators,
     * bp_indicator_style, customTheme, relatvieTabIndicator and weight_indicator_style. The rest
     * count up from 2131165190 in name order.
     */
    public static final int StyledIndicators = 2131165185;
    public static final int TextAppearance_TabPageIndicator = 2131165209;
    public static final int Theme_PageIndicatorDefaults = 2131165210;
    public static final int Widget = 2131165211;
    public static final int Widget_IconPageIndicator = 2131165212;
    public static final int Widget_TabPageIndicator = 2131165213;
    public static final int boolpressure_indicatorStyle = 2131165214;
    public static final int boolpressure_listView = 2131165215;
    public static final int bp_indicator_style = 2131165186;
    public static final int btn_comment_style = 2131165216;
    public static final int customTheme = 2131165187;
    public static final int dialog = 2131165217;
    public static final int edit_commit_style = 2131165218;
    public static final int line_center_default = 2131165219;
    public static final int myServiceNumedialog = 2131165220;
    public static final int pop_up_down = 2131165221;
    public static final int relatvieTabIndicator = 2131165188;
    public static final int timepopwindow_anim_style = 2131165222;
    public static final int weight_RadioButton = 2131165223;
    public static final int weight_edituser_style = 2131165224;
    /**
     * weight_indicatorStyle (2131165225) and weight_indicator_style (2131165189) differ only in
     * spelling, yet they are separate styles with separate IDs.
     */
    public static final int weight_indicatorStyle = 2131165225;
    public static final int weight_indicator_style = 2131165189;
    public static final int ymwcooker_RadioButton = 2131165226;

    /**
     * As with the string class, no instance is needed, because every ID is a static field read
     * through the class name.
     */
    public R$style() {
    }
}
