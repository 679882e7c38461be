package com.quabetix.stubdevices;

import java.util.UUID;

/**
 * Stand-in for the DEI-B68 skin-moisture tester: while held to the skin it sends the moisture
 * (bytes 4-5, tenths of a percent) about every 200 ms; lifted, it sends 0.
 */
public class SkinTesterStandIn extends GattStandIn {

    public static final long READING_MS = 200;

    /** Readings the app needs for one full measurement (its progress ring rises 2 % a reading). */
    public static final int READINGS = 50;

    public SkinTesterStandIn(String address) {
        super("DEI-B68", address, UUID.fromString("00001910-0000-1000-8000-00805f9b34fb"),
                UUID.fromString("0000FFF4-0000-1000-8000-00805f9b34fb"),
                UUID.fromString("0000FFF2-0000-1000-8000-00805f9b34fb"));
    }

    /** Held to the skin for `readings` readings of the given moisture (%), then lifted. */
    public void measure(float water, int readings) {
        byte[][] frames = new byte[readings + 1][];
        for (int i = 0; i < readings; i++)
            frames[i] = frame(water);
        frames[readings] = frame(0);
        play(READING_MS, frames);
    }

    private static byte[] frame(float water) {
        byte[] frame = new byte[6];
        put(frame, 4, Math.round(water * 10), 2);
        return frame;
    }

    /** The tester takes no commands the app sends (start and unit are never sent). */
    @Override
    protected void onCommand(byte[] command) {
    }
}
