/*
 * Gives the host Application by reflection, without any Context being passed in, and reads the
 * app's versionName.
 */
package com.brireren.sdk.utils;

import android.content.Context;

/**
 * 应用相关工具：各工具类使用的 application Context
 */
public class AppUtils {

    /**
     * 宿主应用的 Application，由 ActivityThread 反射取得，无需游戏传入 Context
     */
    public static Context getContext() {
        try {
            // This uses reflection on the hidden ActivityThread.currentApplication. Any failure is
            // rethrown as IllegalStateException, so callers such as SpUtil fail loudly.
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            throw new IllegalStateException("获取 Application 失败", e);
        }
    }

    /**
     * 宿主应用的 versionName，未知时为 ""
     */
    public static String getVersionName() {
        try {
            Context context = getContext();
            String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return versionName == null ? "" : versionName;
        } catch (Exception e) {
            // Any failure, including the one thrown by getContext, yields "".
            return "";
        }
    }
}
