/*
 * Streamable wrapper that lets an AdminInfo be passed as an out or inout argument. _read and
 * _write delegate to AdminInfoHelper, and _type returns that helper's cached struct TypeCode.
 */
package com.gallerel.corba.IT_FPS_Admin;

public final class AdminInfoHolder
	implements org.omg.CORBA.portable.Streamable
{

 public AdminInfo value;

	public AdminInfoHolder()
	{
	} //ctor

	public AdminInfoHolder(AdminInfo s)
	{
		value = s;
	} //ctor

	public void _read(org.omg.CORBA.portable.InputStream _in)
	{
		value = com.gallerel.corba.IT_FPS_Admin.AdminInfoHelper.read(_in);
	} //_read

	public void _write(org.omg.CORBA.portable.OutputStream _out)
	{
		com.gallerel.corba.IT_FPS_Admin.AdminInfoHelper.write(_out, value);
	} //_write

	public org.omg.CORBA.TypeCode _type()
	{
		return com.gallerel.corba.IT_FPS_Admin.AdminInfoHelper.type();
	} //_type

} //class AdminInfoHolder
