/*
 * Holds logins in a HashSet. A lookup builds a Login from the pair, so matching depends on Login's
 * equals and hashCode.
 */
package com.gallerel.security.securitydomains.internal;

import java.util.HashSet;
import java.util.Set;

public class LoginList
{
	private Set loginSet = new HashSet();

	public void addLogin(Login pLogin) { loginSet.add(pLogin); }
	public boolean containsUserNamePassword(String pUserName, String pPassword)
	{
		return loginSet.contains(new Login(pUserName, pPassword));
	}
}
