/*
 * Base for the RetryPolicy valuetype, which has no state members of its own. _read and _write do
 * nothing, and the Policy operations are left abstract for a concrete subclass.
 */
package org.omg.MessageRouting;

/**
*	Generated from IDL definition of valuetype "RetryPolicy"
*/

public abstract class RetryPolicy
	implements org.omg.CORBA.portable.StreamableValue,
		org.omg.CORBA.PolicyOperations
{
	public RetryPolicy()
	{
	}
	private static String[] __ids = 
	{
		"IDL:omg.org/MessageRouting/RetryPolicy:1.0"
	};
	/**
	 * Writes nothing, because the type declares no state members.
	 */
	public void _write(org.omg.CORBA.portable.OutputStream os)
	{
	}
	public void _read(org.omg.CORBA.portable.InputStream is)
	{
	}
	public org.omg.CORBA.TypeCode _type()
	{
		return RetryPolicyHelper.type();
	}
	public String[] _truncatable_ids()
	{
		return __ids;
	}

	 public abstract org.omg.CORBA.Policy copy ();

	 public abstract void destroy ();

	 public abstract int policy_type ();

}
