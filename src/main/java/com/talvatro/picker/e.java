package com.talvatro.picker;

/**
 * OnClickItemPickerUIListener under its short name: a(column, newValIndex, newVal).
 */
public interface e extends OnClickItemPickerUIListener {
    void a(int column, int newValIndex, String newVal);

    default void onItemSelected(int id, int selectedItem, String entry) {
        a(id, selectedItem, entry);
    }
}
