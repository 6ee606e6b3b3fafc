package com.brireren.sdk.callback;

/**
 * Init outcome: onSuccess with no data, or onError with a reason.
 */
public interface InitCallback {
    void onSuccess();

    void onError(String msg);
}
