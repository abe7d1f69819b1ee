/*
 * Keeps realms keyed by realm name and forwards credential checks and caller-in-role checks to the
 * realm registered under the name passed in. An unknown name gives null or false instead of an
 * exception, and merging another map is all-or-nothing.
 */
package com.gallerel.security.securitydomains.internal;

import com.gallerel.common.i18n.ProductException;

import java.security.Principal;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class RealmMap {
	private Map realmMap;

	private Map roleMap = new HashMap();

	public RealmMap()
	{
		realmMap = new HashMap();
	}

	public void addRealm(Realm r)
	{
		// A realm whose name is already present replaces the earlier entry.
		realmMap.put(r.getRealmName(), r);
	}

	public void addRealmMap(RealmMap rmap)
		throws ProductException
	{
		// Every incoming name is checked before putAll, so one duplicate throws and nothing is
		// merged.
		for (Iterator it = rmap.getRealmMap().keySet().iterator(); it.hasNext();)
		{
			String key = (String)it.next();
			if (realmMap.containsKey(key))
				throw new ProductException(FileSecurityDomainMessages.EX_REALM_ALREADY_EXISTS);
		}
		realmMap.putAll(rmap.getRealmMap());
	}

	public Map getRealmMap()
	{
		return realmMap;
	}

	public Subject findSubjectUserNamePassword(String realmName, String user, String pwd)
	{
		Realm r = (Realm)realmMap.get(realmName);
		if (r == null)
			return null;
		else
			return r.findSubjectUserNamePassword(user, pwd);
	}

	public void addRoleMapping(Role rmap)
	{
		roleMap.put(rmap.getName(), rmap);
	}

	public boolean isCallerInRole(String roleName, Principal caller, String roleToCheck)
	{
		Realm r = (Realm)realmMap.get(roleName);
		if (r == null)
			return false;
		else
			return r.isCallerInRole(caller, roleToCheck);
	}

}
