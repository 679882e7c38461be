/*
 * Holds one compile-time int identifier for the three_width_kitchen dimension entry.
 */
package com.example.testsdk;

public final class R$dimen {
    public static final int three_width_kitchen = 2131231020;
}
