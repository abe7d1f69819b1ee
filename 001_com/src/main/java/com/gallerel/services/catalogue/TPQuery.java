/*
 * Query filter over trading partner GID, TPID and name, where a field left as ANY matches any
 * value.
 */
package com.gallerel.services.catalogue;

public class TPQuery 
{
	/**
	 * ANY is null and the isAny checks compare by identity, so only a null field is a wildcard; an
	 * empty string is not.
	 */
	public static String ANY = null;

	public String tpid;
	public String gid;
	public String name;

	public TPQuery()
	{
		gid = ANY;
		tpid = ANY;
		name = ANY;
	}

	public TPQuery(String GID, String TPID, String NAME)
	{
		gid = GID;
		tpid = TPID;
		name = NAME;
	}

	public String getGID() { return gid; }
	public String getTPID() { return tpid; }
	public String getName() { return name; }

	public void	setGID(String GID) { gid = GID; }
	public void	setTPID(String TPID) { tpid = TPID; }
	public void	setName(String NAME) { name = NAME; }

	public boolean isAnyGID() { return gid == ANY; }
	public boolean isAnyTPID() { return tpid == ANY; }
	public boolean isAnyName() { return name == ANY; }

	public static TPQuery makeQuery(String GID, String TPID, String NAME)
	{
		return new TPQuery(GID, TPID, NAME);
	}

}// TPQuery
