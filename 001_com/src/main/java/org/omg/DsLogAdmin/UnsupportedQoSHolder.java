/*
 * Holds an UnsupportedQoS for out and inout use as a Streamable; _read replaces value with a newly
 * decoded exception, and all three operations go through UnsupportedQoSHelper.
 */
package org.omg.DsLogAdmin;

final public class UnsupportedQoSHolder
	implements org.omg.CORBA.portable.Streamable
{
	public UnsupportedQoS value;

	public UnsupportedQoSHolder() 
	{
	}

	public UnsupportedQoSHolder(UnsupportedQoS value)
	{
		this.value = value;
	}

	public void _read(org.omg.CORBA.portable.InputStream istream)
	{
		value = UnsupportedQoSHelper.read(istream);
	}

	public org.omg.CORBA.TypeCode _type()
	{
		return UnsupportedQoSHelper.type();
	}

	public void _write(org.omg.CORBA.portable.OutputStream ostream)
	{
		UnsupportedQoSHelper.write(ostream,value);
	}

}
