package com.evdalix.uskitchen;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The picker of the cooking dialogs: PickerView2 with its snap-back handled by PickerViewHandler.
 */
public class PickerView extends PickerView2 {

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        updateHandler = new PickerViewHandler(this);
    }

    public PickerView(Context context) {
        super(context);
        updateHandler = new PickerViewHandler(this);
    }
}
