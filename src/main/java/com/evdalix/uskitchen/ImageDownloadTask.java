/*
 * Background task that loads one image URL, trying the in-memory bitmap cache first and then the
 * network, and on completion puts the result into the ImageView passed in its parameters. When it
 * finishes it removes itself from the owner's running tasks and, unless cancelled, asks the owner
 * to start the next queued download.
 */
package com.evdalix.uskitchen;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

final class ImageDownloadTask extends AsyncTask
{
    ImageDownloadTask(ImageDownloader downloader, String url, Object params[])
    {
        owner = downloader;
        this.url = url;
        callback = null;
        this.params = params;
    }

    private Bitmap loadBitmap()
    {
        // A memory-cache hit skips both the download and the byte cache.
        Bitmap ret = AppGlobals.getMemoryCache().loadBitmap(url);
        if(ret == null) {
            byte data[] = ImageHttpFetcher.fetch(url);
            if(data != null) {
                try {
                    ret = BitmapFactory.decodeByteArray(data, 0, data.length);
                    // Bytes that do not decode to a bitmap are stored in neither cache.
                    if (ret == null) {
                        return null;
                    }
                    AppGlobals.getMemoryCache().putBitmap(url, ret);
                } catch (OutOfMemoryError t) {
                    Log.e("ImageDownloader", "download image error url:" + url + " error:" + t.toString());
                    return null;
                }
                // The raw bytes are stored only after a successful decode and memory-cache put.
                AppGlobals.getImageCache().putImage(url, data);
            }
        }
        return ret;
    }

    final String getUrl()
    {
        return url;
    }

    protected final Object doInBackground(Object args[])
    {
        return loadBitmap();
    }

    protected final void onPostExecute(Object result)
    {
        Bitmap bitmap = (Bitmap)result;
        // The URL is removed even when the task was cancelled, so a later request for the same URL
        // can start a new task.
        owner.runningTasks.remove(url);
        // A cancelled task neither touches the view nor starts the next download.
        if(!isCancelled()) {
            if(callback != null)
            {
                Marker viewMarker = callback;
                String taskUrl = url;
                Object taskParams[] = params;
            } else {
                Log.d("ImageDownloader", "defaultCallBack Url:" + url);
                if(params != null && params.length > 0) {
                    // params[0] is expected to be a weak reference to the target view, so a
                    // pending download does not keep the view alive.
                    WeakReference imageViewReference = (WeakReference) params[0];
                    if (imageViewReference != null) {
                        ImageView imageView = (ImageView) imageViewReference.get();
                        if (imageView != null) {
                            // The view's tag holds the URL the view currently wants. If the view
                            // was reused for another URL before this finished, the two differ and
                            // the stale image is not shown.
                            if (url.equals(imageView.getTag(MResource.getId("tag_image_url")))) {
                                if (bitmap != null) {
                                    imageView.setImageBitmap(bitmap);
                                } else {
                                    // A failed load shows the default image instead of leaving the
                                    // previous one in place.
                                    imageView.setImageResource(MResource.getpd("default_image"));
                                }
                                imageView.postInvalidate();
                                Log.d("ImageDownloader", "Set Image");
                            } else {
                                Log.d("ImageDownloader", "url different");
                            }
                        } else {
                            Log.d("ImageDownloader", "ImageView null");
                        }
                    } else {
                        Log.d("ImageDownloader", "imageViewReference null");
                    }
                } else {
                    Log.d("ImageDownloader", "params null or empty");
                }
            }
            ImageDownloader.startNextTask(owner);
        }
    }

    final ImageDownloader owner;
    private String url;
    private Marker callback;
    private Object params[];
}
