package com.quabetix.ble.smartcup;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a SmartCupDevice from a Parcel (SmartCupDevice.CREATOR).
 */
public class SmartCupCreator implements Parcelable.Creator<SmartCupDevice> {

    @Override
    public SmartCupDevice createFromParcel(Parcel in) {
        return new SmartCupDevice(in);
    }

    @Override
    public SmartCupDevice[] newArray(int size) {
        return new SmartCupDevice[size];
    }
}
