/*
 * Holder for passing a LockTimeout as an out or inout parameter, delegating _read, _write and
 * _type to LockTimeoutHelper.
 */
package com.gallerel.management.JMXRemote;

final public class LockTimeoutHolder  implements  org.omg.CORBA.portable.Streamable
{
	public LockTimeout value;
	public LockTimeoutHolder(){}
	public LockTimeoutHolder(LockTimeout _x)
	{
		this.value = _x;
	}
	public void _read(org.omg.CORBA.portable.InputStream in)
	{
		value = LockTimeoutHelper.read(in);
	}
	public void _write(org.omg.CORBA.portable.OutputStream out)
	{
		LockTimeoutHelper.write(out, value);
	}
	public org.omg.CORBA.TypeCode _type()
	{
		return LockTimeoutHelper.type();
	}

} // class LockTimeoutHolder
