/*
 * Keeps one row's icon and title views so CookerAdapter can rebind a recycled row without calling
 * findViewById again.
 */
package com.quabetix.ywmcooker.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
    /** Mode icon */
    public ImageView icon;
    /** Mode name */
    public TextView title;
    final CookerAdapter adapter;

    ViewHolder(CookerAdapter adapter) {
        this.adapter = adapter;
    }
}
