/*
 * Layout resource identifiers; pickerui_choosetime is the layout DatePickerPopup inflates.
 */
package com.talvatro;

public final class Layout {

    public static final int pickerui = 0x7f0300dd;
    public static final int pickerui_choosetime = 0x7f0300de;
    public static final int pickerui_item = 0x7f0300df;

}
