/*
 * Callback that passes a single selected position as an int.
 */
package com.quabetix.deyi.controller;

public interface IndexCallback {
    public void onIndexSelected(int index);
}
