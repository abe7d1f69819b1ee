/*
 * Streamable holder for one RelativeBindingExclusiveRoundtripTimeoutPolicy; _read, _write and
 * _type delegate to its helper, so _read and _write end in the helper's MARSHAL.
 */
package com.gallerel.corba.IT_CORBA;

public final class RelativeBindingExclusiveRoundtripTimeoutPolicyHolder
	implements org.omg.CORBA.portable.Streamable
{
	public RelativeBindingExclusiveRoundtripTimeoutPolicy value;

	/**
	 * value remains null until assigned or read.
	 */
	public RelativeBindingExclusiveRoundtripTimeoutPolicyHolder()
	{
		;
	}
	public RelativeBindingExclusiveRoundtripTimeoutPolicyHolder(RelativeBindingExclusiveRoundtripTimeoutPolicy initial)
	{
		value = initial;
	}
	public void _read(org.omg.CORBA.portable.InputStream in)
	{
		value = RelativeBindingExclusiveRoundtripTimeoutPolicyHelper.read(in);
	}
	public void _write(org.omg.CORBA.portable.OutputStream out)
	{
		RelativeBindingExclusiveRoundtripTimeoutPolicyHelper.write(out, value);
	}
	public org.omg.CORBA.TypeCode _type()
	{
		return RelativeBindingExclusiveRoundtripTimeoutPolicyHelper.type();
	}
}
