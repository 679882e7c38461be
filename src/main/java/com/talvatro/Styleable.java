/*
 * Attribute identifiers for the PickerUI styleable, plus index constants that give each
 * attribute's position in that array.
 */
package com.talvatro;

public final class Styleable {

    public static final int[] PickerUI = {
		0x7f010050, 
		0x7f010051, 
		0x7f010052, 
		0x7f010053,
		0x7f010054, 
		0x7f010055, 
		0x7f010056, 
		0x7f010057, 
		0x7f010058, 
		0x7f010059,
		0x7f01005a,
		0x7f01005b
	};

    /**
     * Each constant is an index into the PickerUI array; PickerUI_blur is 7, the eighth entry. The
     * twelve constants cover indices 0 through 11, each exactly once.
     */
    public static final int PickerUI_autoDismiss = 2;
    public static final int PickerUI_backgroundColor = 0;
	public static final int PickerUI_blur = 7;
	public static final int PickerUI_blur_FilterColor = 9;
	public static final int PickerUI_blur_downScaleFactor = 8;
	public static final int PickerUI_blur_radius = 10;
	public static final int PickerUI_blur_use_renderscript = 11;
    public static final int PickerUI_entries = 4;
    public static final int PickerUI_itemsClickables = 3;
    public static final int PickerUI_linesCenterColor = 1;
    public static final int PickerUI_textCenterColor = 5;
    public static final int PickerUI_textNoCenterColor = 6;

}
