package org.omg.MessageRouting;

import org.omg.CORBA.BAD_TYPECODE;

/**
*	Generated from IDL definition of valuetype "DecayPolicy"
*/

public class DecayPolicyHelper
{
	private static  org.omg.CORBA.TypeCode _type = null;
	public static void insert (org.omg.CORBA.Any any, DecayPolicy s)
	{
		any.type(type());
		write(any.create_output_stream(), s);
	}
	public static DecayPolicy extract (org.omg.CORBA.Any any)
	{
		// equal, so only an Any carrying exactly this value TypeCode is read.
		if (!any.type().equal(type()))
		{
			throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
		}
		return read(any.create_input_stream());
	}
	 public static org.omg.CORBA.TypeCode type ()
	{
		if (_type == null)
		{
			org.omg.CORBA.ValueMember[] $members = new org.omg.CORBA.ValueMember[1];
			// The member is typed ulong to match DecayPolicy._write and _read.
			$members[0] = 
				new org.omg.CORBA.ValueMember(
					"decay_seconds",
					"IDL:omg.org/MessageRouting/DecayPolicy/decay_seconds:1.0",
					id(),
					"1.0",
					_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_ulong),
					null,
					org.omg.CORBA.PUBLIC_MEMBER.value);
			// Modifier 0 sets no abstract, custom or truncatable flag, and null means there is no
			// concrete base.
			_type = _orb().create_value_tc(id(), "DecayPolicy", (short) 0, null, $members);
		}
		return _type;
	}
	public static org.omg.CORBA.ORB _orb()
	{
		return org.omg.CORBA.ORB.init();
	}

	public static String id ()
	{
		return "IDL:omg.org/MessageRouting/DecayPolicy:1.0";
	}
	/**
	 * Requires a CORBA_2_3 stream; a plain portable stream fails the cast with ClassCastException.
	 */
	public static DecayPolicy read (org.omg.CORBA.portable.InputStream _in)
	{
		return (DecayPolicy)((org.omg.CORBA_2_3.portable.InputStream)_in).read_value(id());
	}
	/**
	 * Like read, this needs a CORBA_2_3 stream; a plain portable stream fails the cast with
	 * ClassCastException.
	 */
	public static void write (org.omg.CORBA.portable.OutputStream _out, DecayPolicy s)
	{
		((org.omg.CORBA_2_3.portable.OutputStream)_out).write_value(s, id());
	}
}
