package com.quabetix.stubdevices;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

/**
 * Stand-in for the "SmartCup" water cup (Nordic UART service). It keeps the state its inputs and
 * the app's commands give it (water level, volume, temperature, reminder on/off, the drinks with
 * their times) and answers the app's commands with frames built from that state:
 * clock (69 73 31) and sync (69 73 32) with the summary, 69 73 33 with today's intake per hour in
 * 4 blocks, 69 73 34 with the drink records in 16 blocks of two, reminder on/off (69 73 37/38) and
 * query (69 73 39) with their echo.
 */
public class SmartCupStandIn extends GattStandIn {

    public static final long FRAME_MS = 50;

    private int level;

    private int volume;

    private int temperature;

    private boolean remind;

    /** drinks: {epoch seconds, ml} */
    private final List<long[]> drinks = new ArrayList<long[]>();

    public SmartCupStandIn(String address) {
        super("SmartCup", address, UUID.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca9e"),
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

    @Override
    protected void onCommand(byte[] command) {
        if (command == null || command.length < 3 || command[0] != 0x69 || command[1] != 0x73)
            return;
        switch (command[2]) {
            case 0x31:
            case 0x32:
                play(FRAME_MS, summary());
                break;
            case 0x33:
                play(FRAME_MS, intakeBlocks());
                break;
            case 0x34:
                play(FRAME_MS, recordBlocks());
                break;
            case 0x37:
                remind = true;
                play(FRAME_MS, new byte[]{0x69, 0x73, 0x37});
                break;
            case 0x38:
                remind = false;
                play(FRAME_MS, new byte[]{0x69, 0x73, 0x38});
                break;
            case 0x39:
                play(FRAME_MS, new byte[]{0x69, 0x73, 0x39, (byte) (remind ? 1 : 0)});
                break;
        }
    }

    private byte[] summary() {
        byte[] frame = {0x6C, 0x01, 0x0D, 0x51, 0, 0, 0, 0, 0, 0};
        put(frame, 4, level, 2);
        put(frame, 6, volume, 2);
        put(frame, 8, temperature, 1);
        put(frame, 9, remind ? 1 : 0, 1);
        return frame;
    }

    /** Today's ml per hour, hours 0-23 in blocks of 6. */
    private byte[][] intakeBlocks() {
        int[] hours = new int[24];
        Calendar day = Calendar.getInstance();
        Calendar when = Calendar.getInstance();
        for (long[] d : drinks) {
            when.setTimeInMillis(d[0] * 1000);
            if (when.get(Calendar.YEAR) == day.get(Calendar.YEAR) && when.get(Calendar.DAY_OF_YEAR) == day.get(Calendar.DAY_OF_YEAR))
                hours[when.get(Calendar.HOUR_OF_DAY)] += d[1];
        }
        byte[][] blocks = new byte[4][];
        for (int n = 0; n < 4; n++) {
            blocks[n] = new byte[18];
            System.arraycopy(new byte[]{0x6C, 0x01, 0x0E, 0x01, 0x33, (byte) n}, 0, blocks[n], 0, 6);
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
            blocks[n] = new byte[18];
            System.arraycopy(new byte[]{0x6C, 0x01, 0x0E, 0x01, 0x34, (byte) n}, 0, blocks[n], 0, 6);
            for (int i = 0; i < 2; i++) {
                int index = n * 2 + i;
                if (index < last.size()) {
                    put(blocks[n], 6 + i * 6, last.get(index)[1], 2);
                    put(blocks[n], 8 + i * 6, last.get(index)[0], 4);
                }
            }
        }
        return blocks;
    }
}
