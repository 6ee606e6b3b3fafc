/*
 * Drives the account flow in a single instance over JzUnionSDK. A UserCallBack must be registered
 * first with setUserCallback, which also sends the union SDK's logout and account-switch events to
 * logoutSuccess. login runs the union SDK login and forwards the returned user id and token to the
 * server through RequestHelper.login. loginSuccess then turns the server JSON into a User for the
 * callback. Every outcome updates the shared hasLogin flag before the callback is told, and login
 * and logout stop with a toast when no callback is set.
 */
package com.brireren.sdk.impl;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.jiaozi.sdk.union.api.JzUnionSDK;
import com.jiaozi.sdk.union.api.OnLoginListener;
import com.jiaozi.sdk.union.api.OnLogoutListener;
import com.jiaozi.sdk.union.api.OnTrumpetSwitchListener;
import com.brireren.sdk.bean.User;
import com.brireren.sdk.callback.HttpCallback;
import com.brireren.sdk.callback.UserCallBack;
import com.brireren.sdk.http.RequestHelper;
import com.brireren.sdk.utils.JsonUtils;
import com.brireren.sdk.utils.LogUtils;
import com.brireren.sdk.utils.SpUtil;
import com.brireren.sdk.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class LoginImpl {
    /**
     * Set true only in loginSuccess. It is cleared when a login starts, when a login fails and
     * when a logout event arrives.
     */
    private boolean hasLogin;
    private UserCallBack userCallback;

    public boolean hasLogin() {
        return hasLogin;
    }

    private LoginImpl() {
    }

    public static LoginImpl getInstance() {
        return Instance.mInstance;
    }

    /**
     * 设置用户登录监听
     *
     * @param userCallback callback
     */
    public void setUserCallback(UserCallBack userCallback) {
        LogUtils.i("设置用户登录监听");
        this.userCallback = userCallback;

        // 设置退出登录callback
        JzUnionSDK.setOnSdkLogoutListener(new OnLogoutListener() {
            @Override
            public void onLogout(Bundle extras) {
                logoutSuccess();
            }

        });

        // 设置切换帐号回调
        JzUnionSDK.setOnTrumpetSwitchListener(new OnTrumpetSwitchListener() {
            @Override
            public void onTrumpetSwitch(Bundle extras) {
                // An account switch is reported to the app as a plain logout, and hasLogin becomes
                // false.
                logoutSuccess();
            }
        });
    }

    /**
     * 创建单例
     */
    private static class Instance {
        private static LoginImpl mInstance = new LoginImpl();
    }

    /**
     * 用户登录
     */
    public void login(final Activity activity) {
        LogUtils.i("sdk登录");
        // Without a callback the result could not be delivered, so login stops before contacting
        // the union SDK.
        if (userCallback == null) {
            ToastUtil.showShort("未设置登录回调监听，请设置后再登录");
            return;
        }

        // Cleared at the start, so hasLogin is false for the whole time the login is pending.
        hasLogin = false;
        JzUnionSDK.login(activity, new OnLoginListener() {
            // 登录成功的回调
            @Override
            public void onLoginSuccess(Bundle extras) {
                // A missing Bundle key gives null, and that null is still put into the map and
                // sent to the server.
                String userId = extras.getString("key_user_id");
                String token = extras.getString("key_token");

                Map<String, Object> params = new HashMap<>();
                params.put("sdk_userid", userId);
                params.put("sdk_token", token);

                xmLogin(activity, params);
            }

            // 登录失败的回调
            @Override
            public void onLoginFailed(String extras) {
                loginError(extras);
            }
        });
    }

    /**
     * 向服务器发送登录信息
     *
     * @param params 蛟子返回的token以及userid
     */
    private void xmLogin(Activity activity, Map<String, Object> params) {
        // This is the second step of login: the server receives the union SDK credentials. Its raw
        // reply goes to loginSuccess and any HTTP error goes to loginError.
        RequestHelper.login(activity, params, new HttpCallback() {
            @Override
            public void onHttpSuccess(String msg) {
                loginSuccess(msg);
            }

            @Override
            public void onHttpError(String msg) {
                loginError(msg);
            }
        });
    }

    /**
     * 登出
     */
    public void logout(Activity activity) {
        if (userCallback == null) {
            ToastUtil.showShort("未设置登录回调监听，请设置后再登录");
            return;
        }
        LogUtils.i("sdk登出");
        // This method notifies no one itself. hasLogin and the app callback change only when the
        // listener set in setUserCallback fires.
        JzUnionSDK.logout(activity);
    }

    /**
     * 登录成功返回的参数,需要保存
     */
    public void loginSuccess(String msg) {
        // An empty reply counts as a failure, so no User is built with empty fields.
        if (TextUtils.isEmpty(msg)) {
            loginError("服务器数据有误：" + msg);
            return;
        }
        String userId = JsonUtils.getStringValue(msg, "user_id");
        String sdkFlag = JsonUtils.getStringValue(msg, "sdk_flag");
        String timestamp = JsonUtils.getStringValue(msg, "timestamp");
        String sign = JsonUtils.getStringValue(msg, "sign");
        String userName = JsonUtils.getStringValue(msg, "user_name");
        // user_name is saved only when present, so a name saved earlier is kept when the reply
        // lacks one.
        if (!TextUtils.isEmpty(userName)) {
            SpUtil.put("user_name", userName);
        }

        // The User carries the server's id, flag, timestamp and sign. The user name is not copied
        // into it.
        User user = new User();
        user.setSdk_flag(sdkFlag);
        user.setSign(sign);
        user.setTimestamp(timestamp);
        user.setUser_id(userId);

        LogUtils.i("登录成功");
        hasLogin = true;
        if (userCallback != null) {
            userCallback.onLoginSuccess(user);
        }
    }

    public void loginError(String msg) {
        // Cleared before the callback runs, so a callback that checks hasLogin sees false.
        hasLogin = false;
        LogUtils.i("登录失败：" + msg);
        if (userCallback != null) {
            userCallback.onLoginFailed(msg);
        }
    }

    public void logoutSuccess() {
        LogUtils.i("成功退出登录");
        hasLogin = false;
        if (userCallback != null) {
            userCallback.onLogout();
        }
    }
}
