/*
 * Records one pen's identity and state: name, address and type are fixed by the constructor, while
 * version data and connection state are filled in later through setters.
 */
package cn.renrador.pen.model;

/**
 * 已连接的蓝牙笔：名称、地址、类型、版本信息和连接状态
 */
public class RobotDevice {
    private String name;
    private String address;
    private int deviceType;
    /**
     * The version fields stay 0 or null until their setters run.
     */
    private int deviceVersion;
    /**
     * The byte arrays are kept by reference, so later changes to a caller's array show up here.
     */
    private byte[] hardwareVer;
    private byte[] bleFirmwareVersion;
    private byte[] mcuFirmwareVer;
    /**
     * BluetoothProfile 的连接状态，1 为已连接（与 handleDeviceInfo 一致）
     */
    private int connect;

    public RobotDevice(String name, String address, int deviceType) {
        this.name = name;
        this.address = address;
        this.deviceType = deviceType;
    }

    public void setDeviceVersion(int deviceVersion) {
        this.deviceVersion = deviceVersion;
    }

    public void setHardwareVer(byte[] hardwareVer) {
        this.hardwareVer = hardwareVer;
    }

    public void setBleFirmwareVersion(byte[] bleFirmwareVersion) {
        this.bleFirmwareVersion = bleFirmwareVersion;
    }

    public void setMcuFirmwareVer(byte[] mcuFirmwareVer) {
        this.mcuFirmwareVer = mcuFirmwareVer;
    }

    public void setConnect(int connect) {
        this.connect = connect;
    }
}
