/*
 * Gathers device identifiers and build details as text. The IMEI and MAC lookups return "" on any
 * failure, and the random id is kept in preferences.
 */
package com.brireren.sdk.utils;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.net.NetworkInterface;
import java.util.UUID;

/**
 * 设备信息工具
 */
public class DeviceUtils {

    /**
     * 首次生成并保存的随机设备标识
     */
    public static String getRandomId() {
        // The first call makes a UUID and stores it under random_id. Later calls read it back, so
        // the id stays the same until the app's data is cleared.
        String randomId = (String) SpUtil.get("random_id", "");
        if (TextUtils.isEmpty(randomId)) {
            randomId = UUID.randomUUID().toString();
            SpUtil.put("random_id", randomId);
        }
        return randomId;
    }

    /**
     * 设备 IMEI，无权限或没有时为 ""
     */
    public static String getIMei() {
        try {
            TelephonyManager tm = (TelephonyManager) AppUtils.getContext().getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * wlan0 的 MAC 地址，没有时为 ""
     */
    public static String getMac() {
        try {
            byte[] mac = NetworkInterface.getByName("wlan0").getHardwareAddress();
            StringBuilder sb = new StringBuilder();
            for (byte b : mac) {
                // Each byte becomes two upper-case hex digits joined by colons; a negative byte
                // such as -1 prints as FF.
                sb.append(sb.length() == 0 ? "" : ":").append(String.format("%02X", b));
            }
            return sb.toString();
        } catch (Exception e) {
            // A missing wlan0 interface or a null address throws inside the try and ends here.
            return "";
        }
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }
}
