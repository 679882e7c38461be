/*
 * Holds two consecutive compile-time int identifiers, beep and ding.
 */
package com.example.testsdk;

public final class R$raw {
    public static final int beep = 2131034112;
    public static final int ding = 2131034113;
}
