/*
 * Wraps a TransIdentity array so it can travel as an out or inout CORBA argument, with
 * parentsHelper doing the marshalling and supplying the typecode.
 */
package org.omg.CosTransactions.PropagationContextPackage;

final public class parentsHolder implements org.omg.CORBA.portable.Streamable
{
	public org.omg.CosTransactions.TransIdentity[] value;
	
	public parentsHolder()
	{
	}
	public parentsHolder(org.omg.CosTransactions.TransIdentity[] initial)
	{
		value = initial;
	}
	
	public void _read(org.omg.CORBA.portable.InputStream in)
	{
		// Replaces value with a newly read array.
		value = parentsHelper.read(in);
	}
	
	public void _write(org.omg.CORBA.portable.OutputStream out)
	{
		parentsHelper.write(out,value);
	}
	
	public org.omg.CORBA.TypeCode _type()
	{
		return parentsHelper.type();
	}
	
}
