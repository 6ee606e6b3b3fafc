/*
 * Reads configuration from the host app's manifest meta-data, found through the application
 * Context, and hands out the channel app id as text.
 */
package com.brireren.sdk.config;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.brireren.sdk.utils.AppUtils;

/**
 * 配置：从宿主应用 AndroidManifest 的 meta-data 读取
 */
public class Constants {

    /**
     * 宿主应用的 meta-data，没有时为空 Bundle
     */
    static Bundle getMetaData() {
        try {
            Context context = AppUtils.getContext();
            // GET_META_DATA is required; without that flag ApplicationInfo.metaData comes back
            // null.
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            return metaData == null ? new Bundle() : metaData;
        } catch (PackageManager.NameNotFoundException e) {
            return new Bundle();
        }
    }

    /**
     * 渠道包 id：meta-data XM_APP_ID（数字会以 Integer 返回，这里转为文本）
     */
    public static String getAppId() {
        Object appId = getMetaData().get("XM_APP_ID");
        // A numeric value such as 10001 arrives as an Integer and becomes "10001"; a missing key
        // gives "".
        return appId == null ? "" : String.valueOf(appId);
    }
}
