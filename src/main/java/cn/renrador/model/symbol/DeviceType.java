/*
 * Enum of pen device types with a single constant.
 */
package cn.renrador.model.symbol;

/**
 * 手写设备型号
 */
public enum DeviceType {
    P1
}
