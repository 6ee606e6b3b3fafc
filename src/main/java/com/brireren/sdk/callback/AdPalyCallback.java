/*
 * Single no-argument callback the SDK calls when an ad finishes.
 */
package com.brireren.sdk.callback;

public interface AdPalyCallback {
    void onAdFinish();
}
