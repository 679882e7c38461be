/*
 * Holds one compile-time int identifier for the product_type array entry.
 */
package com.example.testsdk;

public final class R$array {
    public static final int product_type = 2131296256;
}
