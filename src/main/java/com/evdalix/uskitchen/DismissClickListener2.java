package com.evdalix.uskitchen;

import android.view.View;

/**
 * Dismisses its MessageDialog on click.
 */
final class DismissClickListener2 implements View.OnClickListener {

    private DismissClickListener2(MessageDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * The byte argument is ignored; it only reaches the private constructor.
     */
    DismissClickListener2(MessageDialog dialog, byte ignored) {
        this(dialog);
    }

    public void onClick(View view) {
        dialog.dismiss();
    }

    final MessageDialog dialog;
}
