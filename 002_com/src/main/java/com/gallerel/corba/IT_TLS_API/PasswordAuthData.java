/*
 * One-field struct that carries a single password string, null until set.
 */
package com.gallerel.corba.IT_TLS_API;

public final class PasswordAuthData implements org.omg.CORBA.portable.IDLEntity
{
	public String password;

	public PasswordAuthData()
	{
	}

	public PasswordAuthData(String password)
	{
		this.password = password;
	}
}
