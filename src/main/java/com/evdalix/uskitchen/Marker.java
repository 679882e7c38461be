/*
 * Declares no methods or constants; implementing it adds no behavior.
 */
package com.evdalix.uskitchen;

interface Marker {
}
