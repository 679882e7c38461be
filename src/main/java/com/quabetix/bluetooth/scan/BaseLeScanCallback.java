/*
 * Base for a Bluetooth LE scan callback that ends its own scan after a timeout. startTimeout posts
 * a ScanStopTask to a main-thread handler, and stopScan cancels that task and stops the scan on
 * the adapter given through setAdapter, which must be called first.
 */
package com.quabetix.bluetooth.scan;

import android.bluetooth.BluetoothAdapter;
import android.os.Handler;
import android.os.Looper;

public abstract class BaseLeScanCallback implements BluetoothAdapter.LeScanCallback {

    private long timeoutMillis;
    private Handler handler;
    private BluetoothAdapter adapter;

    //定义扫描超时时回调的方法
    public abstract void onScanTimeout();

    //构造函数，需要设置扫描超时的时间
    protected BaseLeScanCallback(long timeoutMillis) {
        // The handler is bound to the main looper, so the timeout task always runs on the UI
        // thread.
        handler = new Handler(Looper.getMainLooper());
        this.timeoutMillis = timeoutMillis;
    }

    public void setAdapter(BluetoothAdapter adapter) {
        this.adapter = adapter;
    }

    public void startTimeout() {
        if (timeoutMillis > 0) {
            // Any earlier pending timeout is cleared first, so repeated calls leave only one stop
            // task queued.
            cancelTimeout();
            handler.postDelayed(new ScanStopTask(this), timeoutMillis);
        }
    }

    public void stopScan() {
        if(adapter == null) {
            throw new IllegalArgumentException("Scan callback has no BluetoothAdapter！");
        }
        cancelTimeout();
        adapter.stopLeScan(this);
    }

    public void cancelTimeout() {
        if (handler != null) {
            // A null token removes every pending task on this handler, and the handler belongs to
            // this callback alone.
            handler.removeCallbacksAndMessages(null);
        }
    }
}
