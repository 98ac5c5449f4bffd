/*
 * Holds one scan result that BluetoothModule builds in onLeScan. Its natural order places stronger
 * RSSI first, so sorting gives descending signal strength; compareTo throws ClassCastException for
 * other types.
 */
package com.ixreno.support.model;

import java.io.Serializable;

/**
 * Device Model
 */

public class BleDevice implements Serializable, Comparable {
    public String name;
	public String address;
	public int rssi;
	public byte[] scanRecord;

    public int compareByRssi(BleDevice another) {
        int lrssi = rssi;
        int rrssi = another.rssi;
        if (lrssi > rrssi) {
            return -1;
        } else if (lrssi < rrssi) {
            return 1;
        }
        return 0;
    }

    @Override
    public int compareTo(Object obj) {
        BleDevice another = (BleDevice)obj;
        return this.compareByRssi(another);
    }
}
