/*
 * Drives a scale over BLE. Each notification is decoded into one reused ChipseaReading, and when a
 * listener is set a ChipseaNotifier is posted through TaskRunner to deliver it. For outgoing data,
 * sendMeasurement builds a hex frame from the init header, the current time, the user id and the
 * unit fields, appends an XOR checksum, and writes it through the base class's packet.
 */
package com.quabetix.ble.chipsea;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import com.quabetix.ble.util.BytesUtil;
import com.quabetix.ble.util.TaskRunner;
import com.quabetix.ble.manager.BluetoothController;
import com.quabetix.ble.device.BaseBleDevice;

import java.util.Calendar;
import java.util.UUID;

public class ChipseaDevice extends BaseBleDevice {

    /**
     * Header bytes at the start of every frame built by sendMeasurement.
     */
    byte[] initCmd = new byte[]{(byte) 0xCA, (byte) 0x10, (byte) 0x0E, (byte) 0x01};

    /**
     * One object reused for every packet; each parse overwrites it.
     */
    ChipseaReading reading = new ChipseaReading();

    ChipseaCallback listener;

    public ChipseaDevice() {
        super();
        serviceUuid = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
        notifyUuid = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb");
        writeUuid = UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb");
        this.name = "Chipsea-BLE";
        this.altName = "Chipsea-BLE";
    }

    // XOR of every byte after the first one
    private String computeChecksum(String hex){
        char[] data = hex.toCharArray();
        byte[] buffers = BytesUtil.fromHexChars(data);

        // Example: bytes AA 01 02 04 give 01^02^04 = 07, formatted as "07"; the mask keeps a
        // negative byte from printing as ffffffxx.
        byte result = buffers[1];
        for(int i=1; i<(buffers.length -1); i++){
            byte buffer = buffers[i+1];
            result ^= buffer;
        }
        String checksum = String.format("%02x", result&0x000000FF);
        return checksum;
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        try {
            // Any characteristic is parsed, and exceptions from a malformed value are printed and
            // dropped.
            byte[] value = characteristic.getValue();
            reading.parse(value);

            if(listener!=null){
                TaskRunner.post(new ChipseaNotifier(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void sendMeasurement(BluetoothController ble, int uid, int fmt, int unitA, int unitB, int precision) {
        StringBuffer sb = new StringBuffer();
        sb.append(BytesUtil.toHexString(initCmd));
        // Unix seconds in unpadded hex, followed by four zero digits.
        String timeField = String.format("%x%s", nowMillis() / 1000, "0000");
        sb.append(timeField);
        String uidField = String.format("%08x", uid);
        sb.append(uidField);
        if (fmt == 1) {
            sb.append("01");
        } else {
            sb.append("00");
        }
        String unitAField = String.format("%02x", unitA);
        sb.append(unitAField);
        String unitBField = String.format("%02x", unitB);
        sb.append(unitBField);

        // The checksum covers everything appended so far, so it must be taken before the trailing
        // zeros, which it excludes.
        String checksum = computeChecksum(sb.toString());
        sb.append(checksum);
        sb.append("0000");
        byte[] buffers = BytesUtil.fromHexChars(sb.toString().toCharArray());

        sendBytes(ble, buffers);
    }

    public void sendBytes(BluetoothController ble, byte[] data) {
        if (ble != null) {
            packet.setValue(data);
            ble.send(packet);
        }
    }

    public void setListener(ChipseaCallback listener) {
        this.listener = listener;
    }

    public long nowMillis(){
        return Calendar.getInstance().getTimeInMillis();
    }
}
