/*
 * Builds stretched image views for a list of IMAGE entries, one per entry loading its img_url with
 * a fixed fallback id, plus separate first and last copies. Unlike GoodsImageAdapter, these views
 * get no click listener.
 */
package com.quabetix.deyi.gallery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.belraria.framework.ApplicationHolder;
import com.belraria.framework.ui.view.image.WebImageView;
import com.quabetix.deyi.R;
import com.quabetix.deyi.protocol.IMAGE;

import java.util.ArrayList;

public class ImageAdapter {

    private Context context;
    /**
     * The caller's list itself is kept, so entries added or removed later change what createViews
     * and the first and last views read.
     */
    private ArrayList images;
    private LayoutInflater inflater;

    public ImageAdapter(ArrayList home_adv) {

        this.images = home_adv;
        // Uses the application context from ApplicationHolder rather than one passed in, so the
        // application must be set before construction.
        this.context = ApplicationHolder.getApplication();
        this.inflater = LayoutInflater.from(this.context);
    }

    public ArrayList createViews() {
        ArrayList list = new ArrayList();
        for (int i = 0; i < images.size(); i++) {
            WebImageView image = (WebImageView) inflater.inflate(R.layout.item_scale_imageview, null);
            
            image.loadImage(context,((IMAGE)images.get(i)).img_url , 2130837600);
            image.setScaleType(ImageView.ScaleType.FIT_XY);
            list.add(image);
        }
        return list;
    }

    public View createLastView() {
    	WebImageView image = (WebImageView) inflater.inflate(R.layout.item_scale_imageview, null);

        // An empty list makes this method and createFirstView throw IndexOutOfBoundsException.
        image.loadImage(context,((IMAGE)images.get(images.size() - 1)).img_url, 2130837600);
        image.setScaleType(ImageView.ScaleType.FIT_XY);
        return image;
    }

    public View createFirstView() {
    	WebImageView image = (WebImageView) inflater.inflate(R.layout.item_scale_imageview, null);
        image.loadImage(context,((IMAGE)images.get(0)).img_url, 2130837600);
        image.setScaleType(ImageView.ScaleType.FIT_XY);
        return image;
    }
}
