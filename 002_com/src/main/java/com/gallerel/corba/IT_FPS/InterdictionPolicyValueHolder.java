/*
 * Streamable wrapper around an InterdictionPolicyValue for out and inout arguments. _read replaces
 * value with what InterdictionPolicyValueHelper decodes, and _write sends the current value. That
 * value must not be null, because write calls value() on it.
 */
package com.gallerel.corba.IT_FPS;

public final class InterdictionPolicyValueHolder
	implements org.omg.CORBA.portable.Streamable
{

 public InterdictionPolicyValue value;

	public InterdictionPolicyValueHolder()
	{
	} //ctor

	public InterdictionPolicyValueHolder(InterdictionPolicyValue s)
	{
		value = s;
	} //ctor

	public void _read(org.omg.CORBA.portable.InputStream _in)
	{
		value = com.gallerel.corba.IT_FPS.InterdictionPolicyValueHelper.read(_in);
	} //_read

	public void _write(org.omg.CORBA.portable.OutputStream _out)
	{
		com.gallerel.corba.IT_FPS.InterdictionPolicyValueHelper.write(_out, value);
	} //_write

	public org.omg.CORBA.TypeCode _type()
	{
		return com.gallerel.corba.IT_FPS.InterdictionPolicyValueHelper.type();
	} //_type

} //class InterdictionPolicyValueHolder
