/*
 * Reports role events to JzUnionSDK from a single instance. setRoleInfo copies the id, name, level
 * and zone from the app's RoleInfo into the union SDK's RoleInfo. It then maps the event name to a
 * numeric type and reports the role. Callers pass one of the three constants below as the type.
 */
package com.brireren.sdk.impl;

import com.jiaozi.sdk.union.api.JzUnionSDK;
import com.brireren.sdk.bean.RoleInfo;
import com.brireren.sdk.utils.LogUtils;

public class RoleImpl {
    /**
     * Values accepted by setRoleInfo. In the order listed they map to types 1, 2 and 3.
     */
    public static final String CREATE = "createRole";
    public static final String ENTER_SEVER = "enterServer";
    public static final String LEVEL_UP = "levelUp";

    private RoleImpl() {
    }

    public static RoleImpl getInstance() {
        return Instance.mInstance;
    }

    /**
     * 提交角色信息
     * 创建角色、进入服务器、升级时提交
     */
    public void setRoleInfo(String type, RoleInfo roleInfo) {
        LogUtils.line();
        LogUtils.i(type);
        // roleInfo must be non-null, since toString is called on it first.
        LogUtils.i(roleInfo.toString());

        String roleId = roleInfo.getRoleId();
        String roleName = roleInfo.getRoleName();
        int roleLevel = roleInfo.getRoleLevel();
        String zoneId = roleInfo.getZoneId();
        String zoneName = roleInfo.getZoneName();
        roleInfo.getBalance();
        roleInfo.getVip();
        roleInfo.getPartyName();
        roleInfo.getCreateTime();
        roleInfo.getLevelTime();


        com.jiaozi.sdk.union.api.RoleInfo jzRole = new com.jiaozi.sdk.union.api.RoleInfo();
        jzRole.setRoleId(roleId);
        jzRole.setRoleName(roleName);
        // The level is sent as text; for example, 12 becomes "12".
        jzRole.setRoleLevel(String.valueOf(roleLevel));
        jzRole.setServerId(zoneId);
        jzRole.setServerName(zoneName);
        jzRole.setRoleLevelExt("2");
        jzRole.setRolePower("10000");
        // type must be non-null, since equals is called on it. Any other string makes no setType
        // call, and the report is still sent.
        if (type.equals("createRole")) {
            jzRole.setType(1);
        } else if (type.equals("enterServer")) {
            jzRole.setType(2);
        } else if (type.equals("levelUp")) {
            jzRole.setType(3);
        }
        JzUnionSDK.reportRoleInfo(jzRole);
    }

    /**
     * 创建单例
     */
    private static class Instance {
        private static RoleImpl mInstance = new RoleImpl();
    }
}
