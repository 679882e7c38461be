/*
 * Text watcher for InputPopup that restyles and enables the confirm button while the field holds
 * any text, and restyles and disables it when the field is empty.
 */
package com.quabetix.deyi.controller;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

import com.quabetix.deyi.R;

class InputTextWatcher implements TextWatcher {

    final InputPopup owner;

    InputTextWatcher(InputPopup inputPopup) {
        owner = inputPopup;
    }

    /**
     * This runs on every change, including InputPopup's own setText(""), so length alone decides
     * the button state; a single character is enough to enable it.
     */
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() > 0) {

            owner.confirmButton.setBackgroundResource(R.drawable.submit_button_selector);
            owner.confirmButton.setTextColor(Color.parseColor("#ffffff"));
            owner.confirmButton.setEnabled(true);
        } else {
            owner.confirmButton.setBackgroundResource(R.drawable.button_orange_normal);
            // The disabled text colour comes from a colour resource read through the owner's
            // activity.
            owner.confirmButton.setTextColor(owner.activity.getResources().getColor(R.color.orange_red));
            owner.confirmButton.setEnabled(false);
        }
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    public void afterTextChanged(Editable s) {

    }
}
