/*
 * Stand-in for the channel SDK (sign-in and billing), which no registry serves: only the members
 * that the SDK calls.
 */
package com.jiaozi.sdk.union.api;

public class RoleInfo {
    private int type;
    private String roleId;
    private String roleName;
    private String roleLevel;
    private String serverId;
    private String serverName;
    private String roleLevelExt;
    private String rolePower;

    public void setType(int type) { this.type = type; }

    public void setRoleId(String roleId) { this.roleId = roleId; }

    public void setRoleName(String roleName) { this.roleName = roleName; }

    public void setRoleLevel(String roleLevel) { this.roleLevel = roleLevel; }

    public void setServerId(String serverId) { this.serverId = serverId; }

    public void setServerName(String serverName) { this.serverName = serverName; }

    public void setRoleLevelExt(String roleLevelExt) { this.roleLevelExt = roleLevelExt; }

    public void setRolePower(String rolePower) { this.rolePower = rolePower; }

    @Override
    public String toString() {
        return "RoleInfo{type=" + type + ", roleId=" + roleId + ", roleName=" + roleName + ", roleLevel=" + roleLevel
                + ", serverId=" + serverId + ", serverName=" + serverName + ", roleLevelExt=" + roleLevelExt
                + ", rolePower=" + rolePower + "}";
    }
}
