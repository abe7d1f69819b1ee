/*
 * Streamable holder for one OneShotTransportPolicy; _read, _write and _type all go through
 * OneShotTransportPolicyHelper.
 */
package com.gallerel.corba.IT_CORBA;

public final class OneShotTransportPolicyHolder
	implements org.omg.CORBA.portable.Streamable
{
	public OneShotTransportPolicy value;

	/**
	 * value stays null until it is assigned or read.
	 */
	public OneShotTransportPolicyHolder()
	{
		;
	}
	public OneShotTransportPolicyHolder(OneShotTransportPolicy initial)
	{
		value = initial;
	}
	public void _read(org.omg.CORBA.portable.InputStream in)
	{
		value = OneShotTransportPolicyHelper.read(in);
	}
	public void _write(org.omg.CORBA.portable.OutputStream out)
	{
		OneShotTransportPolicyHelper.write(out, value);
	}
	public org.omg.CORBA.TypeCode _type()
	{
		return OneShotTransportPolicyHelper.type();
	}
}
