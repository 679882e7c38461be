/*
 * Opens the function dialog for a tapped grid item and passes it the item's position and the
 * device name.
 */
package com.evdalix.uskitchen;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class FunctionItemClickListener implements AdapterView.OnItemClickListener {

    FunctionItemClickListener(OvenFunctionActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // The position is also the request code, so the result handler can tell which item was
        // chosen; tapping item 2 gives TYPE 2 and request code 2.
        activity.startActivityForResult(new Intent(activity, OvenFunctionDialog.class).putExtra("TYPE", position).putExtra("menuname", activity.deviceName), position);
    }

    final OvenFunctionActivity activity;
}
