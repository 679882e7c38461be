/*
 * Shows a titled message dialog and keeps the latest one in a static field, which each call
 * overwrites.
 */
package com.evdalix.uskitchen;

import android.content.Context;

final class DialogHelper {
    private static MessageDialog currentDialog;


    static void showMessage(Context context, String title, String message) {
        currentDialog = new MessageDialog(context, title, message);
        // Feature 1 is Window.FEATURE_NO_TITLE. It must be requested before show, which runs
        // onCreate and sets the content view.
        currentDialog.requestWindowFeature(1);
        currentDialog.show();
    }
}
