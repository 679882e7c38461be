/*
 * Names fixed int values for view ids and for the choices horizontal, vertical, none, triangle,
 * underline, bottom and top. The choices come in short consecutive runs. The fourteen xlistview
 * ids fill 0x7f0c046a to 0x7f0c0477 with no gap and no repeat.
 */
package com.belraria.framework;

public final class ViewIds {
  public static final int     horizontal                = 0x7f0c0026;
  public static final int     vertical                  = 0x7f0c0027;
  public static final int     none                      = 0x7f0c0035;
  public static final int     triangle                  = 0x7f0c0036;
  public static final int     underline                 = 0x7f0c0037;
  public static final int     bottom                    = 0x7f0c0038;
  public static final int     top                       = 0x7f0c0039;
  public static final int     toast_text                = 0x7f0c044c;
  public static final int     xlistview_footer_progressbar = 0x7f0c046b;
  public static final int     xlistview_footer_hint_textview = 0x7f0c046c;
  /**
   * Declared after the footer progress bar and hint ids, yet lowest of the footer at 0x7f0c046a,
   * just below them.
   */
  public static final int     xlistview_footer_content  = 0x7f0c046a;
  public static final int     xlistview_header_text     = 0x7f0c046e;
  /**
   * Header content (0x7f0c046d) comes before header text (0x7f0c046e) in value though not in
   * declaration.
   */
  public static final int     xlistview_header_content  = 0x7f0c046d;
  public static final int     xlistview_header_time     = 0x7f0c0470;
  public static final int     xlistview_header_hint_textview = 0x7f0c046f;
  public static final int     xlistview_header_arrow    = 0x7f0c0471;
  public static final int     xlistview_header_progressbar = 0x7f0c0472;
  /**
   * The pro header ids run from 0x7f0c0473 to 0x7f0c0477 in declaration order.
   */
  public static final int     xlistview_header_pro_content = 0x7f0c0473;
  public static final int     xlistview_header_pro_arrow = 0x7f0c0474;
  public static final int     xlistview_header_pro_progressbar = 0x7f0c0475;
  public static final int     xlistview_header_pro_hint_textview = 0x7f0c0476;
  public static final int     xlistview_header_pro_time = 0x7f0c0477;
}
