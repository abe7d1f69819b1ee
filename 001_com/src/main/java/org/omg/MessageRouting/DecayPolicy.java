package org.omg.MessageRouting;

/**
*	Generated from IDL definition of valuetype "DecayPolicy"
*/

public abstract class DecayPolicy
	implements org.omg.CORBA.portable.StreamableValue,
		org.omg.CORBA.PolicyOperations
{
	public int decay_seconds;
	public DecayPolicy()
	{
	}
	/**
	 * One id only, this type's own, so the value declares no truncatable base.
	 */
	private static String[] __ids = 
	{
		"IDL:omg.org/MessageRouting/DecayPolicy:1.0"
	};
	public void _write(org.omg.CORBA.portable.OutputStream os)
	{
		// decay_seconds goes out as a ulong, so a negative int is sent as its unsigned bit
		// pattern, e.g. -1 as 4294967295.
		os.write_ulong(decay_seconds);
	}
	public void _read(org.omg.CORBA.portable.InputStream is)
	{
		// The ulong lands in an int: wire values above 2147483647 read as negative, e.g.
		// 4294967295 as -1.
		decay_seconds = is.read_ulong();
	}
	public org.omg.CORBA.TypeCode _type()
	{
		return DecayPolicyHelper.type();
	}
	/**
	 * Returns the shared static array itself, so a caller that changes it affects every instance.
	 */
	public String[] _truncatable_ids()
	{
		return __ids;
	}

	 public abstract int policy_type ();

	 public abstract org.omg.CORBA.Policy copy ();

	 public abstract void destroy ();

}
