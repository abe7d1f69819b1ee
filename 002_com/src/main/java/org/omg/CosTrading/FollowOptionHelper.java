/*
 * Moves FollowOption values between Any values and CORBA streams as a single unsigned long holding
 * the enum's integer. type() lazily builds and caches the enum TypeCode, which insert uses to tag
 * an Any and extract uses to check one.
 */
package org.omg.CosTrading;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class FollowOptionHelper
{

	public static void insert (final Any any, final FollowOption value)
	{
		any.type (type ());
		OutputStream _stream = any.create_output_stream ();
		write (_stream, value);
	}

	public static FollowOption extract (final Any any)
	{
		if (!any.type().equal(type()))
		{
			throw new BAD_TYPECODE ("Error inserting/extracting value from typecode.");
		}
		return read(any.create_input_stream());
	}

	private static TypeCode _type;

	public static TypeCode type ()
	{
		if (_type == null)
		{
			// Names are stored by index so each position matches its value's integer: 0
			// local_only, 1 if_no_local, 2 always.
			String[] memberNames = new String[3];
			memberNames[0] = "local_only";
			memberNames[1] = "if_no_local";
			memberNames[2] = "always";
			_type = _orb().create_enum_tc(FollowOptionHelper.id(), "FollowOption", memberNames);
		}
		return _type;
	}

	public static ORB _orb()
	{
		return ORB.init();
	}

	public static String id ()
	{
		return "IDL:omg.org/CosTrading/FollowOption:1.0";
	}

	public static FollowOption read (final InputStream is)
	{
		// Reading 1 yields if_no_local; any number past 2 yields IT_ENUM_MAX.
		final FollowOption value = FollowOption.from_int(is.read_ulong());
		return value;
	}

	public static void write (final OutputStream os, final FollowOption value)
	{
		// Writes the integer from value(), the reverse of the from_int mapping that read applies.
		os.write_ulong(value.value());
	}
}
