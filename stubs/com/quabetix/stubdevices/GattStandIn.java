package com.quabetix.stubdevices;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.UUID;

/**
 * Stand-in for a BLE device (base of the health devices' stand-ins): there is no radio under
 * Robolectric, so this plays the device's side through Robolectric's Bluetooth shadows. It shows up
 * in LE scans under its name, accepts a GATT connection (offering its service with a notify and a
 * write characteristic), hands each command the app writes to onCommand, and sends frames as
 * notifications, one at a time through the main looper. The shadows are test-scope classes and
 * stubs compile without them, so they are reached by reflection.
 */
public abstract class GattStandIn {

    private static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    protected final BluetoothDevice device;

    private final String name;

    private final BluetoothGattService service;

    private final BluetoothGattCharacteristic notifyCharacteristic;

    private final Handler handler = new Handler(Looper.getMainLooper());

    protected GattStandIn(String name, String address, UUID serviceUuid, UUID notifyUuid, UUID writeUuid) {
        this.name = name;
        device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        call(shadow(device), "setName", name);
        service = new BluetoothGattService(serviceUuid, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        notifyCharacteristic = new BluetoothGattCharacteristic(notifyUuid,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        notifyCharacteristic.addDescriptor(new BluetoothGattDescriptor(CCCD,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(notifyCharacteristic);
        service.addCharacteristic(new BluetoothGattCharacteristic(writeUuid,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
                BluetoothGattCharacteristic.PERMISSION_WRITE));
        try {
            Class<?> type = Class.forName("org.robolectric.shadows.ShadowBluetoothDevice$BluetoothGattConnectionInterceptor");
            Object interceptor = Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, new InvocationHandler() {
                @Override
                public Object invoke(Object proxy, Method method, Object[] args) {
                    if (method.getName().equals("onNewGattConnection"))
                        accept((BluetoothGatt) args[0]);
                    return null;
                }
            });
            call(shadow(device), "setGattConnectionInterceptor", interceptor);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("the device stand-ins run under Robolectric only", e);
        }
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    /** Called with each command the app writes to the device. */
    protected abstract void onCommand(byte[] command);

    /** Shows the device to every LE scan running now. */
    public void advertise() {
        byte[] nameBytes = name.getBytes();
        byte[] record = new byte[nameBytes.length + 5];
        record[0] = 2;
        record[1] = 0x01;
        record[2] = 0x06;
        record[3] = (byte) (nameBytes.length + 1);
        record[4] = 0x09;
        System.arraycopy(nameBytes, 0, record, 5, nameBytes.length);
        Object adapterShadow = shadow(BluetoothAdapter.getDefaultAdapter());
        for (Object callback : ((java.util.Set<?>) call(adapterShadow, "getLeScanCallbacks")).toArray())
            ((BluetoothAdapter.LeScanCallback) callback).onLeScan(device, -50, record);
    }

    /** Sends the frames as notifications, the first after delayMs and each next one delayMs later. */
    public void play(long delayMs, final byte[]... frames) {
        for (int i = 0; i < frames.length; i++) {
            final byte[] frame = frames[i];
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    send(frame);
                }
            }, delayMs * (i + 1));
        }
    }

    private void send(byte[] frame) {
        for (Object gatt : (List<?>) call(shadow(device), "getBluetoothGatts")) {
            BluetoothGattCallback callback = (BluetoothGattCallback) call(shadow(gatt), "getGattCallback");
            if (callback == null)
                continue;
            notifyCharacteristic.setValue(frame);
            callback.onCharacteristicChanged((BluetoothGatt) gatt, notifyCharacteristic);
        }
    }

    /**
     * A new connection: the service becomes discoverable, the app's writes reach onCommand, and the
     * connection is reported once the app's connect call has returned.
     */
    private void accept(final BluetoothGatt gatt) {
        final Object gattShadow = shadow(gatt);
        call(gattShadow, "addDiscoverableService", service);
        final BluetoothGattCallback app = (BluetoothGattCallback) call(gattShadow, "getGattCallback");
        call(gattShadow, "setGattCallback", new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                app.onConnectionStateChange(g, status, newState);
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                app.onServicesDiscovered(g, status);
            }

            @Override
            public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c) {
                app.onCharacteristicChanged(g, c);
            }

            @Override
            public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
                app.onCharacteristicRead(g, c, status);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
                app.onCharacteristicWrite(g, c, status);
                onCommand(c.getValue());
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
                app.onDescriptorWrite(g, d, status);
            }
        });
        handler.post(new Runnable() {
            @Override
            public void run() {
                call(gattShadow, "notifyConnection", device.getAddress());
            }
        });
    }

    private static Object shadow(Object real) {
        try {
            return Class.forName("org.robolectric.shadow.api.Shadow").getMethod("extract", Object.class).invoke(null, real);
        } catch (Exception e) {
            throw new IllegalStateException("the device stand-ins run under Robolectric only", e);
        }
    }

    private static Object call(Object target, String method, Object... args) {
        for (Method m : target.getClass().getMethods()) {
            if (m.getName().equals(method) && m.getParameterTypes().length == args.length) {
                try {
                    return m.invoke(target, args);
                } catch (Exception e) {
                    throw new IllegalStateException(method, e);
                }
            }
        }
        throw new IllegalStateException("no " + method + " on " + target.getClass());
    }

    /** Big-endian bytes of a value. */
    protected static void put(byte[] frame, int offset, long value, int length) {
        for (int i = 0; i < length; i++)
            frame[offset + i] = (byte) (value >> (8 * (length - 1 - i)));
    }
}
