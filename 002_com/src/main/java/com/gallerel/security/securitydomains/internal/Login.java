package com.gallerel.security.securitydomains.internal;

/**
 * A user id and password pair of a subject in a file security domain; two logins are equal when
 * both the id and the password are equal.
 */
public class Login
{
	private final String id;
	private final String password;

	public Login(String pId, String pPassword)
	{
		id = pId;
		password = pPassword;
	}

	public boolean equals(Object pOther)
	{
		if (!(pOther instanceof Login)) return false;
		Login other = (Login)pOther;
		return (id == null ? other.id == null : id.equals(other.id))
			&& (password == null ? other.password == null : password.equals(other.password));
	}

	public int hashCode()
	{
		return (id == null ? 0 : id.hashCode()) * 31 + (password == null ? 0 : password.hashCode());
	}
}
