/*
 * Holds one found device's name and address, fixed at construction because there are no setters;
 * either may be null if passed so.
 */
package jzy.com.magicrider.model;

/**
 * 类的作用：搜索到的一个蓝牙设备（BluetoothSDK 通过 EventBus 发出）
 */
public class M_Bluetooth {

    private String name;
    private String address;

    public M_Bluetooth(String name, String address) {
        this.name = name;
        this.address = address;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }
}
