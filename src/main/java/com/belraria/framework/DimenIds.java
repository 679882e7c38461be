/*
 * Names fixed int values for sizes of calendar, page-indicator and time-picker views. They fall in
 * three runs: five consecutive values from 0x7f0800fe to 0x7f080102, thirteen from 0x7f080109 to
 * 0x7f080115, and a single value at 0x7f08012d.
 */
package com.belraria.framework;

public final class DimenIds {
  public static final int     calendar_day_headers_paddingbottom                  = 0x7f0800fe;
  public static final int     calendar_month_title_bottommargin                   = 0x7f0800ff;
  public static final int     calendar_month_topmargin                            = 0x7f080100;
  public static final int     calendar_text_medium                                = 0x7f080101;
  public static final int     calendar_text_small                                 = 0x7f080102;
  /**
   * Every default_ entry lies in 0x7f080109 to 0x7f080115 with no gap, so any new value inside
   * that range would repeat an existing one.
   */
  public static final int     default_circle_indicator_radius                     = 0x7f080109;
  public static final int     default_circle_indicator_stroke_width               = 0x7f08010a;
  public static final int     default_line_indicator_gap_width                    = 0x7f08010b;
  public static final int     default_line_indicator_line_width                   = 0x7f08010c;
  public static final int     default_line_indicator_stroke_width                 = 0x7f08010d;
  public static final int     default_title_indicator_clip_padding                = 0x7f08010e;
  public static final int     default_title_indicator_footer_indicator_height     = 0x7f08010f;
  public static final int     default_title_indicator_footer_indicator_underline_padding = 0x7f080110;
  public static final int     default_title_indicator_footer_line_height          = 0x7f080111;
  public static final int     default_title_indicator_footer_padding              = 0x7f080112;
  public static final int     default_title_indicator_text_size                   = 0x7f080113;
  public static final int     default_title_indicator_title_padding               = 0x7f080114;
  public static final int     default_title_indicator_top_padding                 = 0x7f080115;
  /**
   * Stands apart from both runs, 0x18 (24) above the last indicator entry at 0x7f080115.
   */
  public static final int     timepicker_item_height                              = 0x7f08012d;
}
