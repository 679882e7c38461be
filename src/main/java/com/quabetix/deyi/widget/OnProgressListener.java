/*
 * Single-method callback that receives a progress value as a float.
 */
package com.quabetix.deyi.widget;

public interface OnProgressListener {
    public void onProgressChanged(final float progress);
}
