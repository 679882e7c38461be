/*
 * Click handler that closes the library activity it was built with.
 */
package com.evdalix.uskitchen;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {
    FinishClickListener(LibraryActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.finish();
    }

    final LibraryActivity activity;
}
