/*
 * Names five consecutive int values, 0x7f0d0005 to 0x7f0d0009, for default circle, title and
 * underline indicator settings; none here uses 0x7f0d0000 to 0x7f0d0004.
 */
package com.belraria.framework;

public final class IntegerIds {
  public static final int     default_circle_indicator_orientation                = 0x7f0d0005;
  public static final int     default_title_indicator_footer_indicator_style     = 0x7f0d0006;
  public static final int     default_title_indicator_line_position               = 0x7f0d0007;
  public static final int     default_underline_indicator_fade_delay              = 0x7f0d0008;
  public static final int     default_underline_indicator_fade_length             = 0x7f0d0009;
}
