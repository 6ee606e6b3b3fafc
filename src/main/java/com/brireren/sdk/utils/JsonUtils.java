package com.brireren.sdk.utils;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * JSON 解析工具
 */
public class JsonUtils {

    /**
     * 取 key 对应的值（嵌套对象为其 JSON 文本）；json 为空、不是 JSON 或没有 key 时为 ""
     */
    public static String getStringValue(String json, String key) {
        if (TextUtils.isEmpty(json)) {
            return "";
        }
        try {
            return new JSONObject(json).optString(key);
        } catch (Exception e) {
            return "";
        }
    }
}
