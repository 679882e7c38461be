/*
 * An empty interface: implementing it adds a type but no methods.
 */
package com.evdalix.uskitchen;

interface SelectionMarker {
}
