/*
 * Shows a short toast through the application Context, so no Activity is needed.
 */
package com.brireren.sdk.utils;

import android.widget.Toast;

/**
 * Toast 工具
 */
public class ToastUtil {

    public static void showShort(String msg) {
        Toast.makeText(AppUtils.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
