// Stand-in for the DES-102 scale (Aicare 8-byte frames, service ffb0): it advertises "ac02",
// answers the app's user and time commands with status frames, and sends the weight it is given
// as changing and stable frames followed by "measurement over".
package com.quabetix.stubdevice;

import java.util.UUID;

public class AicareScale extends BleStandIn {

    byte mode = 0x02;
    /** The last user the app sent: id, gender (1 male), age, height; -1 before any. */
    public int userId = -1;
    public int gender;
    public int age;
    public int height;

    public AicareScale(String address) {
        super(address, "DES-102", UUID.fromString("0000ffb0-0000-1000-8000-00805f9b34fb"),
                UUID.fromString("0000ffb2-0000-1000-8000-00805f9b34fb"),
                UUID.fromString("0000ffb1-0000-1000-8000-00805f9b34fb"));
    }

    /** An Aicare frame in the mode last set: see frame(mode, ...). */
    byte[] frame(int b2, int b3, int b4, int b5, int b6) {
        return frame(mode, b2, b3, b4, b5, b6);
    }

    /** AC mode b2..b6, then the sum of b2..b6 as checksum. */
    static byte[] frame(byte mode, int b2, int b3, int b4, int b5, int b6) {
        byte[] f = {(byte) 0xAC, mode, (byte) b2, (byte) b3, (byte) b4, (byte) b5, (byte) b6, 0};
        f[7] = (byte) (f[2] + f[3] + f[4] + f[5] + f[6]);
        return f;
    }

    /** One advertisement, carrying a "weighing ok" status frame. */
    public void advertise() {
        advertise(scanRecord("DES-102", frame(0, 0, 0, 0, 0xCC)));
    }

    public void weigh(float kg) {
        int v = Math.round(kg * 10);
        notify(frame(v >> 8, v & 0xFF, 0, 0, 0xCE));
        notify(frame(v >> 8, v & 0xFF, 0, 0, 0xCA));
        notify(frame(0xFE, 0xFC, 0, 0, 0xCB));
    }

    @Override
    protected void onCommand(byte[] b) {
        if (b.length < 8 || b[0] != (byte) 0xAC) {
            return;
        }
        mode = b[1];
        switch (b[2]) {
            case (byte) 0xFA:
                userId = b[3] & 0xFF;
                notify(frame(0, 0x09, 0, 0, 0xCC));
                break;
            case (byte) 0xFB:
                gender = b[3];
                age = b[4] & 0xFF;
                height = b[5] & 0xFF;
                notify(frame(0, 0x09, 0, 0, 0xCC));
                break;
            case (byte) 0xFC:
            case (byte) 0xFD:
                if (b[6] == (byte) 0xCC) {
                    notify(frame(0, 0x07, 0, 0, 0xCC));
                }
                break;
        }
    }
}
