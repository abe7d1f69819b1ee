/*
 * Wraps an InterdictionPolicy in a Streamable so it can be passed as an out or inout argument.
 * Each call is forwarded to InterdictionPolicyHelper, so _read and _write throw MARSHAL.
 */
package com.gallerel.corba.IT_FPS;

public final class InterdictionPolicyHolder
	implements org.omg.CORBA.portable.Streamable
{

 /**
  * Stays null until it is set by the one-argument constructor or by _read.
  */
 public InterdictionPolicy value;

	public InterdictionPolicyHolder()
	{
	} //ctor

	public InterdictionPolicyHolder(InterdictionPolicy s)
	{
		value = s;
	} //ctor

	public void _read(org.omg.CORBA.portable.InputStream _in)
	{
		value = com.gallerel.corba.IT_FPS.InterdictionPolicyHelper.read(_in);
	} //_read

	public void _write(org.omg.CORBA.portable.OutputStream _out)
	{
		com.gallerel.corba.IT_FPS.InterdictionPolicyHelper.write(_out, value);
	} //_write

	public org.omg.CORBA.TypeCode _type()
	{
		return com.gallerel.corba.IT_FPS.InterdictionPolicyHelper.type();
	} //_type

} //class InterdictionPolicyHolder
