/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.quabetix.deyi.activity.order;

class OrderPlaceholder {
}
