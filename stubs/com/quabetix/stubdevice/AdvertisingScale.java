// Stand-in for the advertising-only scale: no link; each weighing is sent as LE scan results
// whose record carries an Aicare 8-byte frame with the weight and temperature it is given.
package com.quabetix.stubdevice;

public class AdvertisingScale extends BleStandIn {

    final String name;

    public AdvertisingScale(String address, String name) {
        super(address, name, null, null, null);
        this.name = name;
    }

    /** A changing frame, then a stable one, each in its own scan result. */
    public void weigh(float kg, float celsius) {
        advertise(scanRecord(name, frame(kg, celsius, 0xCE)));
        advertise(scanRecord(name, frame(kg, celsius, 0xCA)));
    }

    /** Temperature in tenths in the low nibble of b4 and in b5; a high nibble F marks it below 0. */
    static byte[] frame(float kg, float celsius, int state) {
        int w = Math.round(kg * 10);
        int t = Math.round(Math.abs(celsius) * 10);
        return AicareScale.frame((byte) 0x02, w >> 8, w, (celsius < 0 ? 0xF0 : 0) | ((t >> 8) & 0x0F), t, state);
    }

    @Override
    protected void onCommand(byte[] command) {
    }
}
