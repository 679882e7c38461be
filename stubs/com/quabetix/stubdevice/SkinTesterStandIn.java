// Stand-in for the DEI-B68 skin-moisture tester (service 1910): held to the skin it sends the
// moisture it is given about every 200 ms (bytes 4-5, tenths of a percent); lifted, it sends 0.
package com.quabetix.stubdevice;

import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class SkinTesterStandIn extends BleStandIn {

    public static final long READING_MS = 200;

    /** Readings the app needs for one full measurement (its progress ring rises 2 % a reading). */
    public static final int READINGS = 50;

    public SkinTesterStandIn(String address) {
        super(address, "DEI-B68", UUID.fromString("00001910-0000-1000-8000-00805f9b34fb"),
                UUID.fromString("0000FFF4-0000-1000-8000-00805f9b34fb"),
                UUID.fromString("0000FFF2-0000-1000-8000-00805f9b34fb"));
    }

    /** Held to the skin for `readings` readings of the given moisture (%), then lifted. */
    public void measure(float water, int readings) {
        Handler handler = new Handler(Looper.getMainLooper());
        for (int i = 0; i <= readings; i++) {
            final byte[] frame = new byte[6];
            int v = i < readings ? Math.round(water * 10) : 0;
            frame[4] = (byte) (v >> 8);
            frame[5] = (byte) v;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    SkinTesterStandIn.this.notify(frame);
                }
            }, READING_MS * (i + 1));
        }
    }

    /** The app sends the tester no command (start and unit are never sent). */
    @Override
    protected void onCommand(byte[] command) {
    }
}
