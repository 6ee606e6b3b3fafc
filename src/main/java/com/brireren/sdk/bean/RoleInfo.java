/*
 * Carries one role's state as the game reports it: id, name, level, zone, balance, VIP, party and
 * two time values, all as plain fields with getters and setters. Only the level is numeric. Every
 * other field is free text whose format this class neither sets nor checks, and unset ones stay
 * null.
 */
package com.brireren.sdk.bean;

/**
 * 角色信息：创建角色、进入服务器、升级时由游戏填写上报
 */
public class RoleInfo {
    private String roleId;
    private String roleName;
    /**
     * Defaults to 0 when the game never sets it, unlike the text fields, which default to null.
     */
    private int roleLevel;
    private String zoneId;
    private String zoneName;
    private String balance;
    private String vip;
    private String partyName;
    private String createTime;
    private String levelTime;

    public String getRoleId() { return roleId; }

    public void setRoleId(String roleId) { this.roleId = roleId; }

    public String getRoleName() { return roleName; }

    public void setRoleName(String roleName) { this.roleName = roleName; }

    public int getRoleLevel() { return roleLevel; }

    public void setRoleLevel(int roleLevel) { this.roleLevel = roleLevel; }

    public String getZoneId() { return zoneId; }

    public void setZoneId(String zoneId) { this.zoneId = zoneId; }

    public String getZoneName() { return zoneName; }

    public void setZoneName(String zoneName) { this.zoneName = zoneName; }

    public String getBalance() { return balance; }

    public void setBalance(String balance) { this.balance = balance; }

    public String getVip() { return vip; }

    public void setVip(String vip) { this.vip = vip; }

    public String getPartyName() { return partyName; }

    public void setPartyName(String partyName) { this.partyName = partyName; }

    public String getCreateTime() { return createTime; }

    public void setCreateTime(String createTime) { this.createTime = createTime; }

    public String getLevelTime() { return levelTime; }

    public void setLevelTime(String levelTime) { this.levelTime = levelTime; }

    @Override
    public String toString() {
        // Prints every field in declaration order; unset text fields appear as the word null, e.g.
        // roleName=null.
        return "RoleInfo{roleId=" + roleId + ", roleName=" + roleName + ", roleLevel=" + roleLevel
                + ", zoneId=" + zoneId + ", zoneName=" + zoneName + ", balance=" + balance + ", vip=" + vip
                + ", partyName=" + partyName + ", createTime=" + createTime + ", levelTime=" + levelTime + "}";
    }
}
