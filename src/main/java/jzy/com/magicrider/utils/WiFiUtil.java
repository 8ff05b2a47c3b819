/*
 * Walks every network interface and each of its addresses in enumeration order, and returns the
 * first IPv4 address that is not loopback. The kind of interface is never checked, so the result
 * can be an address on any network the device is on.
 */
package jzy.com.magicrider.utils;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

/**
 * 类的作用：获取本机 IPv4 地址
 */
public class WiFiUtil {

    /** 本机第一个非回环的 IPv4 地址，没有时返回 127.0.0.1 */
    public static String getLocalIp() {
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            // getNetworkInterfaces returns null when the machine has no interfaces, and control
            // then falls through to the loopback default.
            while (interfaces != null && interfaces.hasMoreElements()) {
                NetworkInterface networkInterface = interfaces.nextElement();
                Enumeration<InetAddress> addresses = networkInterface.getInetAddresses();
                while (addresses.hasMoreElements()) {
                    InetAddress address = addresses.nextElement();
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        // Reached when no interface has a usable address or listing them failed, so callers always
        // get a string.
        return "127.0.0.1";
    }
}
