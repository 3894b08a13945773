/*
 * Immutable role snapshot the game hands to Platform.reportData, where dataType picks the event.
 * Each getX method returns the same component as the record accessor named without get.
 */
package com.game.usdk.model;

/** Role data the game reports; dataType says on which event. */
public record GameUGameData(int dataType, String roleId, String roleName, int roleLevel, String zoneId,
		String zoneName, long roleCTime, int balance, String partyName, long roleLevelMTime) {
	public int getDataType() { return dataType; }
	public String getRoleId() { return roleId; }
	public String getRoleName() { return roleName; }
	public int getRoleLevel() { return roleLevel; }
	public String getZoneId() { return zoneId; }
	public String getZoneName() { return zoneName; }
	public long getRoleCTime() { return roleCTime; }
	public int getBalance() { return balance; }
	public String getPartyName() { return partyName; }
	public long getRoleLevelMTime() { return roleLevelMTime; }
}
