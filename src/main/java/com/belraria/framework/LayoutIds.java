/*
 * Names five layout ids. The four xlistview ids run consecutively from 0x7f0300fd to 0x7f030100,
 * and hex case does not change a value.
 */
package com.belraria.framework;

public final class LayoutIds {
  public static final int     toast_view                = 0x7f0300f3;
  public static final int     xlistview_footer          = 0x7f0300fd;
  public static final int     xlistview_header          = 0x7f0300fe;
  public static final int     xlistview_header_cart = 0x7F0300FF;
  public static final int     xlistview_header_pro = 0x7F030100;
}
