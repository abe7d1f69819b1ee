/*
 * Marshals LifespanPolicyValue as a CORBA enum, a ulong holding the value's number, and builds the
 * TypeCode needed to carry it in an Any.
 */
package org.omg.PortableServer;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class LifespanPolicyValueHelper
{

	public LifespanPolicyValueHelper()
	{
	}

	public static void insert(Any any, LifespanPolicyValue s)
	{
		any.type(type());
		write(any.create_output_stream(), s);
	}

	public static LifespanPolicyValue extract(Any any)
	{
		// Uses the strict equal comparison; a mismatch raises BAD_TYPECODE before anything is
		// read.
		if(!any.type().equal(type()))
			throw new BAD_TYPECODE( "Error inserting/extracting value from typecode.");
		else
			return read(any.create_input_stream());
	}

	public static TypeCode type()
	{
		// Built once and cached in _type; the field order fixes the ordinals, TRANSIENT 0 and
		// PERSISTENT 1.
		if(_type == null)
		{
			String fields[] = {
				"TRANSIENT",
				"PERSISTENT"
			};
			_type = _orb().create_enum_tc(id(), "LifespanPolicyValue", fields);
		}
		return _type;
	}

	public static ORB _orb()
	{
		return ORB.init();
	}

	public static String id()
	{
		return "IDL:omg.org/PortableServer/LifespanPolicyValue:1.0";
	}

	public static LifespanPolicyValue read(InputStream in)
	{
		int __result = 0;
		__result = in.read_ulong();
		// from_int turns an unknown number into IT_ENUM_MAX.
		return LifespanPolicyValue.from_int(__result);
	}

	public static void write(OutputStream out, LifespanPolicyValue s)
	{
		out.write_ulong(s.value());
	}

	private static TypeCode _type;
}
