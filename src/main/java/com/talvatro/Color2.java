/*
 * Integer color resource identifiers for the picker: the panel background, the divider lines, the
 * button, the centered and off-center item text, and five grey shades.
 */
package com.talvatro;

public final class Color2 {

    public static final int background_panel_pickerui = 0x7f0b0000;
    public static final int grey1 = 0x7f0b0030;
    public static final int grey2 = 0x7f0b0031;
    public static final int grey3 = 0x7f0b0032;
    public static final int grey4 = 0x7f0b0033;
    public static final int grey5 = 0x7f0b0034;
    public static final int lines_panel_pickerui = 0x7f0b003b;
    public static final int pickerui_btn_color = 0x7f0b0043;
    public static final int text_center_pickerui = 0x7f0b0062;
    public static final int text_no_center_pickerui = 0x7f0b006c;

}
