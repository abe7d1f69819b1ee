/*
 * Streamable holder for one PerRequestLBPolicy; each stream and type call is handed to
 * PerRequestLBPolicyHelper.
 */
package com.gallerel.corba.IT_CORBA;

public final class PerRequestLBPolicyHolder
	implements org.omg.CORBA.portable.Streamable
{
	public PerRequestLBPolicy value;

	/**
	 * Leaves value null until assigned or read.
	 */
	public PerRequestLBPolicyHolder()
	{
		;
	}
	public PerRequestLBPolicyHolder(PerRequestLBPolicy initial)
	{
		value = initial;
	}
	public void _read(org.omg.CORBA.portable.InputStream in)
	{
		value = PerRequestLBPolicyHelper.read(in);
	}
	public void _write(org.omg.CORBA.portable.OutputStream out)
	{
		PerRequestLBPolicyHelper.write(out, value);
	}
	public org.omg.CORBA.TypeCode _type()
	{
		return PerRequestLBPolicyHelper.type();
	}
}
