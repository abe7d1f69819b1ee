/*
 * Pairs two AdminInfo values, server_info and proxy_info, as one element of
 * ProxyRegistryInfo.entries. The constructor stores both references as given, without copying.
 */
package com.gallerel.corba.IT_FPS_Admin;

public final class RegistrationInfo
	implements org.omg.CORBA.portable.IDLEntity
{
	public com.gallerel.corba.IT_FPS_Admin.AdminInfo server_info;
	public com.gallerel.corba.IT_FPS_Admin.AdminInfo proxy_info;

	public RegistrationInfo()
	{
	} //ctor

	public RegistrationInfo(com.gallerel.corba.IT_FPS_Admin.AdminInfo server_info,
		com.gallerel.corba.IT_FPS_Admin.AdminInfo proxy_info)
	{
		this.server_info = server_info;
		this.proxy_info = proxy_info;
	} //ctor

} //class RegistrationInfo
