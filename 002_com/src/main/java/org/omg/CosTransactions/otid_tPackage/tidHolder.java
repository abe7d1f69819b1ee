/*
 * Carries a byte array as an out or inout CORBA argument, with tidHelper doing the marshalling and
 * supplying the typecode.
 */
package org.omg.CosTransactions.otid_tPackage;

final public class tidHolder implements org.omg.CORBA.portable.Streamable
{
	public byte[] value;
	
	public tidHolder()
	{
	}
	public tidHolder(byte[] initial)
	{
		value = initial;
	}
	
	public void _read(org.omg.CORBA.portable.InputStream in)
	{
		value = tidHelper.read(in);
	}
	
	public void _write(org.omg.CORBA.portable.OutputStream out)
	{
		tidHelper.write(out,value);
	}
	
	public org.omg.CORBA.TypeCode _type()
	{
		return tidHelper.type();
	}
	
}
