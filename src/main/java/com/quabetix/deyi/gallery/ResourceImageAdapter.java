/*
 * Static helper that builds one ImageView per bundled background drawable, four in all, setting
 * each as the view's background rather than its image.
 */
package com.quabetix.deyi.gallery;

import android.view.LayoutInflater;
import android.widget.ImageView;

import com.belraria.framework.ApplicationHolder;
import com.quabetix.deyi.R;

import java.util.ArrayList;

public class ResourceImageAdapter {

    public static final int[] backgroundIds = new int[] {
        R.drawable.img01, R.drawable.img02, R.drawable.img03, R.drawable.img04
    };
    /**
     * Created when the class is first loaded, so ApplicationHolder must already hold the
     * application by then.
     */
    private static LayoutInflater inflater = LayoutInflater.from(ApplicationHolder.getApplication());

    public static ArrayList createViews() {
        ArrayList list = new ArrayList();
        for (int i = 0; i < backgroundIds.length; i++) {
            ImageView image = (ImageView) inflater.inflate(R.layout.item_guide_imageview, null);
            image.setBackgroundResource(backgroundIds[i]);
            list.add(image);
        }
        return list;
    }

}
