/*
 * Gives fixed int values to attribute names such as those for indicators, tiles, borders, rotation
 * and rounding, so other code can use a name instead of a literal. The values are written by hand,
 * so each is right only while it matches the id it is compared with, and a change elsewhere is not
 * carried here. No two constants share a value. Blank lines group them, but groups do not follow
 * numeric order.
 */
package com.belraria.framework;

public final class AttrIds {
  /**
   * This group leaves gaps (0x7f010000, 0x7f010003, then 0x7f010008 to 0x7f01000a), and no
   * constant in this class uses the skipped numbers.
   */
  public static final int     centered                  = 0x7f010000;
  
  public static final int     selectedColor             = 0x7f010003;
  public static final int     strokeWidth               = 0x7f010008;
  public static final int     tileButtonStyle           = 0x7f010009;
  public static final int     unselectedColor           = 0x7f01000a;

  public static final int     border_width              = 0x7f01000d;
  public static final int     border_color              = 0x7f01000e;
  
  public static final int     fillColor                 = 0x7f01000f;
  public static final int     pageColor                 = 0x7f010010;
  public static final int     radius                    = 0x7f010011;
  public static final int     snap                      = 0x7f010012;
  public static final int     strokeColor               = 0x7f010013;

  /**
   * Values in this group spread from 0x7f010040 to 0x7f01004f with gaps.
   */
  public static final int     orientation               = 0x7f010040;
  public static final int     lineWidth                 = 0x7f010045;
  public static final int     gapWidth                  = 0x7f010046;
  public static final int     slidingBlock              = 0x7f01004d;
  public static final int     disableViewPager          = 0x7f01004f;
  /**
   * Declared after disableViewPager but one lower in value (0x7f01004e against 0x7f01004f), so
   * declaration order says nothing about value order.
   */
  public static final int     allowWidthFull            = 0x7f01004e;
  
  public static final int     maxRotateDegree           = 0x7f01009e;
  public static final int     maxDepth                  = 0x7f01009f;

  /**
   * From clipPadding through vpiUnderlinePageIndicatorStyle the values run without gaps from
   * 0x7f0100a0 to 0x7f0100b3, twenty constants in all.
   */
  public static final int     clipPadding               = 0x7f0100a0;
  public static final int     footerColor               = 0x7f0100a1;
  public static final int     footerLineHeight          = 0x7f0100a2;
  public static final int     footerIndicatorStyle      = 0x7f0100a3;
  public static final int     footerIndicatorHeight     = 0x7f0100a4;
  public static final int     footerIndicatorUnderlinePadding = 0x7f0100a5;
  public static final int     footerPadding             = 0x7f0100a6;
  public static final int     linePosition              = 0x7f0100a7;
  public static final int     selectedBold              = 0x7f0100a8;
  public static final int     titlePadding              = 0x7f0100a9;
  public static final int     topPadding                = 0x7f0100aa;
  public static final int     fades                     = 0x7f0100ab;
  public static final int     fadeDelay                 = 0x7f0100ac;
  public static final int     fadeLength                = 0x7f0100ad;
  public static final int     vpiCirclePageIndicatorStyle = 0x7f0100ae;
  public static final int     vpiIconPageIndicatorStyle = 0x7f0100af;
  public static final int     vpiLinePageIndicatorStyle = 0x7f0100b0;
  public static final int     vpiTitlePageIndicatorStyle = 0x7f0100b1;
  public static final int     vpiTabPageIndicatorStyle  = 0x7f0100b2;
  public static final int     vpiUnderlinePageIndicatorStyle = 0x7f0100b3;
  
  /**
   * Listed last, but these values (0x7f010070 and 0x7f010071) are lower than the whole block
   * above.
   */
  public static final int     roundWidth                = 0x7f010070;
  public static final int     roundHeight               = 0x7f010071;
}
