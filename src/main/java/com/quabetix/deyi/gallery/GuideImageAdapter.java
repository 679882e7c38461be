/*
 * Builds guide-page image views from three bundled drawables, passing a null URL and the drawable
 * id to WebImageView.loadImage. createViews returns one view per id in order, while
 * createFirstView and createLastView return separate copies of the first and last.
 */
package com.quabetix.deyi.gallery;

import android.view.LayoutInflater;
import android.view.View;

import com.belraria.framework.ApplicationHolder;
import com.belraria.framework.ui.view.image.WebImageView;
import com.quabetix.deyi.R;

import java.util.ArrayList;

public class GuideImageAdapter {

    public static final int[] imageIds = new int[] {
        R.drawable.guide_1, R.drawable.guide_2, R.drawable.guide_3
    };
    /**
     * Taken from the application held by ApplicationHolder when the adapter is constructed, so
     * that application must already be set.
     */
    private LayoutInflater inflater = LayoutInflater.from(ApplicationHolder.getApplication());

    public ArrayList createViews() {
        ArrayList list = new ArrayList();
        for (int i = 0; i < imageIds.length; i++) {
            WebImageView image = (WebImageView) inflater.inflate(R.layout.item_guide_imageview, null);
            image.loadImage(ApplicationHolder.getApplication(), null, imageIds[i]);
            list.add(image);
        }
        return list;
    }
    
    public View createLastView() {
    	WebImageView image = (WebImageView) inflater.inflate(R.layout.item_guide_imageview, null);
        // With three ids this loads imageIds[2], which is guide_3.
        image.loadImage(ApplicationHolder.getApplication(), null, imageIds[imageIds.length - 1]);
        return image;
    }
    
    public View createFirstView() {
    	WebImageView image = (WebImageView) inflater.inflate(R.layout.item_guide_imageview, null);
        image.loadImage(ApplicationHolder.getApplication(), null, imageIds[0]);
        return image;
    }
}
