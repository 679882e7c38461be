/*
 * Integer resource identifiers for the picker panel's downward and upward slide animations.
 */
package com.talvatro;

public final class Anim {

    public static final int picker_panel_bottom_down = 0x7f04000b;
    public static final int picker_panel_bottom_up = 0x7f04000c;

}
