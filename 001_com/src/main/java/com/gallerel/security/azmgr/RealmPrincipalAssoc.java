package com.gallerel.security.azmgr;

/**
 * A persisted association of a principal to a realm (a row of table RealmPrincipalAssoc).
 */
final class RealmPrincipalAssoc
{
	private final String realmID;
	private final String principalID;

	/**
	 * Both IDs are strings, so a swapped realm and principal still compiles.
	 */
	RealmPrincipalAssoc(String realmID, String principalID)
	{
		this.realmID = realmID;
		this.principalID = principalID;
	}

	String getRealmID()
	{
		return realmID;
	}

	String getPrincipalID()
	{
		return principalID;
	}

	public String toString()
	{
		// Realm comes first, then principal, as in the constructor.
		return "RealmPrincipalAssoc[" + realmID + ", " + principalID + "]";
	}
}
