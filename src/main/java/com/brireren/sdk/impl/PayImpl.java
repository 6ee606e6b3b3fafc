/*
 * Runs a two-step payment in a single instance. pay stores the activity, PayInfo and callback in
 * fields and asks the server for an order through RequestHelper.getOrder. getOrderSuccess then
 * copies the returned order id, plus the amount and role data from the stored PayInfo, into a
 * JzUnionSDK PayInfo and starts the union SDK payment. Cancellation, union SDK failure and server
 * errors all end in payError, and success ends in paySuccess. Because the fields are shared, a
 * second pay started before the first ends replaces the data and the callback the first one
 * reports to.
 */
package com.brireren.sdk.impl;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.jiaozi.sdk.union.api.JzUnionSDK;
import com.jiaozi.sdk.union.api.OnPayListener;
import com.brireren.sdk.bean.PayInfo;
import com.brireren.sdk.callback.HttpCallback;
import com.brireren.sdk.callback.PayCallBack;
import com.brireren.sdk.http.RequestHelper;
import com.brireren.sdk.utils.JsonUtils;
import com.brireren.sdk.utils.LogUtils;

public class PayImpl {
    private Activity activity;
    private PayCallBack payCallBack;
    private PayInfo payInfo;

    private PayImpl() {
    }

    public static PayImpl getInstance() {
        return Instance.mInstance;
    }

    /**
     * 支付
     *
     * @param payInfo   支付信息
     * @param payCallBack callback
     */
    public void pay(Activity activity, PayInfo payInfo, PayCallBack payCallBack) {
        LogUtils.i("支付.");
        // payInfo must be non-null, since toString is called on it before anything is stored.
        LogUtils.i(payInfo.toString());
        this.payInfo = payInfo;
        this.payCallBack = payCallBack;
        this.activity = activity;

        RequestHelper.getOrder(activity, payInfo, new HttpCallback() {
            @Override
            public void onHttpSuccess(String msg) {
                // An empty successful reply carries no order id, so it is reported as an error.
                if (TextUtils.isEmpty(msg)) {
                    payError("服务器下单出错：" + msg);
                    return;
                }
                getOrderSuccess(msg);
            }

            @Override
            public void onHttpError(String msg) {
                payError(msg);
            }
        });
    }

    /**
     * 创建单例
     */
    private static class Instance {
        private static PayImpl mInstance = new PayImpl();
    }


    private void getOrderSuccess(String msg) {
        // The server's order_id becomes the order id of the union SDK payment.
        String orderId = JsonUtils.getStringValue(msg, "order_id");
        JsonUtils.getStringValue(msg, "callback_url");

        payInfo.getAmount();
        payInfo.getCount();
        payInfo.getProductId();
        payInfo.getProductName();
        payInfo.getProductDesc();

        // Role and zone data come from the RoleInfo nested in the caller's PayInfo, which must be
        // present.
        String roleId = payInfo.getRoleInfo().getRoleId();
        String roleName = payInfo.getRoleInfo().getRoleName();
        int roleLevel = payInfo.getRoleInfo().getRoleLevel();
        String zoneId = payInfo.getRoleInfo().getZoneId();
        String zoneName = payInfo.getRoleInfo().getZoneName();
        payInfo.getRoleInfo().getBalance();
        payInfo.getRoleInfo().getVip();
        payInfo.getRoleInfo().getPartyName();
        payInfo.getRoleInfo().getCreateTime();
        payInfo.getRoleInfo().getLevelTime();


        com.jiaozi.sdk.union.api.PayInfo jzPayInfo = new com.jiaozi.sdk.union.api.PayInfo();
        jzPayInfo.setOrderId(orderId);
        // The amount comes from getAmountYuan, converted with Float.valueOf.
        jzPayInfo.setMoney(Float.valueOf(payInfo.getAmountYuan()));
        jzPayInfo.setServerId(zoneId);
        jzPayInfo.setServerName(zoneName);
        jzPayInfo.setRoleId(roleId);
        jzPayInfo.setRoleName(roleName);
        // The level is sent as text; for example, level 35 becomes "35".
        jzPayInfo.setRoleLevel(String.valueOf(roleLevel));
        // These extra fields carry fixed literal values, the same as those RoleImpl sends.
        jzPayInfo.setExt("ext");
        jzPayInfo.setRoleLevelExt("2");
        jzPayInfo.setRolePower("10000");

        JzUnionSDK.pay(activity, jzPayInfo, new OnPayListener() {
            @Override
            public void onPayCancel() {
                // A cancel reaches the app through onError with the message "cancel", not through
                // a separate callback.
                payError("cancel");
            }

            @Override
            public void onPayFailed(String extras) {
                payError(extras);
            }

            @Override
            public void onPaySuccess(Bundle extras) {
                paySuccess();
            }
        });
    }

    /**
     * 支付成功
     */
    private void paySuccess() {
        LogUtils.i("支付成功");
        if (payCallBack != null) {
            payCallBack.onSuccess();
        }
    }

    /**
     * 支付失败
     *
     * @param msg 失败原因
     */
    private void payError(String msg) {
        LogUtils.i("支付失败：" + msg);
        if (payCallBack != null) {
            payCallBack.onError(msg);
        }
    }

}
