/*
 * Holds the image and label views of one RiceAdapter grid cell, stored as the cell's tag so a
 * recycled cell needs no findViewById.
 */
package com.evdalix.uskitchen;

import android.widget.ImageView;
import android.widget.TextView;

    final class RiceViewHolder {
    	
    	final RiceAdapter adapter;
    	
        TextView nameView;
        ImageView imageView;  
        
        RiceViewHolder(RiceAdapter ricecookerAdapter) {
            this.adapter = ricecookerAdapter;
        }
    }
