/*
 * Streamable holder for one WellKnownAddressingPolicy; _read, _write and _type all delegate to
 * WellKnownAddressingPolicyHelper.
 */
package com.gallerel.corba.IT_CORBA;

public final class WellKnownAddressingPolicyHolder
	implements org.omg.CORBA.portable.Streamable
{
	public WellKnownAddressingPolicy value;

	/**
	 * value stays null until set or read.
	 */
	public WellKnownAddressingPolicyHolder()
	{
		;
	}
	public WellKnownAddressingPolicyHolder(WellKnownAddressingPolicy initial)
	{
		value = initial;
	}
	public void _read(org.omg.CORBA.portable.InputStream in)
	{
		value = WellKnownAddressingPolicyHelper.read(in);
	}
	public void _write(org.omg.CORBA.portable.OutputStream out)
	{
		WellKnownAddressingPolicyHelper.write(out, value);
	}
	public org.omg.CORBA.TypeCode _type()
	{
		return WellKnownAddressingPolicyHelper.type();
	}
}
