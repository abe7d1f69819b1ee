/*
 * Holds an array of RegistrationInfo entries in a public field. The constructor stores the array
 * as given and does not copy it.
 */
package com.gallerel.corba.IT_FPS_Admin;

public final class ProxyRegistryInfo
	implements org.omg.CORBA.portable.IDLEntity
{
	public com.gallerel.corba.IT_FPS_Admin.RegistrationInfo[] entries;

	public ProxyRegistryInfo()
	{
	} //ctor

	public ProxyRegistryInfo(com.gallerel.corba.IT_FPS_Admin.RegistrationInfo[] entries)
	{
		this.entries = entries;
	} //ctor

} //class ProxyRegistryInfo
