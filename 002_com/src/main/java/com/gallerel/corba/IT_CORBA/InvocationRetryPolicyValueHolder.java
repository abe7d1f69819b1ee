/*
 * Streamable holder that wraps one InvocationRetryPolicyValue and passes reading, writing and type
 * lookup on to InvocationRetryPolicyValueHelper.
 */
package com.gallerel.corba.IT_CORBA;

public final class InvocationRetryPolicyValueHolder implements org.omg.CORBA.portable.Streamable
{
	public InvocationRetryPolicyValue value;

	/**
	 * Leaves value null until it is assigned directly or filled by _read.
	 */
	public InvocationRetryPolicyValueHolder()
	{
		;
	}
	
	public InvocationRetryPolicyValueHolder(InvocationRetryPolicyValue initial)
	{
		value = initial;
	}
	
	public void _read(org.omg.CORBA.portable.InputStream in)
	{
		value = InvocationRetryPolicyValueHelper.read(in);
	}
	
	public void _write(org.omg.CORBA.portable.OutputStream out)
	{
		InvocationRetryPolicyValueHelper.write(out,value);
	}
	
	public org.omg.CORBA.TypeCode _type()
	{
		return InvocationRetryPolicyValueHelper.type();
	}
	
}
