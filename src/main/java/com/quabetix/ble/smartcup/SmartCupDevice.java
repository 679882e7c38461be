/*
 * Talks to a smart cup over BLE. Each notification is stored as hex text in pendingRecords and
 * parsed into one long-lived CupData. Once the parsed type is known, a fixed number of buffered
 * payloads is expected; if the buffer holds exactly that many, they are parsed again, and the
 * buffer is emptied either way. Every notification then posts a SmartCupNotifier through
 * TaskRunner, outgoing commands go through the base class's packet, and the cup's address is kept
 * in PreferenceStore under prefKey.
 */
package com.quabetix.ble.smartcup;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Parcel;
import android.os.Parcelable;

import com.quabetix.ble.util.BytesUtil;
import com.quabetix.ble.util.TaskRunner;
import com.quabetix.ble.manager.BluetoothController;
import com.quabetix.ble.device.BaseBleDevice;
import com.quabetix.deyi.util.PreferenceStore;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.UUID;

public class SmartCupDevice extends BaseBleDevice implements Parcelable {

    public static final byte[] cmdHandshake = new byte[]{(byte) 0xA5, (byte) 0xA5, (byte) 0x5A, 0x5A, (byte) 0x02, 0x00, 0x00, 0x00, 0x00};
    public static final byte[] cmdPrefixSync = new byte[]{0x69, 0x73, 0x32};
    public static final byte[] cmdAck = new byte[]{0x36};
    public static final byte[] cmdGetCups = new byte[]{0x69, 0x73, 0x37};
    public static final byte[] cmdClearCups = new byte[]{0X69, 0X73, 0X38};
    public static final byte[] cmdSetTimeMillis = new byte[]{0X69, 0X73, 0X33};
    public static final byte[] cmdSetTimeSeconds = new byte[]{0X69, 0X73, 0X34};
    public static final byte[] cmdSetClock = new byte[]{0X69, 0X73, 0X31};
    public static final byte[] cmdGetVersion = new byte[]{0X69, 0X73, 0X39};
    public static final byte[] cmdReset = new byte[]{0X69, 0X73, 0X3A};

    /**
     * upper limit for the reported cup capacity
     */
    public static int maxDrinkMl = 280;


    public BluetoothDevice device;

    /**
     * The same object across packets; listeners receive this instance, not a copy.
     */
    private CupData cupState = new CupData();

    /**
     * Raw hex payloads since the last flush; payloads of unknown type (dataType 0) keep
     * accumulating.
     */
    private ArrayList pendingRecords = new ArrayList();

    SmartCupCallback listener;

    public static String prefKey = "SmartCup";

    public SmartCupDevice() {
        super();
        serviceUuid = UUID.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca9e");
        notifyUuid = UUID.fromString("6e400003-b5a3-f393-e0a9-e50e24dcca9e");
        writeUuid = UUID.fromString("6e400002-b5a3-f393-e0a9-e50e24dcca9e");
        this.name = "SmartCup";
        this.altName = "Smartcup";
    }

    /**
     * Reads fields in the order writeToParcel writes them; the no-argument constructor is not run,
     * so the UUIDs and names are not assigned here.
     */
    protected SmartCupDevice(Parcel in) {
        device = in.readParcelable(BluetoothDevice.class.getClassLoader());
        cupState = (CupData) in.readSerializable();
        pendingRecords = in.createStringArrayList();
    }

    public static final Creator CREATOR = new SmartCupCreator();

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(device, flags);
        dest.writeSerializable(cupState);
        dest.writeStringList(pendingRecords);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    private void flushPendingRecords(int expected){
        //flush pending
        if(pendingRecords.size()==expected){
            for(int i=0; i<pendingRecords.size(); i++){
                String payload = (String) pendingRecords.get(i);
                // Replaying runs every parser again, so the last payload replayed decides
                // cupState.dataType.
                cupState.handleData(payload);
            }
        }
        pendingRecords.clear();
    }

    private void notifyListener(CupData cup){
        TaskRunner.post(new SmartCupNotifier(this, cup));
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        try{
            byte[] value = characteristic.getValue();
            String hex = BytesUtil.toHexString(value);
            // Buffered before parsing so the current payload is counted in the flush.
            this.pendingRecords.add(hex);
            this.cupState.handleData(hex);

            // Expected counts are 1 for a summary, 4 for daily-intake blocks and 16 for record
            // packets.
            switch (cupState.dataType){
                case 1:
                    flushPendingRecords(1);
                    break;
                case 2:
                    flushPendingRecords(4);
                    break;
                case 3:
                    flushPendingRecords(16);
                    break;
            }

            // Posted for every packet, including unrecognised ones; the listener null check
            // happens when the notifier runs.
            notifyListener(cupState);

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Same as sendBytes with the sync prefix.
     */
    public void sendSyncPrefix(BluetoothController ble){
        if (ble != null) {
            packet.setValue(cmdPrefixSync);
            ble.send(packet);
        }
    }

    /**
     * A null controller sends nothing.
     */
    public void sendBytes(BluetoothController ble, byte[] data) {
        if (ble != null) {
            packet.setValue(data);
            ble.send(packet);
        }
    }

    public void setListener(SmartCupCallback listener) {
        this.listener = listener;
    }

    private long nowSeconds(){
        return Calendar.getInstance().getTimeInMillis() /1000;
    }

    public void sendSetClock(BluetoothController ble){
        StringBuffer sb = new StringBuffer();
        sb.append(BytesUtil.toHexString(cmdSetClock));
        // Unix seconds in unpadded hex, so the number of digits follows the value.
        String timeField = String.format("%x", nowSeconds());
        sb.append(timeField);
        char[] buffers = sb.toString().toCharArray();
        byte[] data = BytesUtil.fromHexChars(buffers);
        sendBytes(ble, data);
    }

    /**
     * Despite the command's name, the time field is in seconds, the same as in sendSetClock.
     */
    public void sendSetTimeMillis(BluetoothController ble){
        StringBuffer sb = new StringBuffer();
        sb.append(BytesUtil.toHexString(cmdSetTimeMillis));
        String timeField = String.format("%x", nowSeconds());
        sb.append(timeField);
        char[] buffers = sb.toString().toCharArray();
        byte[] data = BytesUtil.fromHexChars(buffers);
        sendBytes(ble, data);
    }

    public void sendSetTimeSeconds(BluetoothController ble){
        StringBuffer sb = new StringBuffer();
        sb.append(BytesUtil.toHexString(cmdSetTimeSeconds));
        String timeField = String.format("%x", nowSeconds());
        sb.append(timeField);
        char[] buffers = sb.toString().toCharArray();
        byte[] data = BytesUtil.fromHexChars(buffers);
        sendBytes(ble, data);
    }

    public void sendGetCups(BluetoothController ble){
        sendBytes(ble, cmdGetCups);
    }

    public void sendClearCups(BluetoothController ble){
        sendBytes(ble, cmdClearCups);
    }

    /**
     * Returns whatever PreferenceStore holds under prefKey, as written by saveAddress.
     */
    public static String loadSavedAddress(){
        return PreferenceStore.getValue(prefKey);
    }

    /**
     * Does nothing without a bound BluetoothDevice.
     */
    public void saveAddress() {
        if (this.device != null) {
            PreferenceStore.putValue(prefKey, this.device.getAddress());
        }
    }
}
