/*
 * Streamable box for an InvocationPolicy reference. It delegates to InvocationPolicyHelper, so
 * _read and _write end in the MARSHAL that the helper's read and write throw.
 */
package org.omg.CosTransactions;

/**
 * Generated from IDL interface "InvocationPolicy"
 */

public final class InvocationPolicyHolder
	implements org.omg.CORBA.portable.Streamable
{
	public InvocationPolicy value;

	public InvocationPolicyHolder()
	{
	}

	public InvocationPolicyHolder(InvocationPolicy initial)
	{
		value = initial;
	}

	public void _read(org.omg.CORBA.portable.InputStream out)
	{
		value = InvocationPolicyHelper.read(out);
	}

	public org.omg.CORBA.TypeCode _type()
	{
		return InvocationPolicyHelper.type();
	}

	public void _write(org.omg.CORBA.portable.OutputStream in)
	{
		InvocationPolicyHelper.write(in,value);
	}
}
