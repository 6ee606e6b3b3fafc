/*
 * Stand-in for the channel SDK (sign-in and billing), which no registry serves: only the members
 * that the SDK calls.
 */
package com.jiaozi.sdk.union.api;

import android.os.Bundle;

public interface OnLoginListener {
    void onLoginSuccess(Bundle extras);

    void onLoginFailed(String extras);
}
