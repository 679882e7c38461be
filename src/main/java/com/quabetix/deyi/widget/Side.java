/*
 * Edges of the ProgressButton outline, in the order its dot travels.
 */
package com.quabetix.deyi.widget;

public enum Side {
    TOP,
    RIGHT,
    BOTTOM,
    LEFT
}
