/*
 * Streamable wrapper for one MaxChainLengthPolicy reference. _type works, but _read and _write go
 * through the helper's read and write, which always throw MARSHAL.
 */
package com.gallerel.corba.IT_TLS_API;

public final class MaxChainLengthPolicyHolder implements org.omg.CORBA.portable.Streamable
{
	public MaxChainLengthPolicy value;

	public MaxChainLengthPolicyHolder()
	{
	}

	public MaxChainLengthPolicyHolder(MaxChainLengthPolicy v)
	{
		value = v;
	}

	public void _read(org.omg.CORBA.portable.InputStream in)
	{
		value = MaxChainLengthPolicyHelper.read(in);
	}

	public void _write(org.omg.CORBA.portable.OutputStream out)
	{
		MaxChainLengthPolicyHelper.write(out, value);
	}

	public org.omg.CORBA.TypeCode _type()
	{
		return MaxChainLengthPolicyHelper.type();
	}

}
