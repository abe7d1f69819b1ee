/*
 * Streamable wrapper for passing a Manager reference as an out or inout argument, with its
 * marshalling and TypeCode taken from ManagerHelper.
 */
package com.gallerel.corba.IT_FPS_Admin;

public final class ManagerHolder
	implements org.omg.CORBA.portable.Streamable
{

 public Manager value;

	public ManagerHolder()
	{
	} //ctor

	public ManagerHolder(Manager s)
	{
		value = s;
	} //ctor

	public void _read(org.omg.CORBA.portable.InputStream _in)
	{
		value = com.gallerel.corba.IT_FPS_Admin.ManagerHelper.read(_in);
	} //_read

	public void _write(org.omg.CORBA.portable.OutputStream _out)
	{
		com.gallerel.corba.IT_FPS_Admin.ManagerHelper.write(_out, value);
	} //_write

	public org.omg.CORBA.TypeCode _type()
	{
		return com.gallerel.corba.IT_FPS_Admin.ManagerHelper.type();
	} //_type

} //class ManagerHolder
