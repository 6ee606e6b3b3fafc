/*
 * Writes info and error logs under one tag, XmSdk, so all SDK output can be filtered together.
 */
package com.brireren.sdk.utils;

import android.util.Log;

/**
 * 日志工具
 */
public class LogUtils {
    private static final String TAG = "XmSdk";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    /**
     * 分隔线
     */
    public static void line() {
        Log.i(TAG, "----------------------------------------");
    }
}
