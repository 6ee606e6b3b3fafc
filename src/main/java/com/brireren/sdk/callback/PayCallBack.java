package com.brireren.sdk.callback;

/**
 * Pay outcome: onSuccess with no data, or onError with a reason.
 */
public interface PayCallBack {
    void onSuccess();

    void onError(String msg);
}
