/*
 * Holds one purchase request from the game: a price in fen, a quantity, product text, extra text
 * and the buying role. It has plain getters and setters, a yuan view of the price and a debug
 * string. Nothing is checked here, and every field starts at 0 or null.
 */
package com.brireren.sdk.bean;

import java.math.BigDecimal;

/**
 * 支付信息：amount 以分为单位，上传后台时为 money
 */
public class PayInfo {
    /**
     * Price in fen, hundredths of a yuan; it defaults to 0.
     */
    private int amount;
    private int count;
    private String productId;
    private String productName;
    private String productDesc;
    private String extraInfo;
    private RoleInfo roleInfo;

    public int getAmount() { return amount; }

    public void setAmount(int amount) { this.amount = amount; }

    /**
     * 金额（元），如 600 分为 "6.00"
     */
    public String getAmountYuan() {
        // Scale 2 moves the decimal point two places: 600 gives "6.00", 5 gives "0.05", and 0
        // gives "0.00".
        return BigDecimal.valueOf(amount, 2).toPlainString();
    }

    public int getCount() { return count; }

    public void setCount(int count) { this.count = count; }

    public String getProductId() { return productId; }

    public void setProductId(String productId) { this.productId = productId; }

    public String getProductName() { return productName; }

    public void setProductName(String productName) { this.productName = productName; }

    public String getProductDesc() { return productDesc; }

    public void setProductDesc(String productDesc) { this.productDesc = productDesc; }

    public String getExtraInfo() { return extraInfo; }

    public void setExtraInfo(String extraInfo) { this.extraInfo = extraInfo; }

    public RoleInfo getRoleInfo() { return roleInfo; }

    public void setRoleInfo(RoleInfo roleInfo) { this.roleInfo = roleInfo; }

    @Override
    public String toString() {
        return "PayInfo{amount=" + amount + ", count=" + count + ", productId=" + productId
                + ", productName=" + productName + ", productDesc=" + productDesc + ", extraInfo=" + extraInfo
                + ", roleInfo=" + roleInfo + "}";
    }
}
