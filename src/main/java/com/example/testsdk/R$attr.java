/*
 * Declares one int identifier per custom attribute name, as compile-time constants that the Java
 * compiler copies into every class reading them, so a changed value takes effect there only after
 * that class is recompiled. R$styleable builds its attribute arrays from these constants and lists
 * each group in ascending numeric order, so any renumbering here means checking that those arrays
 * still match their index constants. Members appear alphabetically, not by value.
 */
package com.example.testsdk;

public final class R$attr {
    public static final int auto_play = 2130772060;
    public static final int border_inside_color = 2130772156;
    public static final int border_outside_color = 2130772157;
    public static final int border_thickness = 2130772155;
    public static final int horizontalSpacing = 2130772033;
    public static final int layout_horizontalSpacing = 2130772035;
    public static final int layout_verticalSpacing = 2130772036;
    public static final int metaButtonBarButtonStyle = 2130771980;
    public static final int metaButtonBarStyle = 2130771979;
    public static final int mySwitchStyleAttr = 2130771969;
    /**
     * The si attributes fall in two numeric runs, 2130771972 to 2130771975 and 2130772091 to
     * 2130772099, and R$styleable.ShaderImageView orders them by these values rather than by name.
     */
    public static final int siArrowPosition = 2130771972;
    public static final int siBorderAlpha = 2130772094;
    public static final int siBorderColor = 2130772092;
    public static final int siBorderType = 2130771973;
    public static final int siBorderWidth = 2130772093;
    public static final int siForeground = 2130772095;
    public static final int siRadius = 2130772096;
    public static final int siShape = 2130772098;
    public static final int siSquare = 2130772091;
    public static final int siStrokeCap = 2130771974;
    public static final int siStrokeJoin = 2130771975;
    public static final int siStrokeMiter = 2130772099;
    public static final int siTriangleHeight = 2130772097;
    public static final int textColor = 2130772148;
    public static final int textColorHighlight = 2130772152;
    public static final int textColorHint = 2130772153;
    public static final int textColorLink = 2130772154;
    public static final int textSize = 2130772149;
    public static final int textStyle = 2130772150;
    public static final int typeface = 2130772151;
    public static final int verticalSpacing = 2130772034;
}
