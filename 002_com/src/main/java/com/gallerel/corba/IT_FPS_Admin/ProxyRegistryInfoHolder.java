/*
 * Streamable wrapper for passing ProxyRegistryInfo as an out or inout argument. _read swaps in a
 * freshly decoded struct and _write sends the current one. Both defer to ProxyRegistryInfoHelper,
 * and _type returns that helper's cached TypeCode.
 */
package com.gallerel.corba.IT_FPS_Admin;

public final class ProxyRegistryInfoHolder
	implements org.omg.CORBA.portable.Streamable
{

 public ProxyRegistryInfo value;

	public ProxyRegistryInfoHolder()
	{
	} //ctor

	public ProxyRegistryInfoHolder(ProxyRegistryInfo s)
	{
		value = s;
	} //ctor

	public void _read(org.omg.CORBA.portable.InputStream _in)
	{
		value = com.gallerel.corba.IT_FPS_Admin.ProxyRegistryInfoHelper.read(_in);
	} //_read

	public void _write(org.omg.CORBA.portable.OutputStream _out)
	{
		com.gallerel.corba.IT_FPS_Admin.ProxyRegistryInfoHelper.write(_out, value);
	} //_write

	public org.omg.CORBA.TypeCode _type()
	{
		return com.gallerel.corba.IT_FPS_Admin.ProxyRegistryInfoHelper.type();
	} //_type

} //class ProxyRegistryInfoHolder
