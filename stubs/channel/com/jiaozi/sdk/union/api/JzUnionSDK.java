/*
 * Stand-in for the channel SDK (sign-in and billing), which no registry serves: only the members
 * that the SDK calls. Login asks for an account in a dialog, billing always answers unpaid, and
 * every other call is logged under the tag JzUnionSDK.
 */
package com.jiaozi.sdk.union.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.EditText;

import java.util.Arrays;
import java.util.UUID;

public class JzUnionSDK {
    private static final String TAG = "JzUnionSDK";
    /** Set by test code alone: billing then answers paid. */
    public static boolean testPaid = false;
    private static String account;
    private static OnLogoutListener logoutListener;
    private static OnTrumpetSwitchListener trumpetSwitchListener;

    public static void setOnSdkLogoutListener(OnLogoutListener listener) {
        logoutListener = listener;
    }

    public static void setOnTrumpetSwitchListener(OnTrumpetSwitchListener listener) {
        trumpetSwitchListener = listener;
    }

    public static void login(Activity activity, OnLoginListener listener) {
        if (account != null) {
            Log.i(TAG, "switch account from " + account);
            account = null;
            if (trumpetSwitchListener != null) {
                trumpetSwitchListener.onTrumpetSwitch(new Bundle());
            }
        }
        EditText input = new EditText(activity);
        input.setHint("账号");
        new AlertDialog.Builder(activity).setTitle("渠道登录").setView(input).setCancelable(false)
                .setPositiveButton("登录", (dialog, which) -> {
                    String name = input.getText().toString().trim();
                    if (name.isEmpty()) {
                        listener.onLoginFailed("账号为空");
                        return;
                    }
                    account = name;
                    Bundle extras = new Bundle();
                    extras.putString("key_user_id", name);
                    extras.putString("key_token", UUID.randomUUID().toString());
                    listener.onLoginSuccess(extras);
                })
                .setNegativeButton("取消", (dialog, which) -> listener.onLoginFailed("用户取消登录"))
                .show();
    }

    public static void logout(Activity activity) {
        Log.i(TAG, "logout " + account);
        account = null;
        if (logoutListener != null) {
            logoutListener.onLogout(new Bundle());
        }
    }

    public static void reportRoleInfo(RoleInfo roleInfo) {
        Log.i(TAG, "reportRoleInfo " + roleInfo);
    }

    public static void pay(Activity activity, PayInfo payInfo, OnPayListener listener) {
        Log.i(TAG, "pay " + payInfo);
        if (testPaid) {
            listener.onPaySuccess(new Bundle());
        } else {
            listener.onPayFailed("渠道计费为模拟服务，未支付");
        }
    }

    private static void log(String call, Activity activity) {
        Log.i(TAG, call + " " + activity);
    }

    public static void onCreate(Activity activity) { log("onCreate", activity); }

    public static void onStart(Activity activity) { log("onStart", activity); }

    public static void onRestart(Activity activity) { log("onRestart", activity); }

    public static void onResume(Activity activity) { log("onResume", activity); }

    public static void onPause(Activity activity) { log("onPause", activity); }

    public static void onStop(Activity activity) { log("onStop", activity); }

    public static void onDestroy(Activity activity) { log("onDestroy", activity); }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        log("onActivityResult " + requestCode + " " + resultCode + " " + data, activity);
    }

    public static void onNewIntent(Activity activity, Intent intent) { log("onNewIntent " + intent, activity); }

    public static void onBackPressed(Activity activity) { log("onBackPressed", activity); }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        log("onRequestPermissionsResult " + requestCode + " " + Arrays.toString(permissions), activity);
    }
}
