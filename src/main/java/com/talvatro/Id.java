/*
 * View identifiers for the picker layouts, covering the submit and cancel buttons, the year, month
 * and day wheels, the panel, the list, the divider lines and the item text; DatePickerPopup binds
 * pickerui_mouth to its month wheel.
 */
package com.talvatro;

public final class Id {

    public static final int btnCancel = 0x7f0c033b;
    public static final int btnSubmit = 0x7f0c033c;
    public static final int hidden_panel = 0x7f0c0417;
    public static final int picker_line_bottom = 0x7f0c041a;
    public static final int picker_line_top = 0x7f0c0419;
    public static final int picker_ui_listview = 0x7f0c0418;
    public static final int pickerui_day = 0x7f0c041d;
    public static final int pickerui_mouth = 0x7f0c041c;
    public static final int pickerui_year = 0x7f0c041b;
    public static final int tv_item = 0x7f0c041e;

}
