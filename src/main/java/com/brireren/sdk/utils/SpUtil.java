/*
 * Stores and reads SDK values in the private xm_sdk preferences file, choosing boolean or string
 * storage from the value's type.
 */
package com.brireren.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 存取工具
 */
public class SpUtil {
    private static final String NAME = "xm_sdk";

    private static SharedPreferences sp() {
        return AppUtils.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * 按默认值的类型（Boolean、String）取值
     */
    public static Object get(String key, Object defaultValue) {
        if (defaultValue instanceof Boolean) {
            return sp().getBoolean(key, (Boolean) defaultValue);
        }
        // Any default that is not a Boolean is cast to String, so an Integer default throws
        // ClassCastException; a null default is allowed.
        return sp().getString(key, (String) defaultValue);
    }

    public static void put(String key, Object value) {
        if (value instanceof Boolean) {
            sp().edit().putBoolean(key, (Boolean) value).apply();
        } else {
            // Non-Boolean values are stored as text, so 5 becomes "5", and apply writes to disk
            // asynchronously.
            sp().edit().putString(key, String.valueOf(value)).apply();
        }
    }
}
