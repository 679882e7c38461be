package com.evdalix.uskitchen;

/**
 * Told when the camera opens and closes (the scan screen uses no flashlight, so nothing more to do).
 */
final class CameraStateHelper
{
    static void onOpened()
    {
    }

    static void onClosed()
    {
    }
}
