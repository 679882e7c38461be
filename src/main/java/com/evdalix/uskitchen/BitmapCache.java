/*
 * Keeps bitmaps in an LRU cache keyed by string, with entry size counted in bytes, and falls back
 * to the app-wide image cache on a miss. Every lookup stores its result in lastBitmap, so
 * recycleBitmap acts on whatever the most recent get or load returned.
 */
package com.evdalix.uskitchen;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

public final class BitmapCache extends LruCache {
  /**
   * Set by each lookup, even a miss or a recycled hit, and read only by recycleBitmap.
   */
  private Bitmap lastBitmap;

  public BitmapCache(int i) {
    super(i);
  }

  final Bitmap getBitmap(String str) {
    lastBitmap = (Bitmap) get(str);
    if (lastBitmap == null || lastBitmap.isRecycled()) {
      return null;
    }
    return lastBitmap;
  }

  final void recycleBitmap() {
    if (lastBitmap != null && !lastBitmap.isRecycled()) {
      lastBitmap.recycle();
    }
  }

  final void putBitmap(String str, Bitmap bitmap) {
    put(str, bitmap);
  }

  /**
   * On a miss, falls back to the app image cache and stores any hit here. A recycled entry is
   * treated as a miss.
   */
  final Bitmap loadBitmap(String str) {
    lastBitmap = (Bitmap) get(str);
    if (lastBitmap == null || lastBitmap.isRecycled()) {
      lastBitmap = AppGlobals.getImageCache().getBitmap(str);
      if (lastBitmap != null) {
        put(str, lastBitmap);
      }
    }
    return lastBitmap;
  }

  /**
   * Works like loadBitmap, but a miss is filled from the app cache's getFullBitmap instead of
   * getBitmap, under the same key.
   */
  final Bitmap loadThumbnail(String str) {
    lastBitmap = (Bitmap) get(str);
    if (lastBitmap == null || lastBitmap.isRecycled()) {
      lastBitmap = AppGlobals.getImageCache().getFullBitmap(str);
      if (lastBitmap != null) {
        put(str, lastBitmap);
      }
    }
    return lastBitmap;
  }

  protected final int sizeOf(Object obj, Object obj2) {
    Bitmap bitmap = (Bitmap) obj2;
    // Bytes per row times rows, so the constructor's maximum is a byte budget; a bitmap 100 pixels
    // high with 400-byte rows counts as 40000.
    return bitmap.getRowBytes() * bitmap.getHeight();
  }
}
