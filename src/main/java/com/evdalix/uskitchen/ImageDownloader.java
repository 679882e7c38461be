/*
 * Limits image downloads to three running tasks keyed by URL. A new URL starts at once if fewer
 * than three run, else it goes on waitStack and into pendingTasks; a URL already running or
 * waiting gets a further task in sameUrlTasks. startNextTask starts the newest waiting URL first,
 * then same-URL tasks. loadImage marks the view and submits the request.
 */
package com.evdalix.uskitchen;

import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

final class ImageDownloader {
    HashMap pendingTasks = new HashMap();
    Stack waitStack = new Stack();
    HashMap runningTasks = new HashMap();
    List sameUrlTasks = new ArrayList();

    private synchronized boolean submitTask(String url, Object[] obj) {
        boolean ret = false;
        // A null or empty URL queues nothing and returns false.
        if (!TextUtils.isEmpty(url)) {
            ImageDownloadTask downloadTask = new ImageDownloadTask(
                    ImageDownloader.this, url, obj);
            if (!runningTasks.containsKey(url) && !pendingTasks.containsKey(url)) {
                // Example: with A, B and C running, D then E wait; startNextTask pops E before D.
                if (runningTasks.size() < 3) {  //最多同时下载3张图片
                    runningTasks.put(url, downloadTask);
                    downloadTask.execute(new Void[0]);
                }else {
                    waitStack.add(url);
                    pendingTasks.put(url, downloadTask);
                }
            }else {
                sameUrlTasks.add(downloadTask);
                Log.d("ImageDownloader", "Same Image Url:" + url + " SameCount:" + sameUrlTasks.size());
                Log.d("ImageDownloader", "downloadTasks Count:" + runningTasks.size() + " mWaitForDownloadStack Count:" + waitStack.size());
            }
            ret = true;
        }
        return ret;
    }

    // 启动下一个等待中的任务,没有则启动同一url的重复任务
    static void startNextTask(ImageDownloader downloader) {
        if (!downloader.pendingTasks.isEmpty()) {
            // waitStack and pendingTasks hold the same URLs, each pushed and put together and
            // popped and removed together, so the popped URL always has a map entry.
            String url = (String) downloader.waitStack.pop();
            ImageDownloadTask downloadTask = (ImageDownloadTask) downloader.pendingTasks.get(url);
            downloader.pendingTasks.remove(url);
            downloader.runningTasks.put(url, downloadTask);
            downloadTask.execute(new Void[0]);
        } else if (downloader.sameUrlTasks.size() > 0) {
            ImageDownloadTask downloadTask = (ImageDownloadTask) downloader.sameUrlTasks.get(0);
            Log.d("ImageDownloader", "Same Image Task, Url:" + downloadTask.getUrl());
            // While that URL is still running the head task stays queued and nothing starts, so
            // later same-URL tasks wait behind it.
            if (!downloader.runningTasks.containsKey(downloadTask.getUrl())) {
                downloader.runningTasks.put(downloadTask.getUrl(), downloadTask);
                downloader.sameUrlTasks.remove(0);
                downloadTask.execute(new Void[0]);
            }
        }
    }

    final void cancelAll() {
        if(pendingTasks != null && pendingTasks.size() > 0){
            pendingTasks.clear();
            waitStack.clear();
        }
        if(sameUrlTasks.size() > 0){
            sameUrlTasks.clear();
        }
        if ((runningTasks != null) && runningTasks.size() > 0) {
            for (Iterator localIterator = runningTasks.values().iterator(); localIterator.hasNext();) {
                ((ImageDownloadTask)localIterator.next()).cancel(true);
            }
            runningTasks.clear();
        }
    }

    final synchronized boolean loadImage(String url, ImageView imageView) {
        boolean ret = false;
        if (!TextUtils.isEmpty(url)) {
            Object[] obj = new Object[1];
            // A weak reference lets the view be collected while the download is pending.
            obj[0] = new WeakReference(imageView);
            // The tag records the URL most recently requested for this view.
            imageView.setTag(MResource.getId("tag_image_url"), url);
            imageView.setImageResource(MResource.getpd("loading"));
            ret = submitTask(url, obj);
        }
        return ret;
    }
}
