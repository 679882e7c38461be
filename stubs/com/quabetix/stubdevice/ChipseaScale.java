// Stand-in for the Chipsea body-fat scale ("Chipsea-BLE", service fff0): it sends the weight it is
// given as weight-only frames and answers the app's measurement command with a full frame built
// from that weight and the body values it is given.
package com.quabetix.stubdevice;

import java.util.UUID;

public class ChipseaScale extends BleStandIn {

    public float weight;
    public float fat;
    public float water;
    public float muscle;
    public float metabolic;
    public float visceral;
    public float bone;

    public ChipseaScale(String address) {
        super(address, "Chipsea-BLE", UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb"),
                UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb"),
                UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb"));
    }

    public void setBody(float fat, float water, float muscle, float metabolic, float visceral, float bone) {
        this.fat = fat;
        this.water = water;
        this.muscle = muscle;
        this.metabolic = metabolic;
        this.visceral = visceral;
        this.bone = bone;
    }

    /** Someone steps on: the weight settles, so the same weight-only frame comes twice. */
    public void weigh(float kg) {
        weight = kg;
        byte[] frame = {(byte) 0xCA, 0x10, 0x07, 0x00, 0x00, 0, 0};
        put(frame, 5, weight);
        notify(frame);
        notify(frame);
    }

    /** The app's measurement command (CA 10 0E 01 ...) is answered with the full set. */
    @Override
    protected void onCommand(byte[] command) {
        if (command.length >= 4 && command[0] == (byte) 0xCA && command[1] == 0x10
                && command[2] == 0x0E && command[3] == 0x01) {
            byte[] frame = new byte[18];
            frame[0] = (byte) 0xCA;
            frame[1] = 0x10;
            frame[2] = 0x12;
            frame[4] = 0x01;
            put(frame, 5, weight);
            put(frame, 7, fat);
            put(frame, 9, water);
            put(frame, 11, muscle);
            put(frame, 13, metabolic);
            put(frame, 15, visceral);
            frame[17] = (byte) Math.round(bone * 10);
            notify(frame);
        }
    }

    /** A value in tenths, big-endian, in two bytes. */
    static void put(byte[] frame, int at, float value) {
        int v = Math.round(value * 10);
        frame[at] = (byte) (v >> 8);
        frame[at + 1] = (byte) v;
    }
}
