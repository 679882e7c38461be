/*
 * Names fixed int values for the app name and the xlistview footer and header texts.
 */
package com.belraria.framework;

public final class StringIds {
  /**
   * Sits apart from the rest: the seven xlistview strings run consecutively from 0x7f060065 to
   * 0x7f06006b, all below this value.
   */
  public static final int     app_name                  = 0x7f06007d;
  public static final int     xlistview_footer_hint_nomore = 0x7f060065;
  public static final int     xlistview_footer_hint_normal = 0x7f060066;
  public static final int     xlistview_footer_hint_ready = 0x7f060067;
  public static final int     xlistview_header_hint_loading = 0x7f060068;
  public static final int     xlistview_header_hint_normal = 0x7f060069;
  public static final int     xlistview_header_hint_ready = 0x7f06006a;
  public static final int     xlistview_header_last_time = 0x7f06006b;
}
