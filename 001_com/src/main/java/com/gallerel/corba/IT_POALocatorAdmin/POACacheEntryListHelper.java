/*
 * Marshals POACacheEntry arrays as an unbounded CORBA sequence. On the wire the sequence is an
 * unsigned-long count followed by each struct as POACacheEntryHelper writes it. type() caches an
 * alias TypeCode over that sequence, which insert applies to an Any and extract compares against.
 * POACacheEntryListHolder uses read and write for its parameter passing.
 */
package com.gallerel.corba.IT_POALocatorAdmin;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.TypeCodePackage.BadKind;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

//
// IDL:iona.com/IT_POALocatorAdmin/POACacheEntryList:1.0
//
public class POACacheEntryListHelper {
	private static TypeCode _type;

	public POACacheEntryListHelper() {
	}

	public static ORB _orb() {
		return ORB.init();
	}

	public static POACacheEntry[] extract(Any any) {
		// equivalent() ignores alias layers, so an Any typed as the bare sequence also passes.
		if (!any.type().equivalent(type())) {
			throw new BAD_TYPECODE(
					"Error inserting/extracting value from typecode.");
		}
		return read(any.create_input_stream());
	}

	public static String id() {
		return "IDL:iona.com/IT_POALocatorAdmin/POACacheEntryList:1.0";
	}

	public static void insert(Any any, POACacheEntry[] s) {
		any.type(type());
		OutputStream out = any.create_output_stream();
		write(out, s);
	}

	public static POACacheEntry[] read(InputStream in) {
		POACacheEntry value[] = null;
		// The array is sized from this count. For example, a count of 2 causes two element reads,
		// each of which decodes a name and then a cached POA reference.
		int _l_seq0 = in.read_ulong();
		value = new POACacheEntry[_l_seq0];
		try {
			type()
					.content_type();
			for (int _i_seq0 = 0; _i_seq0 < _l_seq0; ++_i_seq0)
				value[_i_seq0] = POACacheEntryHelper.read(in);
		} catch (BadKind bk0) {
		}
		return value;
	}

	public static TypeCode type() {
		if (_type == null) {
			TypeCode _tc_td_seq_1 = POACacheEntryHelper.type();
			// A bound of 0 marks the sequence as unbounded.
			TypeCode _tc_td_0 = _orb().create_sequence_tc(0, _tc_td_seq_1);
			_type = _orb()
					.create_alias_tc(
							"IDL:iona.com/IT_POALocatorAdmin/POACacheEntryList:1.0",
							"POACacheEntryList", _tc_td_0);
		}
		// Later calls return this same TypeCode without building it again.
		return _type;
	}

	public static void write(OutputStream out, POACacheEntry[] s) {
		// The count is written before the elements so that read() can size its array, so s must be
		// non-null.
		out.write_ulong(s.length);
		for (int _i_seq0 = 0; _i_seq0 < s.length; ++_i_seq0)
			POACacheEntryHelper.write(out, s[_i_seq0]);
	}

}
