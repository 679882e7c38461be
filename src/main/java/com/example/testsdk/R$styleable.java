/*
 * Pairs each attribute group array with int index constants that give each attribute's position
 * within that array, so a slot can be referred to by name instead of by number. The index
 * constants are compile-time constants inlined into their users, while the arrays are filled when
 * the class initializes, from R$attr identifiers. Each array lists its identifiers in ascending
 * numeric order, and each index equals its element's position; reordering an array without
 * updating its indexes would make every lookup by name reach a different attribute.
 */
package com.example.testsdk;

public final class R$styleable {
    public static final int ButtonBarContainerTheme_metaButtonBarButtonStyle = 1;
    public static final int ButtonBarContainerTheme_metaButtonBarStyle = 0;
    public static final int FlowLayout_LayoutParams_layout_horizontalSpacing = 0;
    public static final int FlowLayout_LayoutParams_layout_verticalSpacing = 1;
    public static final int FlowLayout_horizontalSpacing = 0;
    public static final int FlowLayout_verticalSpacing = 1;
    public static final int PowerImageView_auto_play = 0;
    /**
     * ShaderImageView indexes are not alphabetical: siStrokeCap is 2 and siSquare is 4 because the
     * array follows R$attr values, where siStrokeCap is 2130771974 and siSquare is 2130772091.
     */
    public static final int ShaderImageView_siArrowPosition = 0;
    public static final int ShaderImageView_siBorderAlpha = 7;
    public static final int ShaderImageView_siBorderColor = 5;
    public static final int ShaderImageView_siBorderType = 1;
    public static final int ShaderImageView_siBorderWidth = 6;
    public static final int ShaderImageView_siForeground = 8;
    public static final int ShaderImageView_siRadius = 9;
    public static final int ShaderImageView_siShape = 11;
    public static final int ShaderImageView_siSquare = 4;
    public static final int ShaderImageView_siStrokeCap = 2;
    public static final int ShaderImageView_siStrokeJoin = 3;
    public static final int ShaderImageView_siStrokeMiter = 12;
    public static final int ShaderImageView_siTriangleHeight = 10;
    /**
     * textColor is index 0 and textColorHighlight is index 4 because the array follows R$attr
     * values 2130772148 through 2130772154, which place textSize, textStyle and typeface between
     * them.
     */
    public static final int mySwitchTextAppearanceAttrib_textColor = 0;
    public static final int mySwitchTextAppearanceAttrib_textColorHighlight = 4;
    public static final int mySwitchTextAppearanceAttrib_textColorHint = 5;
    public static final int mySwitchTextAppearanceAttrib_textColorLink = 6;
    public static final int mySwitchTextAppearanceAttrib_textSize = 1;
    public static final int mySwitchTextAppearanceAttrib_textStyle = 2;
    public static final int mySwitchTextAppearanceAttrib_typeface = 3;
    public static final int roundedimageview_border_inside_color = 1;
    public static final int roundedimageview_border_outside_color = 2;
    public static final int roundedimageview_border_thickness = 0;
    /**
     * metaButtonBarStyle comes first, at index 0, because its identifier 2130771979 is one below
     * that of metaButtonBarButtonStyle.
     */
    public static final int[] ButtonBarContainerTheme = {R$attr.metaButtonBarStyle, R$attr.metaButtonBarButtonStyle};
    public static final int[] FlowLayout = {R$attr.horizontalSpacing, R$attr.verticalSpacing};
    public static final int[] FlowLayout_LayoutParams = {R$attr.layout_horizontalSpacing, R$attr.layout_verticalSpacing};
    /**
     * Single-element array, so PowerImageView_auto_play is index 0.
     */
    public static final int[] PowerImageView = {R$attr.auto_play};
    /**
     * Thirteen entries with indexes 0 to 12; siStrokeMiter is last because its value, 2130772099,
     * is the largest in the group.
     */
    public static final int[] ShaderImageView = {R$attr.siArrowPosition, R$attr.siBorderType, R$attr.siStrokeCap, R$attr.siStrokeJoin, R$attr.siSquare, R$attr.siBorderColor, R$attr.siBorderWidth, R$attr.siBorderAlpha, R$attr.siForeground, R$attr.siRadius, R$attr.siTriangleHeight, R$attr.siShape, R$attr.siStrokeMiter};
    public static final int[] mySwitchTextAppearanceAttrib = {R$attr.textColor, R$attr.textSize, R$attr.textStyle, R$attr.typeface, R$attr.textColorHighlight, R$attr.textColorHint, R$attr.textColorLink};
    public static final int[] roundedimageview = {R$attr.border_thickness, R$attr.border_inside_color, R$attr.border_outside_color};
}
