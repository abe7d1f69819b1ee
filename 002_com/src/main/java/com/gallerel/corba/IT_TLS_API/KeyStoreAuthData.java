/*
 * Plain struct of three public strings, which KeyStoreAuthDataHelper marshals in declaration
 * order.
 */
package com.gallerel.corba.IT_TLS_API;

public final class KeyStoreAuthData implements org.omg.CORBA.portable.IDLEntity
{
	public String keystore_name;
	public String keystore_password;
	public String entry_name;

	/**
	 * Leaves all three fields null; the helper's read fills them in afterwards.
	 */
	public KeyStoreAuthData()
	{
	}

	public KeyStoreAuthData(String keystore_name, String keystore_password, String entry_name)
	{
		this.keystore_name = keystore_name;
		this.keystore_password = keystore_password;
		this.entry_name = entry_name;
	}
}
