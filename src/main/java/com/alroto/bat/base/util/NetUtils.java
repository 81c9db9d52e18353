/*
 * Finds the first IPv4 address that is not loopback by walking every network interface and its
 * addresses. It returns an empty string when there is none or when enumeration fails.
 */
package com.alroto.bat.base.util;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * 本机 IP
 */
public class NetUtils {

    /**
     * 第一个非回环 IPv4 地址，没有时为空串
     */
    public static String getLocalHostIp() {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    // A four-byte raw address marks IPv4; IPv6 addresses have 16 bytes.
                    if (!address.isLoopbackAddress() && address.getAddress().length == 4) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            // 无网络接口
        }
        return "";
    }
}
