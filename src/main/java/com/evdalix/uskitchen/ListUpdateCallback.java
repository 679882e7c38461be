/*
 * Rebuilds the dialog's minute picker from a selected value. For "02" the picker offers and
 * selects only "00"; any other value restores the default list.
 */
package com.evdalix.uskitchen;

import java.util.List;

final class ListUpdateCallback implements StringCallback {
    final OvenFunctionDialog dialog;
    private final List defaultItems;
    private final List items;

    ListUpdateCallback(OvenFunctionDialog dialog, List items, List defaultItems) {
        this.dialog = dialog;
        this.items = items;
        this.defaultItems = defaultItems;
    }

    public final void onResult(String value) {
        // items is cleared on every call, even when the default list is used.
        this.items.clear();
        if (value.equals("02")) {
            this.dialog.minNoramal.setSelected("00");
            // The loop runs once, for i = 0, and adds a single "00".
            for (int i = 0; i <= 0; i++) {
                this.items.add("00");
            }

            this.dialog.minNoramal.setData(this.items);
        } else {
            this.dialog.minNoramal.setData(defaultItems);
        }

    }
}
