/*
 * Names five consecutive int values, 0x7f0a0000 through 0x7f0a0004, one default flag each for
 * circle, line, title and underline indicators.
 */
package com.belraria.framework;

public final class BoolIds {
  public static final int     default_circle_indicator_centered                   = 0x7f0a0000;
  public static final int     default_circle_indicator_snap                       = 0x7f0a0001;
  public static final int     default_line_indicator_centered                     = 0x7f0a0002;
  public static final int     default_title_indicator_selected_bold               = 0x7f0a0003;
  public static final int     default_underline_indicator_fades                   = 0x7f0a0004;
}
