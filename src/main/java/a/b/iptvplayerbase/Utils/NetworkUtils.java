/*
 * Reads the hardware address of a named network interface and formats it byte by byte; the Wi-Fi
 * and Ethernet helpers differ only in the interface name they pass.
 */
package a.b.iptvplayerbase.Utils;

import android.content.Context;

import java.net.NetworkInterface;
import java.net.SocketException;

/**
 * MAC addresses of the device's interfaces, as upper-case "AA:BB:CC:DD:EE:FF". An interface that
 * is absent or has no hardware address gives an empty string.
 */
public class NetworkUtils {

    public static String getMacWifi(Context context) {
        return getMacAddress("wlan0");
    }

    public static String getMacEthernet(Context context) {
        return getMacAddress("eth0");
    }

    private static String getMacAddress(String interfaceName) {
        try {
            NetworkInterface networkInterface = NetworkInterface.getByName(interfaceName);
            // An interface that is missing and one that has no address both reach the same
            // empty-string return.
            byte[] address = networkInterface != null ? networkInterface.getHardwareAddress() : null;
            if (address == null)
                return "";

            StringBuilder builder = new StringBuilder();
            for (byte part : address) {
                // A separator goes before every byte except the first; %02X prints a byte as
                // unsigned, so the bytes 0x0A and -1 give 0A:FF.
                builder.append(builder.length() > 0 ? ":" : "").append(String.format("%02X", part));
            }
            return builder.toString();
        } catch (SocketException e) {
            // Logs the error and returns an empty string instead of throwing; the log message
            // falls back to fixed text when the exception has none.
            CLog.e("NetworkUtils", "getMacAddress", e.getMessage() != null ? e.getMessage() : "Error ", e);
            return "";
        }
    }
}
