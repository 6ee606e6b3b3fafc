/*
 * Keeps process-wide initialization state in a single lazily created instance. init clears the
 * flag and asks RequestHelper.getInit for a server reply. On success it reads the token, a nested
 * ad id and a channel flag from that JSON, and initSuccess then sets hasInit and notifies the
 * stored InitCallback. An HTTP error goes to initError, which leaves the flag false and forwards
 * the message. getChannel and hasAd rely on a successful init, so callers should wait for
 * onSuccess.
 */
package com.brireren.sdk.impl;

import android.app.Activity;
import android.text.TextUtils;

import com.brireren.sdk.callback.HttpCallback;
import com.brireren.sdk.callback.InitCallback;
import com.brireren.sdk.http.RequestHelper;
import com.brireren.sdk.utils.JsonUtils;
import com.brireren.sdk.utils.LogUtils;

public class InitImpl {
    /**
     * Stays false from the start of each init call until a successful reply arrives, so a repeated
     * init briefly reports not initialized.
     */
    private boolean hasInit = false;
    private InitCallback initCallback;
    private String token;
    private String adParams;
    private String channel;

    private InitImpl() {
    }

    public static InitImpl getInstance() {
        return Instance.mInstance;
    }

    /**
     * 是否初始化
     *
     * @return true已初始化
     */
    public boolean hasInit() {
        return hasInit;
    }

    public String getToken() {
        return token;
    }

    public boolean hasAd() {
        // True only after a successful init with a null-free, non-empty ad id.
        return hasInit & !TextUtils.isEmpty(adParams);
    }

    /**
     * 获取渠道标识
     */
    public String getChannel() {
        // Before a successful init the channel field may be null or left from an earlier init, so
        // an empty string is returned instead.
        if (!hasInit) {
            LogUtils.e("未初始化,获取渠道信息为空");
            return "";
        }
        return channel;
    }

    /**
     * 创建单例
     */
    private static class Instance {
        /**
         * The holder class is initialized only on the first getInstance call, and class
         * initialization runs once, so exactly one instance exists.
         */
        private static InitImpl mInstance = new InitImpl();
    }

    /**
     * 初始化
     *
     * @param initCallback callback
     */
    public void init(Activity activity, InitCallback initCallback) {
        // Only one callback is kept, so a reply to an earlier init that is still pending is
        // reported to the newest caller.
        this.initCallback = initCallback;
        hasInit = false;

        LogUtils.i("初始化");
        RequestHelper.getInit(activity, new HttpCallback() {
            @Override
            public void onHttpSuccess(String msg) {
                token = JsonUtils.getStringValue(msg, "token");
                String adString = JsonUtils.getStringValue(msg, "ad_params");
                // The ad_params value is itself read as a JSON string, and the ad id is taken from
                // inside it.
                adParams = JsonUtils.getStringValue(adString, "pmxxq_android_id");
                channel = JsonUtils.getStringValue(msg, "sdk_flag");

                initSuccess();
            }

            @Override
            public void onHttpError(String msg) {
                initError(msg);
            }
        });
    }

    // 初始化成功
    public void initSuccess() {
        LogUtils.i("初始化成功");
        hasInit = true;
        if (initCallback != null) {
            initCallback.onSuccess();
        }
    }

    // 初始化失败
    public void initError(String msg) {
        LogUtils.i("初始化失败：" + msg);
        hasInit = false;
        if (initCallback != null) {
            initCallback.onError(msg);
        }
    }
}
