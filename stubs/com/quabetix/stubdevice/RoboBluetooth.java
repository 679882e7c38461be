// Stand-in glue: reaches Robolectric's Bluetooth shadows (test class path only) by reflection, so
// the BLE device stand-ins in this package compile with the main code.
package com.quabetix.stubdevice;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * Calls on the shadows of BluetoothAdapter, BluetoothDevice and BluetoothGatt.
 */
public class RoboBluetooth {

    /** What a device does when the app opens a GATT link to it. */
    public interface GattAcceptor {
        void accept(BluetoothGatt gatt);
    }

    static Object shadow(Object real) {
        try {
            return Class.forName("org.robolectric.shadow.api.Shadow").getMethod("extract", Object.class).invoke(null, real);
        } catch (Exception e) {
            throw new IllegalStateException("Robolectric shadows are needed", e);
        }
    }

    static Object call(Object real, String method, Class[] types, Object... args) {
        Object s = shadow(real);
        try {
            Method m = s.getClass().getMethod(method, types);
            return m.invoke(s, args);
        } catch (Exception e) {
            throw new IllegalStateException(method, e);
        }
    }

    public static void setEnabled(BluetoothAdapter adapter, boolean on) {
        call(adapter, "setEnabled", new Class[]{boolean.class}, on);
    }

    public static void setName(BluetoothDevice device, String name) {
        call(device, "setName", new Class[]{String.class}, name);
    }

    public static void onGattConnection(BluetoothDevice device, final GattAcceptor acceptor) {
        try {
            Class type = Class.forName("org.robolectric.shadows.ShadowBluetoothDevice$BluetoothGattConnectionInterceptor");
            Object interceptor = Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, new InvocationHandler() {
                @Override
                public Object invoke(Object proxy, Method method, Object[] args) {
                    if (method.getName().equals("onNewGattConnection")) {
                        acceptor.accept((BluetoothGatt) args[0]);
                        return null;
                    }
                    return method.getName().equals("hashCode") ? Integer.valueOf(System.identityHashCode(proxy))
                            : method.getName().equals("equals") ? Boolean.valueOf(proxy == args[0]) : "interceptor";
                }
            });
            call(device, "setGattConnectionInterceptor", new Class[]{type}, interceptor);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public static BluetoothGattCallback getCallback(BluetoothGatt gatt) {
        return (BluetoothGattCallback) call(gatt, "getGattCallback", new Class[0]);
    }

    public static void setCallback(BluetoothGatt gatt, BluetoothGattCallback callback) {
        call(gatt, "setGattCallback", new Class[]{BluetoothGattCallback.class}, callback);
    }

    public static void addService(BluetoothGatt gatt, BluetoothGattService service) {
        call(gatt, "addDiscoverableService", new Class[]{BluetoothGattService.class}, service);
    }

    public static void allowNotification(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        call(gatt, "allowCharacteristicNotification", new Class[]{BluetoothGattCharacteristic.class}, characteristic);
    }

    public static List<BluetoothAdapter.LeScanCallback> scanCallbacks(BluetoothAdapter adapter) {
        return new ArrayList<BluetoothAdapter.LeScanCallback>(
                (java.util.Set<BluetoothAdapter.LeScanCallback>) call(adapter, "getLeScanCallbacks", new Class[0]));
    }
}
