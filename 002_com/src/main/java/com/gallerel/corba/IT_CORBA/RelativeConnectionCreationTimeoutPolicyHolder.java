/*
 * Streamable holder for one RelativeConnectionCreationTimeoutPolicy; every stream and type call
 * goes to its helper, whose read and write throw MARSHAL.
 */
package com.gallerel.corba.IT_CORBA;

public final class RelativeConnectionCreationTimeoutPolicyHolder
	implements org.omg.CORBA.portable.Streamable
{
	public RelativeConnectionCreationTimeoutPolicy value;

	/**
	 * Leaves value null until it is assigned or read.
	 */
	public RelativeConnectionCreationTimeoutPolicyHolder()
	{
		;
	}
	public RelativeConnectionCreationTimeoutPolicyHolder(RelativeConnectionCreationTimeoutPolicy initial)
	{
		value = initial;
	}
	public void _read(org.omg.CORBA.portable.InputStream in)
	{
		value = RelativeConnectionCreationTimeoutPolicyHelper.read(in);
	}
	public void _write(org.omg.CORBA.portable.OutputStream out)
	{
		RelativeConnectionCreationTimeoutPolicyHelper.write(out, value);
	}
	public org.omg.CORBA.TypeCode _type()
	{
		return RelativeConnectionCreationTimeoutPolicyHelper.type();
	}
}
