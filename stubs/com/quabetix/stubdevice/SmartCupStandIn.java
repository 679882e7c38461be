// Stand-in for the "SmartCup" water cup (Nordic UART service 6e400001): it keeps the state its
// inputs and the app's commands give it (water level, volume, temperature, reminder on/off, the
// drinks with their times) and answers the app's commands with frames built from that state:
// clock (69 73 31) and sync (69 73 32) with the summary, 69 73 33 with today's intake per hour in
// 4 blocks, 69 73 34 with the drinks in 16 blocks of two, reminder on/off (69 73 37/38) and query
// (69 73 39) with their echo.
package com.quabetix.stubdevice;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

public class SmartCupStandIn extends BleStandIn {

    private int level;
    private int volume;
    private int temperature;
    private boolean remind;
    /** drinks: {epoch seconds, ml} */
    private final List<long[]> drinks = new ArrayList<long[]>();

    public SmartCupStandIn(String address) {
        super(address, "SmartCup", UUID.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca9e"),
                UUID.fromString("6e400003-b5a3-f393-e0a9-e50e24dcca9e"),
                UUID.fromString("6e400002-b5a3-f393-e0a9-e50e24dcca9e"));
    }

    /** Water in the cup (ml), a second volume figure (ml) and the water's temperature (℃). */
    public void setState(int level, int volume, int temperature) {
        this.level = level;
        this.volume = volume;
        this.temperature = temperature;
    }

    /** A drink of `ml` at the given time. */
    public void drink(long epochMillis, int ml) {
        drinks.add(new long[]{epochMillis / 1000, ml});
    }

    public boolean isRemindOn() {
        return remind;
    }

    /** Shows the cup to every LE scan running now. */
    public void advertise() {
        advertise(scanRecord("SmartCup", new byte[0]));
    }

    @Override
    protected void onCommand(byte[] command) {
        if (command.length < 3 || command[0] != 0x69 || command[1] != 0x73)
            return;
        switch (command[2]) {
            case 0x31:
            case 0x32:
                notify(summary());
                break;
            case 0x33:
                for (byte[] block : intakeBlocks())
                    notify(block);
                break;
            case 0x34:
                for (byte[] block : recordBlocks())
                    notify(block);
                break;
            case 0x37:
                remind = true;
                notify(new byte[]{0x69, 0x73, 0x37});
                break;
            case 0x38:
                remind = false;
                notify(new byte[]{0x69, 0x73, 0x38});
                break;
            case 0x39:
                notify(new byte[]{0x69, 0x73, 0x39, (byte) (remind ? 1 : 0)});
                break;
        }
    }

    private byte[] summary() {
        byte[] frame = {0x6C, 0x01, 0x0D, 0x51, 0, 0, 0, 0, 0, 0};
        put(frame, 4, level, 2);
        put(frame, 6, volume, 2);
        put(frame, 8, temperature, 1);
        frame[9] = (byte) (remind ? 1 : 0);
        return frame;
    }

    /** Today's ml per hour, hours 0-23 in blocks of 6. */
    private byte[][] intakeBlocks() {
        int[] hours = new int[24];
        Calendar today = Calendar.getInstance();
        Calendar when = Calendar.getInstance();
        for (long[] d : drinks) {
            when.setTimeInMillis(d[0] * 1000);
            if (when.get(Calendar.YEAR) == today.get(Calendar.YEAR) && when.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR))
                hours[when.get(Calendar.HOUR_OF_DAY)] += d[1];
        }
        byte[][] blocks = new byte[4][];
        for (int n = 0; n < 4; n++) {
            blocks[n] = block(0x33, n);
            for (int i = 0; i < 6; i++)
                put(blocks[n], 6 + i * 2, hours[n * 6 + i], 2);
        }
        return blocks;
    }

    /** The last 32 drinks, two a block (ml, epoch seconds); empty slots are zero. */
    private byte[][] recordBlocks() {
        List<long[]> last = drinks.subList(Math.max(0, drinks.size() - 32), drinks.size());
        byte[][] blocks = new byte[16][];
        for (int n = 0; n < 16; n++) {
            blocks[n] = block(0x34, n);
            for (int i = 0; i < 2 && n * 2 + i < last.size(); i++) {
                put(blocks[n], 6 + i * 6, last.get(n * 2 + i)[1], 2);
                put(blocks[n], 8 + i * 6, last.get(n * 2 + i)[0], 4);
            }
        }
        return blocks;
    }

    private static byte[] block(int kind, int n) {
        return new byte[]{0x6C, 0x01, 0x0E, 0x01, (byte) kind, (byte) n, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    }

    /** Big-endian bytes of a value. */
    private static void put(byte[] frame, int offset, long value, int length) {
        for (int i = 0; i < length; i++)
            frame[offset + i] = (byte) (value >> (8 * (length - 1 - i)));
    }
}
