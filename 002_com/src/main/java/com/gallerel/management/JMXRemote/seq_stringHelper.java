/*
 * Marshals a String[] as the IDL alias seq_string, an unbounded sequence of strings. write emits
 * the element count and then each string; read reverses this. insert and extract move the array
 * into or out of an Any, tagged with the TypeCode from type().
 */
package com.gallerel.management.JMXRemote;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;

public class seq_stringHelper {

	private static TypeCode _type = null;

	public static void insert(Any any, String[] that)
	{
		any.type(type());
		org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
		seq_stringHelper.write(out, that);
	}

	public static String[] extract(Any any)
	{
		if (!any.type().equivalent(type()))
			throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");


		return read(any.create_input_stream());
	}

	public static TypeCode type()
	{
		// Built on first use and cached in _type, so later calls reuse the same TypeCode.
		if (_type == null) {
			TypeCode _f1 = _orb().get_primitive_tc(TCKind.tk_string);
			// A bound of 0 makes the sequence unbounded.
			TypeCode _f2 = _orb().create_sequence_tc(0,_f1);
			_type = _orb().create_alias_tc(seq_stringHelper.id(), "seq_string", _f2);
		}
		return _type;
	}

	public static ORB _orb()
	{
		return ORB.init();
	} // _orb()

	public static String id() { return "IDL:com.sun.javax.management/JMXRemote/seq_string:1.0"; };


	public static String[] read(org.omg.CORBA.portable.InputStream in)
	{
		// Reads the count prefix written by write; for example, 2 followed by two strings yields a
		// two-element array.
		int _n = in.read_ulong();
		String[] _s = new String[_n];
		try {
			type().content_type();
			for (int _i = 0; _i < _n; _i++)
			{
					_s[_i] = in.read_string();
			}
		} catch (org.omg.CORBA.TypeCodePackage.BadKind _ex
			) {
		}
		return _s;
	}


	public static void write(org.omg.CORBA.portable.OutputStream out, String[] _s)
	{
		// A null array throws NullPointerException here, since its length is read first.
		out.write_ulong(_s.length);
		for (int _i = 0; _i < _s.length; _i++)
		{
				out.write_string(_s[_i]);
		}
	}

}
