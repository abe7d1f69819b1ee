/*
 * Marshals arrays of POAActiveORBEntry as a CORBA sequence. On the wire the sequence is an
 * unsigned-long element count, followed by each element as POAActiveORBEntryHelper writes it.
 * type() builds and caches an alias TypeCode; insert stamps it onto an Any and extract checks
 * against it. POAActiveORBEntryListHolder reaches read and write through its _read and _write
 * methods.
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
// IDL:iona.com/IT_POALocatorAdmin/POAActiveORBEntryList:1.0
//
public class POAActiveORBEntryListHelper {
	/**
	 * Left null until the first call to type(), then reused for every later call.
	 */
	private static TypeCode _type;

	public POAActiveORBEntryListHelper() {
	}

	public static ORB _orb() {
		return ORB.init();
	}

	public static POAActiveORBEntry[] extract(Any any) {
		// equivalent() ignores alias layers, so an Any typed as the bare sequence passes this
		// check as well as one typed with the alias.
		if (!any.type().equivalent(type())) {
			throw new BAD_TYPECODE(
					"Error inserting/extracting value from typecode.");
		}
		return read(any.create_input_stream());
	}

	public static String id() {
		return "IDL:iona.com/IT_POALocatorAdmin/POAActiveORBEntryList:1.0";
	}

	public static void insert(Any any, POAActiveORBEntry[] s) {
		any.type(type());
		OutputStream out = any.create_output_stream();
		write(out, s);
	}

	public static POAActiveORBEntry[] read(InputStream in) {
		POAActiveORBEntry value[] = null;
		// The count sizes the array exactly. For example, a stream that begins with 3 yields a
		// three-element array filled by three element reads, and a count of 0 yields an empty
		// array rather than null.
		int _l_seq0 = in.read_ulong();
		value = new POAActiveORBEntry[_l_seq0];
		try {
			type().content_type();
			for (int _i_seq0 = 0; _i_seq0 < _l_seq0; _i_seq0++)
				value[_i_seq0] = POAActiveORBEntryHelper.read(in);
		} catch (BadKind bk0) {
		}
		return value;
	}

	public static TypeCode type() {
		if (_type == null) {
			TypeCode _tc_td_seq_1 = POAActiveORBEntryHelper.type();
			// A bound of 0 makes the sequence unbounded. The element type is the entry struct
			// TypeCode.
			TypeCode _tc_td_0 = _orb().create_sequence_tc(0, _tc_td_seq_1);
			_type = _orb()
					.create_alias_tc(
							"IDL:iona.com/IT_POALocatorAdmin/POAActiveORBEntryList:1.0",
							"POAActiveORBEntryList", _tc_td_0);
		}
		return _type;
	}

	public static void write(OutputStream out, POAActiveORBEntry[] s) {
		// The length goes first so that read() knows how many elements follow, which means s must
		// be non-null.
		out.write_ulong(s.length);
		for (int _i_seq0 = 0; _i_seq0 < s.length; _i_seq0++)
			POAActiveORBEntryHelper.write(out, s[_i_seq0]);
	}

}
