/*
 * Dismisses its dialog on click; the byte-taking constructor only forwards to the private one.
 */
package com.evdalix.uskitchen;

import android.view.View;

final class MessageDialogDismissClickListener implements View.OnClickListener {

    private MessageDialogDismissClickListener(MessageDialog dialog) {
        this.dialog = dialog;
    }

    MessageDialogDismissClickListener(MessageDialog dialog, byte ignored) {
        this(dialog);
    }

    public void onClick(View view) {
        dialog.dismiss();
    }

    final MessageDialog dialog;
}
