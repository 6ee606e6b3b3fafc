package com.brireren.sdk.callback;

import com.brireren.sdk.bean.User;

/**
 * Login events: success carries the User, failure carries a message, and logout is a separate
 * notice.
 */
public interface UserCallBack {
    void onLoginSuccess(User user);

    void onLoginFailed(String msg);

    void onLogout();
}
