package com.brireren.sdk.callback;

/**
 * Result of a request: response data text on success, error text otherwise.
 */
public interface HttpCallback {
    void onHttpSuccess(String msg);

    void onHttpError(String msg);
}
