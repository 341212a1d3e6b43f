/*
 * Mutable holder of the bound watch's name and address.
 */
package model;

/** The bound watch, stored as JSON under KEY_BLE_CONNECT_DEV. */
public class DeviceConfig {
    public String name;
    /** The MAC address, "AA:BB:CC:DD:EE:FF". */
    public String address;
}
