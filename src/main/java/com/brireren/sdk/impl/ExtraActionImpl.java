/*
 * Routes a game's extra action by type to a request helper and relays the helper's HTTP result to
 * the game's callback unchanged.
 */
package com.brireren.sdk.impl;

import android.app.Activity;

import com.brireren.sdk.callback.ExtraActionCallback;
import com.brireren.sdk.callback.HttpCallback;
import com.brireren.sdk.http.RequestHelper;

import java.util.Map;

public class ExtraActionImpl {
    public static final int GAME_INFO = 1;
    public static final int ROLE_BEHAVIOR = 2;

    private ExtraActionImpl() {
    }

    public static ExtraActionImpl getInstance() {
        return Instance.mInstance;
    }

    /**
     * 扩展接口：1 获取游戏信息，2 上报角色行为（data 中的 behavior）
     */
    public void setAction(Activity activity, int type, Map<String, Object> data, ExtraActionCallback callback) {
        // This adapter passes success text and error text straight through to the game's callback.
        HttpCallback httpCallback = new HttpCallback() {
            @Override
            public void onHttpSuccess(String msg) {
                callback.onSuccess(msg);
            }

            @Override
            public void onHttpError(String msg) {
                callback.onError(msg);
            }
        };
        if (type == GAME_INFO) {
            RequestHelper.getPlatformInfo(activity, httpCallback);
        } else if (type == ROLE_BEHAVIOR) {
            // For type 2, data must be non-null and hold a String under the key behavior;
            // otherwise the lookup or the cast throws.
            RequestHelper.setRoleBehavior(activity, (String) data.get("behavior"), httpCallback);
        } else {
            // Any other type is answered at once on the caller's thread; for example, 3 gives
            // "extraAction 类型有误：3".
            callback.onError("extraAction 类型有误：" + type);
        }
    }

    /**
     * 创建单例
     */
    private static class Instance {
        private static ExtraActionImpl mInstance = new ExtraActionImpl();
    }
}
