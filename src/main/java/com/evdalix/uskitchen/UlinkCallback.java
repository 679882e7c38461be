package com.evdalix.uskitchen;

/**
 * The name the control screens implement; the same callback as UlinkListener.
 */
interface UlinkCallback extends UlinkListener {
}
