/*
 * Serializable holder for one string key and its string value.
 */
package com.evdalix.uskitchen;

import java.io.Serializable;

final class KeyValuePair implements Serializable {

    KeyValuePair(String key, String value) {
        this.key = key;
        this.value = value;
    }

    String key;
    String value;
}
