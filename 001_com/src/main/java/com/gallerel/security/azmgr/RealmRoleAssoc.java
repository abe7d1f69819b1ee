package com.gallerel.security.azmgr;

/**
 * A persisted association of a role to a realm (a row of table RealmRoleAssoc).
 */
final class RealmRoleAssoc
{
	private final String realmID;
	private final String roleID;

	/**
	 * Both IDs are strings, so a swapped pair still compiles.
	 */
	RealmRoleAssoc(String realmID, String roleID)
	{
		this.realmID = realmID;
		this.roleID = roleID;
	}

	String getRealmID()
	{
		return realmID;
	}

	String getRoleID()
	{
		return roleID;
	}

	public String toString()
	{
		return "RealmRoleAssoc[" + realmID + ", " + roleID + "]";
	}
}
