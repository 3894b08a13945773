// Stand-in for the QianYou channel SDK.
package com.pgame.sdkall.entity;

public class RoleInfos {
	public int infoType;
	public String roleId;
	public String roleLevel;
	public String serverId;
	public String roleName;
	public String serverName;
	public long createRoleTime;
	public String balance;
	public String partyName;
	public long roleUpLevelTime;

	public void setInfoType(int infoType) { this.infoType = infoType; }
	public void setRoleId(String roleId) { this.roleId = roleId; }
	public void setRoleLevel(String roleLevel) { this.roleLevel = roleLevel; }
	public void setServerId(String serverId) { this.serverId = serverId; }
	public void setRoleName(String roleName) { this.roleName = roleName; }
	public void setServerName(String serverName) { this.serverName = serverName; }
	public void setCreateRoleTime(long createRoleTime) { this.createRoleTime = createRoleTime; }
	public void setBalance(String balance) { this.balance = balance; }
	public void setPartyName(String partyName) { this.partyName = partyName; }
	public void setRoleUpLevelTime(long roleUpLevelTime) { this.roleUpLevelTime = roleUpLevelTime; }
}
