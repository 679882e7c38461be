package com.quabetix.deyi.controller;

import com.talvatro.picker.e;

class PickerValueListener implements e {

    final PickerPopup owner;

    PickerValueListener(PickerPopup owner) {
        this.owner = owner;
    }

    /**
     * Keeps only the index; the column and the value text are dropped.
     */
    @Override
    public void a(int column, int newValIndex,
                  String newVal) {
        this.owner.selectedIndex = newValIndex;
    }
}
