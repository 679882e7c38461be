package com.belraria.framework.ui.view.image.loader.core;

import android.content.Context;

import com.belraria.framework.ui.view.image.loader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Builder of the image loader's configuration; hands every setting on to universal-image-loader.
 */
public class ImageLoaderConfigBuilder extends ImageLoaderConfiguration.Builder {

    public ImageLoaderConfigBuilder(Context context) {
        super(context);
    }

    public ImageLoaderConfigBuilder tasksProcessingOrder(QueueProcessingType type) {
        super.tasksProcessingOrder(com.nostra13.universalimageloader.core.assist.QueueProcessingType.valueOf(type.name()));
        return this;
    }
}
