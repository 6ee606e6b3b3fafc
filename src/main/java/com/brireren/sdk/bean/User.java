/*
 * Holds the login result handed to the game, with user id, channel flag, timestamp and signature
 * all kept as text behind plain getters and setters.
 */
package com.brireren.sdk.bean;

/**
 * 登录成功后返回给游戏的用户信息
 */
public class User {
    private String user_id;
    private String sdk_flag;
    private String timestamp;
    /**
     * The login test recomputes this value from the user id and the timestamp and expects an exact
     * match.
     */
    private String sign;

    public String getUser_id() { return user_id; }

    public void setUser_id(String user_id) { this.user_id = user_id; }

    public String getSdk_flag() { return sdk_flag; }

    public void setSdk_flag(String sdk_flag) { this.sdk_flag = sdk_flag; }

    public String getTimestamp() { return timestamp; }

    public void setTimestamp(String timestamp) { this.timestamp = timestamp; }

    public String getSign() { return sign; }

    public void setSign(String sign) { this.sign = sign; }
}
