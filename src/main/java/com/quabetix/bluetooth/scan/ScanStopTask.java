/*
 * Timeout task that BaseLeScanCallback.startTimeout posts; when it fires, it stops the scan and
 * then reports onScanTimeout to its owner.
 */
package com.quabetix.bluetooth.scan;

class ScanStopTask implements Runnable {
    final BaseLeScanCallback owner;

    ScanStopTask(BaseLeScanCallback baseLeScanCallback) {
        owner = baseLeScanCallback;
    }

    @Override
    public void run() {
        owner.stopScan();
        owner.onScanTimeout();
    }

}
