package com.belraria.framework.ui.view.image;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.belraria.framework.ui.view.image.loader.core.ImageLoader;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * ImageView that shows a picture from a URL through the app's ImageLoader, and the placeholder
 * while it loads, when the URL is empty or when loading fails.
 */
public class WebImageView extends ImageView {

    public WebImageView(Context context) {
        super(context);
    }

    public WebImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WebImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * @param placeholderRes 占位图, 0 为无
     */
    public void loadImage(Context context, String url, int placeholderRes) {
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(placeholderRes)
                .showImageForEmptyUri(placeholderRes)
                .showImageOnFail(placeholderRes)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
        ImageLoader.getInstance().displayImage(url, this, options);
    }
}
