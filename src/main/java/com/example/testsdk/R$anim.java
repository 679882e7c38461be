/*
 * Holds three compile-time int identifiers for named animation entries.
 */
package com.example.testsdk;

public final class R$anim {
    public static final int ani = 2130968576;
    public static final int fade_in = 2130968580;
    public static final int fade_out = 2130968581;
}
