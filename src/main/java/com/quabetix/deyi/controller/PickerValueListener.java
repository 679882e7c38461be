/*
 * Records the index chosen in a picker into the owning PickerPopup's selectedIndex. The column and
 * the value text are ignored, so only the latest index is kept.
 */
package com.quabetix.deyi.controller;

import com.talvatro.picker.OnClickItemPickerUIListener;

class PickerValueListener implements OnClickItemPickerUIListener {

    final PickerPopup owner;

    PickerValueListener(PickerPopup owner) {
        this.owner = owner;
    }

    @Override
    public void onItemSelected(int column, int newValIndex,
                  String newVal) {
        this.owner.selectedIndex = newValIndex;
    }
}
