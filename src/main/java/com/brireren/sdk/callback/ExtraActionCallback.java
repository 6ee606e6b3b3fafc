/*
 * Result of an extra action: data text on success, a message on failure.
 */
package com.brireren.sdk.callback;

public interface ExtraActionCallback {
    void onSuccess(String data);

    void onError(String msg);
}
