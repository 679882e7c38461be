package com.belraria.framework.ui.view.image.loader.core;

/**
 * The app's image loader: universal-image-loader's, as one instance of its own.
 */
public class ImageLoader extends com.nostra13.universalimageloader.core.ImageLoader {

    private static volatile ImageLoader instance;

    protected ImageLoader() {
    }

    public static ImageLoader getInstance() {
        if (instance == null) {
            synchronized (ImageLoader.class) {
                if (instance == null) {
                    instance = new ImageLoader();
                }
            }
        }
        return instance;
    }
}
