/*
 * Holds the image and name views of one grid cell, so a recycled cell skips the view lookups.
 */
package com.evdalix.uskitchen;

import android.widget.ImageView;
import android.widget.TextView;

final class ViewHolder {
    final RiceCookerAdapter adapter;
    ImageView imageView;
    TextView nameView;

    ViewHolder(RiceCookerAdapter adapter) {
        this.adapter = adapter;
    }
}
