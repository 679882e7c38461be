/*
 * Runs the connection work on a separate thread. In order, it initialises Ulink with the activity,
 * registers the activity as Device's callback listener, connects the activity's device, then
 * starts its status checks.
 */
package com.evdalix.uskitchen;

final class PressureCookerLingfengConnectThread extends Thread {
    final PressureCookerLingfengActivity activity;
    
    PressureCookerLingfengConnectThread(PressureCookerLingfengActivity lingfengActivity) {
        this.activity = lingfengActivity;
    }
    
    @Override
    public final void run() {
        DevicePairing.initUlink(this.activity);
        Device.setUlinkCallbackListener(this.activity);
        this.activity.device.connect();
        this.activity.device.startStatusCheck();
    }
}
