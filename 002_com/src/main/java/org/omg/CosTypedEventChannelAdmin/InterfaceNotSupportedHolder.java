/*
 * Wraps an InterfaceNotSupported so it can be passed as an out or inout argument, with
 * InterfaceNotSupportedHelper doing the marshalling and supplying the typecode.
 */
package org.omg.CosTypedEventChannelAdmin;

final public class InterfaceNotSupportedHolder implements org.omg.CORBA.portable.Streamable
{
	public InterfaceNotSupported value;
	
	public InterfaceNotSupportedHolder()
	{
	}
	public InterfaceNotSupportedHolder(InterfaceNotSupported initial)
	{
		value = initial;
	}
	
	public void _read(org.omg.CORBA.portable.InputStream in)
	{
		// The value read back never carries a reason, because only the repository id is on the
		// wire.
		value = InterfaceNotSupportedHelper.read(in);
	}
	
	public void _write(org.omg.CORBA.portable.OutputStream out)
	{
		InterfaceNotSupportedHelper.write(out,value);
	}
	
	public org.omg.CORBA.TypeCode _type()
	{
		return InterfaceNotSupportedHelper.type();
	}
	
}
