/*
 * Binds a BLE device to MeasureResult parsing: notifications update one shared result object, and
 * delivery to the ResultListener is posted through TaskRunner as a CharacteristicTask. Commands go
 * out through sendData on the write characteristic.
 */
package com.quabetix.scale.ble;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import com.quabetix.ble.util.TaskRunner;
import com.quabetix.ble.manager.BluetoothController;
import com.quabetix.ble.device.BaseBleDevice;

import java.util.UUID;

public class ScaleGattDevice extends BaseBleDevice {

    ResultListener listener;
    MeasureResult result;
    public static final byte[] CMD_HEADER_A = new byte[0];
    public static final byte[] CMD_HEADER_B = new byte[0];
    public static final byte[] CMD_HEADER_C = new byte[0];
    public static final byte[] CMD_HEADER_D = new byte[0];
    public static final byte[] CMD_START_MEASURE = new byte[0];
    public static final byte[] CMD_VOICE_OFF = new byte[0];
    public static final byte[] CMD_VOICE_ON = new byte[0];


    public ScaleGattDevice() {
        result = new MeasureResult();
        try {
            serviceUuid = UUID.fromString("");
            notifyUuid = UUID.fromString("");
            writeUuid = UUID.fromString("");
        } catch (IllegalArgumentException e) {
            // The UUIDs are stripped: the meter has none, is never found, and its page still opens.
        }
        deviceName = "";
        deviceModel = "";
    }






    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        // With no listener the packet is dropped unparsed, so setListener must be called before
        // measuring for results to build up.
        if (listener!=null) {
            byte[] bytes = characteristic.getValue();
            // Parsing runs here in the callback, while delivery runs later in the posted task,
            // which reads this same result instance.
            this.result.parse(bytes);
            TaskRunner.post(new CharacteristicTask(this, characteristic));
        }
    }

    public void setListener(ResultListener l) {
        listener = l;
    }

    public void sendData(BluetoothController controller, byte[] data) {
        if (controller != null) {
            // writeCharacteristic is inherited and used without a null check, so it must be set
            // before sending; a null controller makes the call do nothing.
            this.writeCharacteristic.setValue(data);
            controller.writeCharacteristic(this.writeCharacteristic);
        }
    };


}
