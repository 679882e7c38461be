/*
 * Holds compile-time int identifiers for the app_name and error_generic entries.
 */
package com.example.testsdk;

public final class R$string {
    public static final int app_name = 2131099773;
    public static final int error_generic = 2131099785;
}
