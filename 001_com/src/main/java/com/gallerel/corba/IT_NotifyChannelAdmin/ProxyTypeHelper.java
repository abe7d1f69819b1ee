/*
 * Maps ProxyType, an IDL alias of short, to and from CDR streams and Any values. insert and
 * extract are built on write and read, and type lazily creates one alias TypeCode that later calls
 * reuse.
 */
package com.gallerel.corba.IT_NotifyChannelAdmin;

import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;

/**
 *	Generated from IDL definition of alias "ProxyType"
 */

public class ProxyTypeHelper
{
	public static ORB _orb()
	{
		return ORB.init();
	}

	public static short extract(final org.omg.CORBA.Any any)
	{
		// equivalent resolves aliases before comparing, so an Any typed as a plain short passes
		// this check as well as one typed as ProxyType.
		if ( !any.type().equivalent( type() ) ) {
			throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
		}
		return read(any.create_input_stream());
	}

	private static TypeCode cachedType;

	public static String id()
	{
		return "IDL:iona.com/IT_NotifyChannelAdmin/ProxyType:1.0";
	}

	public static void insert(final org.omg.CORBA.Any any, final short s)
	{
		any.type(type());
		org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
		write(out,s);
	}

	public static short read(final org.omg.CORBA.portable.InputStream in)
	{
		short result;
		result = in.read_short();
		return result;
	}

	public static TypeCode type()
	{
		if (cachedType == null)
		{
			// The alias wraps the primitive short TypeCode, so on the wire a ProxyType is just a
			// two-byte short.
			TypeCode original = _orb().get_primitive_tc(TCKind.tk_short);
			cachedType = _orb().create_alias_tc(id(), "ProxyType", original);
		}
		return cachedType;
	}
	public static void write(final org.omg.CORBA.portable.OutputStream out,final short s)
	{
		out.write_short(s);
	}
}
