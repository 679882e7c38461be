/*
 * Grid adapter for four fixed oven functions, with each cell showing an image and a name. The mode
 * given at construction picks between two image sets, and cells are recycled through a ViewHolder
 * kept in the view's tag.
 */
package com.evdalix.uskitchen;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public final class RiceCookerAdapter extends BaseAdapter {
    public RiceCookerAdapter(Context context, int mode) {
        this.context = context;
        this.mode = mode;
        // Java runs the field initializers below before this line, so their image lookups happen
        // before initres in each new adapter.
        MResource.initres(context);
    }

    public final int getCount() {
        // The count comes from the first image set, so both key arrays and the names must keep the
        // same length, four.
        return this.imageIds.length;
    }

    public final Object getItem(int position) {
        // getItem and getItemId carry no data; taps are handled by position only.
        return null;
    }

    public final long getItemId(int position) {
        return 0;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder v;
        if (convertView == null) {
            v = new ViewHolder(this);
            convertView = LayoutInflater.from(this.context).inflate(MResource.getIdByName(this.context, "layout", "ricecooker_item"), null);
            v.imageView = ((ImageView) convertView.findViewById(MResource.getId("riceimage")));
            v.nameView = ((TextView) convertView.findViewById(MResource.getId("ricename")));
            convertView.setTag(v);
        } else {
            v = (ViewHolder) convertView.getTag();
        }

        // Mode 1 uses the first image set and dark text. Any other mode uses the second set and
        // sets no text color, so a recycled cell keeps the color it already had.
        if (this.mode == 1) {
            v.imageView.setImageResource(this.imageIds[position]);
            v.nameView.setTextColor(Color.rgb(51, 51, 51));
        } else {
            v.imageView.setImageResource(this.altImageIds[position]);
        }
        v.nameView.setText(this.names[position]);
        return convertView;
    }

    private Context context;
    private int mode;
    String[] keys = new String[]{"k1", "k2", "k3", "k4"};
    int[] imageIds = MResource.getImgsId(keys);
    String[] names = new String[]{"上烤", "下烤", "上下烤", "云食谱"};
    String[] altKeys = new String[]{"kk1", "kk2", "kk3", "kk4"};
    int[] altImageIds = MResource.getImgsId(altKeys);
}
