/*
 * Builds the parameter map for each backend call and posts it through the XmRequest singleton to
 * fixed endpoints under one base address. Every request carries the package id read from
 * Constants. All calls except init also carry the token cached by InitImpl, so init must succeed
 * before the other calls can send a meaningful token. Results reach the caller only through the
 * HttpCallback handed to XmRequest.post.
 */
package com.brireren.sdk.http;

import android.app.Activity;

import com.brireren.sdk.bean.PayInfo;
import com.brireren.sdk.callback.HttpCallback;
import com.brireren.sdk.config.Constants;
import com.brireren.sdk.impl.InitImpl;
import com.brireren.sdk.utils.AppUtils;
import com.brireren.sdk.utils.DeviceUtils;
import com.brireren.sdk.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>Description: 接口请求辅助类 <p>
 * <p>----------------<p>
 */

public class RequestHelper {

    /**
     * Every endpoint constant is built from this base, so changing it moves every request. The
     * system property xmsdk.base_url replaces the default.
     */
    private final static String BASE_URL = System.getProperty("xmsdk.base_url", "https://api.sdkhost.example");

    //api接口公共路径
    private final static String URL_PLATFORM = BASE_URL + "/publishv1/";

    //api接口路径
    private final static String URL_INIT = URL_PLATFORM + "init";
    /**
     * Init, login and payinit share the publish path; game info and role behavior use the common
     * path under the same base.
     */
    private final static String URL_LOGIN = URL_PLATFORM + "login";
    private final static String URL_GET_ORDER = URL_PLATFORM + "payinit";

    private final static String URL_GAME_INFO = BASE_URL + "/common/game/platforminfo";
    private final static String URL_ROLE_BEHAVIOR = BASE_URL + "/common/role/behavior";

    /**
     * Read once when the class loads, so later changes returned by Constants.getAppId are not
     * picked up.
     */
    private static String PACKAGE_ID = Constants.getAppId();

    /**
     * The token is read fresh on every request, so a token that InitImpl has replaced is used by
     * the next call.
     */
    private static String getToken() {
        return InitImpl.getInstance().getToken();
    }

    /**
     * 请求初始化
     */
    public static void getInit(Activity context, HttpCallback httpCallback) {
        // Init sends device and version data but no token, because the token is obtained through
        // init.
        Map<String, Object> params = new HashMap<>();
        params.put("package_id", PACKAGE_ID);
        params.put("random_id", DeviceUtils.getRandomId());
        params.put("imei", DeviceUtils.getIMei());
        params.put("mac", DeviceUtils.getMac());
        params.put("sdk_version", "1.1.0");
        params.put("game_version", AppUtils.getVersionName());
        params.put("brand", DeviceUtils.getBrand());
        params.put("model", DeviceUtils.getModel());
        params.put("os_version", DeviceUtils.getSystemVersion());
        XmRequest.getInstance().post(context, URL_INIT, params, httpCallback);
    }

    /**
     * 验证登录
     */
    public static void login(Activity context, Map<String, Object> params, HttpCallback httpCallback) {
        // A null map is replaced with an empty one. A map passed in is modified in place, and
        // package_id and token overwrite any caller values under those keys.
        if (params == null) {
            params = new HashMap<>();
        }
        params.put("package_id", PACKAGE_ID);
        params.put("token", getToken());
        XmRequest.getInstance().post(context, URL_LOGIN, params, httpCallback);
    }

    /**
     * 获取支付订单（获取订单号）
     */
    public static void getOrder(Activity context, PayInfo payInfo, HttpCallback httpCallback) {
        // With a null payInfo only a toast is shown and httpCallback is never called.
        if (payInfo == null) {
            ToastUtil.showShort("支付参数有误，请重试");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("package_id",PACKAGE_ID);
        params.put("token",getToken());
        params.put("money", payInfo.getAmount());
        // getRoleInfo must not return null, or building the map throws before any request is sent.
        params.put("role_id", payInfo.getRoleInfo().getRoleId());
        params.put("role_name", payInfo.getRoleInfo().getRoleName());
        params.put("exinfo", payInfo.getExtraInfo());
        params.put("product_title", payInfo.getProductName());
        params.put("product_desc", payInfo.getProductDesc());
        params.put("product_id", payInfo.getProductId());
        XmRequest.getInstance().post(context, URL_GET_ORDER, params, httpCallback);
    }

    /**
     * 游戏信息获取
     */
    public static void getPlatformInfo(Activity context, HttpCallback httpCallback) {
        Map<String, Object> params = new HashMap<>();
        params.put("package_id", PACKAGE_ID);
        params.put("token", getToken());
        XmRequest.getInstance().post(context, URL_GAME_INFO, params, httpCallback);
    }

    /**
     * role_behavior接口： 游戏日志
     */
    public static void setRoleBehavior(Activity context, String strBehavior, HttpCallback httpCallback) {
        // The behavior string is sent unchanged under "behavior", together with the package id and
        // current token.
        Map<String, Object> params = new HashMap<>();
        params.put("package_id",PACKAGE_ID);
        params.put("token",getToken());
        params.put("behavior",strBehavior);
        XmRequest.getInstance().post(context,URL_ROLE_BEHAVIOR,params,httpCallback);
    }

}
