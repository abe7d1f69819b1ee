/*
 * Lets a NoSuchImplementation be passed as an out or inout argument, with
 * NoSuchImplementationHelper doing the marshalling and supplying the typecode.
 */
package org.omg.CosTypedEventChannelAdmin;

final public class NoSuchImplementationHolder implements org.omg.CORBA.portable.Streamable
{
	public NoSuchImplementation value;
	
	public NoSuchImplementationHolder()
	{
	}
	public NoSuchImplementationHolder(NoSuchImplementation initial)
	{
		value = initial;
	}
	
	public void _read(org.omg.CORBA.portable.InputStream in)
	{
		// The exception read back has no reason text, only the repository id.
		value = NoSuchImplementationHelper.read(in);
	}
	
	public void _write(org.omg.CORBA.portable.OutputStream out)
	{
		NoSuchImplementationHelper.write(out,value);
	}
	
	public org.omg.CORBA.TypeCode _type()
	{
		return NoSuchImplementationHelper.type();
	}
	
}
