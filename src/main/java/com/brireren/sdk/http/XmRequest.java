/*
 * Sends form-encoded POST requests on a new background thread and reports each outcome on the
 * given Activity's UI thread. post starts the thread, and request builds the body, does the
 * blocking HTTP exchange and returns the raw text. post then parses that text as the backend
 * envelope and calls exactly one of the two callback methods. The singleton holds no fields, so
 * calls can overlap.
 */
package com.brireren.sdk.http;

import android.app.Activity;

import com.brireren.sdk.callback.HttpCallback;
import com.brireren.sdk.utils.LogUtils;

import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * <p>Description: 网络请求：表单 POST，后台线程执行，结果回到 Activity 的 UI 线程 <p>
 */
public class XmRequest {

    private XmRequest() {
    }

    public static XmRequest getInstance() {
        return Instance.mInstance;
    }

    /**
     * 后台返回 {"code": 0, "msg": "…", "data": {…}}：code 为 0 时回调 data 的 JSON 文本，否则回调 msg
     */
    public void post(Activity context, String url, Map<String, Object> params, HttpCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String data = null;
                String error = null;
                try {
                    // Any failure from here on lands in the catch and becomes the error message,
                    // whether it is a connection error, an HTTP error status, a timeout or
                    // non-JSON text.
                    JSONObject result = new JSONObject(request(url, params));
                    // A missing code counts as -1, so a reply without a code goes to the error
                    // side, and a missing msg then gives "".
                    if (result.optInt("code", -1) == 0) {
                        // optString never returns null, so code 0 without data still succeeds with
                        // "", and an object comes back as its JSON text.
                        data = result.optString("data");
                    } else {
                        error = result.optString("msg");
                    }
                } catch (Exception e) {
                    error = "网络请求失败：" + e;
                }
                LogUtils.i(url + " -> " + (data != null ? data : error));
                // These final copies let the UI-thread Runnable capture the values, because data
                // and error are reassigned above.
                final String success = data;
                final String failure = error;
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (success != null) {
                            callback.onHttpSuccess(success);
                        } else {
                            callback.onHttpError(failure);
                        }
                    }
                });
            }
        }).start();
    }

    private static String request(String url, Map<String, Object> params) throws Exception {
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            Object value = entry.getValue();
            // Pairs are joined in map iteration order with &, each key and value URL-encoded;
            // {a=1, b=null} gives "a=1&b=".
            body.append(body.length() == 0 ? "" : "&").append(URLEncoder.encode(entry.getKey(), "UTF-8"))
                    .append('=').append(URLEncoder.encode(value == null ? "" : String.valueOf(value), "UTF-8"));
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setRequestMethod("POST");
        // Connecting and reading each wait at most 10 s before throwing.
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(10000);
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        try (OutputStream out = conn.getOutputStream()) {
            out.write(body.toString().getBytes("UTF-8"));
        }
        StringBuilder text = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"))) {
            for (String line; (line = reader.readLine()) != null; ) {
                text.append(line);
            }
        }
        return text.toString();
    }

    /**
     * 创建单例
     */
    private static class Instance {
        private static XmRequest mInstance = new XmRequest();
    }
}
