package com.ss.baselib.base.stat.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.ss.baselib.base.util.AppUtils;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Locale;

/**
 * Device facts for the stats: network, language and device identifiers.
 */
public class Machine {

    /**
     * The ConnectivityManager type of the connected network (e.g. 1 for Wi-Fi, 0 for mobile), or
     * -1 when there is none.
     */
    public static int getNetworkType(Context context) {
        NetworkInfo info = getActiveNetwork(context);
        // A network that exists but is not connected counts as none.
        return info != null && info.isConnected() ? info.getType() : -1;
    }

    private static NetworkInfo getActiveNetwork(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            return cm == null ? null : cm.getActiveNetworkInfo();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The language of the current configuration, e.g. "en".
     */
    public static String getLanguage(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        // Falls back to the JVM default when the configuration has no locale.
        return (locale != null ? locale : Locale.getDefault()).getLanguage();
    }

    public static String getAndroidId(Context context) {
        return AppUtils.getAndroidId(context);
    }

    /**
     * The IMEI; throws SecurityException without the phone-state permission.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getDeviceId(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // null when the device has no telephony service.
        return tm == null ? null : tm.getDeviceId();
    }

    /**
     * The Wi-Fi MAC address, e.g. "02:00:00:00:00:00", or "" when there is none.
     */
    public static String getMacAddress() {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                // Only the Wi-Fi interface is read; the first one named wlan0 ends the search.
                if (!"wlan0".equalsIgnoreCase(nif.getName())) {
                    continue;
                }
                byte[] mac = nif.getHardwareAddress();
                if (mac == null) {
                    // A wlan0 without a hardware address gives "" without trying other interfaces.
                    return "";
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    if (sb.length() > 0) {
                        sb.append(':');
                    }
                    // %02x on a signed byte still prints two hex digits, e.g. -1 gives "ff".
                    sb.append(String.format("%02x", b));
                }
                return sb.toString();
            }
        } catch (Exception e) {
            // no interface list
        }
        // Also reached when getNetworkInterfaces returns null, which makes Collections.list throw.
        return "";
    }
}
