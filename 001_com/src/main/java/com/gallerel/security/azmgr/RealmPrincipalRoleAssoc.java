package com.gallerel.security.azmgr;

/**
 * A persisted association of a role to a principal within a realm (a row of table RealmPrincipalRoleAssoc).
 */
final class RealmPrincipalRoleAssoc
{
	private final String realmID;
	private final String principalID;
	private final String roleID;

	/**
	 * The order is realm, principal, role. All three are strings, so a swapped pair still
	 * compiles.
	 */
	RealmPrincipalRoleAssoc(String realmID, String principalID, String roleID)
	{
		this.realmID = realmID;
		this.principalID = principalID;
		this.roleID = roleID;
	}

	String getRealmID()
	{
		return realmID;
	}

	String getPrincipalID()
	{
		return principalID;
	}

	String getRoleID()
	{
		return roleID;
	}

	public String toString()
	{
		// The fields appear in constructor order.
		return "RealmPrincipalRoleAssoc[" + realmID + ", " + principalID + ", " + roleID + "]";
	}
}
