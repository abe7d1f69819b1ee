package org.omg.MessageRouting;

import org.omg.CORBA.BAD_TYPECODE;

/**
*	Generated from IDL definition of valuetype "RetryPolicy"
*/

public class RetryPolicyHelper
{
	private static  org.omg.CORBA.TypeCode _type = null;
	public static void insert (org.omg.CORBA.Any any, RetryPolicy s)
	{
		any.type(type());
		write(any.create_output_stream(), s);
	}
	public static RetryPolicy extract (org.omg.CORBA.Any any)
	{
		if (!any.type().equal(type()))
		{
			throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
		}
		return read(any.create_input_stream());
	}
	 public static org.omg.CORBA.TypeCode type ()
	{
		// Built once on first use and cached; not synchronized.
		if (_type == null)
		{
			// The valuetype declares no state members here, so the member array is empty.
			org.omg.CORBA.ValueMember[] $members = new org.omg.CORBA.ValueMember[0];
			// Modifier 0 sets no abstract, custom or truncatable flag, and null means there is no
			// concrete base.
			_type = _orb().create_value_tc(id(), "RetryPolicy", (short) 0, null, $members);
		}
		return _type;
	}
	public static org.omg.CORBA.ORB _orb()
	{
		return org.omg.CORBA.ORB.init();
	}

	public static String id ()
	{
		return "IDL:omg.org/MessageRouting/RetryPolicy:1.0";
	}
	/**
	 * Requires a CORBA_2_3 stream; a plain portable stream fails the cast with ClassCastException.
	 */
	public static RetryPolicy read (org.omg.CORBA.portable.InputStream _in)
	{
		return (RetryPolicy)((org.omg.CORBA_2_3.portable.InputStream)_in).read_value(id());
	}
	/**
	 * Like read, needs a CORBA_2_3 stream; any other portable stream fails the cast with
	 * ClassCastException.
	 */
	public static void write (org.omg.CORBA.portable.OutputStream _out, RetryPolicy s)
	{
		((org.omg.CORBA_2_3.portable.OutputStream)_out).write_value(s, id());
	}
}
