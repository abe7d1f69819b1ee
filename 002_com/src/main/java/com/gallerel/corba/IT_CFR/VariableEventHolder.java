/*
 * Holds a VariableEvent in a public mutable field so that streaming code can fill or emit it
 * through VariableEventHelper; _type reports the helper's struct TypeCode.
 */
package com.gallerel.corba.IT_CFR;

public final class VariableEventHolder
	implements org.omg.CORBA.portable.Streamable
{
	public VariableEvent value;
	public VariableEventHolder ()
	{
	}
	public VariableEventHolder(final com.gallerel.corba.IT_CFR.VariableEvent initial)
	{
		 value = initial;
	}
	public void _read(final org.omg.CORBA.portable.InputStream in)
	{
		value = VariableEventHelper.read(in);
	}

	public void _write(final org.omg.CORBA.portable.OutputStream out)
	{
		VariableEventHelper.write(out,value);
	}

	public org.omg.CORBA.TypeCode _type()
	{
		return VariableEventHelper.type();
	}
}
