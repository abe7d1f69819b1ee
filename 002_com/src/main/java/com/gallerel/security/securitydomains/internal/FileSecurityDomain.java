/*
 * Acts as a front for one RealmMap. addRealmMap passes each imported map into it, and
 * user/password lookups and role checks by realm name are forwarded to it. setDeccription only
 * stores the text.
 */
package com.gallerel.security.securitydomains.internal;

import com.gallerel.common.i18n.ProductException;

import java.security.Principal;

public class FileSecurityDomain
{
	private String description;
	private RealmMap realmMap = new RealmMap();

	public void setDeccription(String pDescription) { description = pDescription; }

	public void addRealmMap(RealmMap pRealmMap)
		throws ProductException
	{
		realmMap.addRealmMap(pRealmMap);
	}


	public Subject findSubjectUserNamePassword(String pRealmName, String pUserName, String pPassword)
	{
		return realmMap.findSubjectUserNamePassword(pRealmName, pUserName, pPassword);
	}


	public boolean isCallerInRole(String pRealmName, Principal pPrincipal, String pApplicationName)
	{
		return realmMap.isCallerInRole(pRealmName, pPrincipal, pApplicationName);
	}

}
