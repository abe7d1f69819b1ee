/*
 * Converts arrays of RegistrationInfo to and from CORBA streams and Any values. The arrays are
 * described by an alias TypeCode over a sequence of RegistrationInfo. insert sets the Any's type
 * and then writes into it, while extract checks the Any's type against type() and then reads from
 * it. On the wire, read and write both use a count followed by each element, marshalled by
 * RegistrationInfoHelper.
 */
package com.gallerel.corba.IT_FPS_Admin;

import org.omg.CORBA.TypeCode;

/**
 *	Generated from IDL definition of alias "RegistrationInfoSeq"
 */

public class RegistrationInfoSeqHelper
{
	/**
	 * Built on the first call to type() and reused on every later call.
	 */
	private static TypeCode _type = null;
	public static com.gallerel.corba.IT_FPS_Admin.RegistrationInfo[] extract (final org.omg.CORBA.Any any)
	{
		// equivalent() compares TypeCodes with aliases resolved, so an Any typed as the bare
		// sequence also passes this check.
		if (!any.type ().equivalent (type ()))
			throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
		return read (any.create_input_stream ());
	}

	public static org.omg.CORBA. ORB _orb()
	{
		return org.omg.CORBA.ORB.init();
	}

	public static java.lang.String id ()
	{
		return "IDL:iona.com/IT_FPS_Admin/RegistrationInfoSeq:1.0";
	}

	public static void insert (final org.omg.CORBA.Any any, final com.gallerel.corba.IT_FPS_Admin.RegistrationInfo[] s)
	{
		any.type (type ());
		write (any.create_output_stream (), s);
	}

	public static com.gallerel.corba.IT_FPS_Admin.RegistrationInfo[] read (final org.omg.CORBA.portable.InputStream in)
	{
		// The element count comes first, as write emits it, and it sizes the array that is then
		// filled in order.
		final int _len0 = in.read_ulong ();
		final com.gallerel.corba.IT_FPS_Admin.RegistrationInfo[] value = new com.gallerel.corba.IT_FPS_Admin.RegistrationInfo[_len0];
		try
		{
			type().content_type();
			for (int i = 0; i < value.length; ++i)
			{
				value[i] = com.gallerel.corba.IT_FPS_Admin.RegistrationInfoHelper.read(in);
			}

		}
		catch ( org.omg.CORBA.TypeCodePackage.BadKind bk0 )
		{
		}

		return value;
	}

	public static org.omg.CORBA.TypeCode type ()
	{
		if (_type == null)
		{
			// A bound of 0 marks the sequence as unbounded, so any length may be written.
			final org.omg.CORBA.TypeCode _seq0type = _orb().create_sequence_tc( 0, com.gallerel.corba.IT_FPS_Admin.RegistrationInfoHelper.type());
			_type = _orb().create_alias_tc(RegistrationInfoSeqHelper.id(), "RegistrationInfoSeq", _seq0type);
		}
		return _type;
	}

	public static void write (final org.omg.CORBA.portable.OutputStream out, final com.gallerel.corba.IT_FPS_Admin.RegistrationInfo[] s)
	{
		// read depends on this layout: the length comes first, then the elements in array order.
		out.write_ulong (s.length);
		for (int i = 0; i < s.length; ++i)
		{
			com.gallerel.corba.IT_FPS_Admin.RegistrationInfoHelper.write(out, s[i]);
		}

	}

}
