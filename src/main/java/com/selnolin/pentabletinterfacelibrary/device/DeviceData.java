/*
 * Holds six device properties as plain strings behind getter and setter pairs, with no parsing,
 * checks or derived values, so readers must convert values such as the maximum coordinates or
 * pressure themselves.
 */
package com.selnolin.pentabletinterfacelibrary.device;

public class DeviceData {
    /**
     * Each field starts as null because there is no constructor or initializer, so every getter
     * returns null until its setter is called.
     */
    private String deviceMaxX, deviceMaxY, deviceModel, devicePressure, deviceKeyBroadCount, deviceTimeSpeedData;

    public String getDeviceKeyBroadCount() {
        return deviceKeyBroadCount;
    }

    public String getDeviceMaxX() {
        return deviceMaxX;
    }

    public String getDeviceMaxY() {
        return deviceMaxY;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getDevicePressure() {
        return devicePressure;
    }

    public String getDeviceTimeSpeedData() {
        return deviceTimeSpeedData;
    }

    /**
     * Setters store the given string as is, accepting null or any text, and a later call replaces
     * the earlier value.
     */
    public void setDeviceKeyBroadCount(String deviceKeyBroadCount) {
        this.deviceKeyBroadCount = deviceKeyBroadCount;
    }

    public void setDeviceMaxX(String deviceMaxX) {
        this.deviceMaxX = deviceMaxX;
    }

    public void setDeviceMaxY(String deviceMaxY) {
        this.deviceMaxY = deviceMaxY;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setDevicePressure(String devicePressure) {
        this.devicePressure = devicePressure;
    }

    public void setDeviceTimeSpeedData(String deviceTimeSpeedData) {
        this.deviceTimeSpeedData = deviceTimeSpeedData;
    }
}
