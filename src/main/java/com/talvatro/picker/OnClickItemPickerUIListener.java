package com.talvatro.picker;

/**
 * Called when the item at the picker's centre changes (by a tap or a scroll that settles).
 */
public interface OnClickItemPickerUIListener {
    void onItemSelected(int id, int selectedItem, String entry);
}
