/*
 * Streamable holder for one RelativeBindingExclusiveRequestTimeoutPolicy; _read, _write and _type
 * delegate to its helper, so _read and _write end in the helper's MARSHAL.
 */
package com.gallerel.corba.IT_CORBA;

public final class RelativeBindingExclusiveRequestTimeoutPolicyHolder
	implements org.omg.CORBA.portable.Streamable
{
	public RelativeBindingExclusiveRequestTimeoutPolicy value;

	/**
	 * value stays null until assigned or read.
	 */
	public RelativeBindingExclusiveRequestTimeoutPolicyHolder()
	{
		;
	}
	public RelativeBindingExclusiveRequestTimeoutPolicyHolder(RelativeBindingExclusiveRequestTimeoutPolicy initial)
	{
		value = initial;
	}
	public void _read(org.omg.CORBA.portable.InputStream in)
	{
		value = RelativeBindingExclusiveRequestTimeoutPolicyHelper.read(in);
	}
	public void _write(org.omg.CORBA.portable.OutputStream out)
	{
		RelativeBindingExclusiveRequestTimeoutPolicyHelper.write(out, value);
	}
	public org.omg.CORBA.TypeCode _type()
	{
		return RelativeBindingExclusiveRequestTimeoutPolicyHelper.type();
	}
}
