/*
 * Integer dimension resource identifiers used by the picker for its item text sizes, its list view
 * and the default center line.
 */
package com.talvatro;

public final class Dimen {

    public static final int PickerUI_Center_Item = 0x7f070010;
    public static final int PickerUI_Far_Center_Item = 0x7f070011;
    public static final int PickerUI_ListView = 0x7f070012;
    public static final int PickerUI_Near_Center_Item = 0x7f070013;
    public static final int PickerUI_No_Center_Item = 0x7f070014;
    public static final int PickerUI_Small_Item = 0x7f070015;
    public static final int line_center_default = 0x7f070023;

}
