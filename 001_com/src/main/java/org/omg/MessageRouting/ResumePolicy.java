/*
 * Holds the state of the ResumePolicy valuetype, a single resume_seconds count, and streams it as
 * one unsigned long. The Policy operations are left abstract for a concrete subclass.
 */
package org.omg.MessageRouting;

/**
*	Generated from IDL definition of valuetype "ResumePolicy"
*/

public abstract class ResumePolicy
	implements org.omg.CORBA.portable.StreamableValue,
		org.omg.CORBA.PolicyOperations
{
	/**
	 * Kept in an int, so on-wire values above 2147483647 show up as negative numbers: 3000000000
	 * reads as -1294967296.
	 */
	public int resume_seconds;
	public ResumePolicy()
	{
	}
	/**
	 * Returned by _truncatable_ids, this array holds only this type's own repository id.
	 */
	private static String[] __ids = 
	{
		"IDL:omg.org/MessageRouting/ResumePolicy:1.0"
	};
	public void _write(org.omg.CORBA.portable.OutputStream os)
	{
		os.write_ulong(resume_seconds);
	}
	public void _read(org.omg.CORBA.portable.InputStream is)
	{
		resume_seconds = is.read_ulong();
	}
	public org.omg.CORBA.TypeCode _type()
	{
		return ResumePolicyHelper.type();
	}
	public String[] _truncatable_ids()
	{
		return __ids;
	}

	 public abstract int policy_type ();

	 public abstract org.omg.CORBA.Policy copy ();

	 public abstract void destroy ();

}
