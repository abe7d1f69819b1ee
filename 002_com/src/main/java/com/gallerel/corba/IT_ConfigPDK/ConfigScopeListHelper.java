/*
 * Marshals an unbounded sequence of ConfigScope values for CORBA. write emits the element count as
 * an unsigned long and then each element through ConfigScopeHelper, and read consumes them in the
 * same order. insert and extract move such arrays into and out of an Any, checked against a type
 * code that is built once and cached in a static field.
 */
package com.gallerel.corba.IT_ConfigPDK;

public class ConfigScopeListHelper {
	private static org.omg.CORBA.TypeCode _type;

	public static void insert(org.omg.CORBA.Any any,
			com.gallerel.corba.IT_ConfigPDK.ConfigScope[] value) {
		any.type(type());
		write(any.create_output_stream(), value);
	}

	public static com.gallerel.corba.IT_ConfigPDK.ConfigScope[] extract(org.omg.CORBA.Any any) {
		// equivalent is used rather than equal, so a type code that differs only by alias or names
		// still matches.
		if(!any.type().equivalent(type())) {
			throw new org.omg.CORBA.BAD_TYPECODE(
					"Error inserting/extracting value from typecode.");
		}
		return read(any.create_input_stream());
	}

	public static org.omg.CORBA.TypeCode type() {
		if(_type == null) {
			org.omg.CORBA.TypeCode _content;
			_content = com.gallerel.corba.IT_ConfigPDK.ConfigScopeHelper.type();
			// A bound of 0 makes the sequence unbounded; it is then wrapped in an alias that
			// carries the repository id.
			org.omg.CORBA.TypeCode _sequence = _orb().create_sequence_tc(0 /* unbounded */, _content);
			_type = _orb().create_alias_tc(id(), "ConfigScopeList",
					_sequence);
		}
		return _type;
	}

	public static org.omg.CORBA.ORB _orb() {
		return org.omg.CORBA.ORB.init();
	}

	public static String id() {
		return "IDL:iona.com/IT_ConfigPDK/ConfigScopeList:1.0";
	}

	public static com.gallerel.corba.IT_ConfigPDK.ConfigScope[] read(org.omg.CORBA.portable.InputStream is) {
		int length;
		com.gallerel.corba.IT_ConfigPDK.ConfigScope[] value;

		length = is.read_ulong();
		value = new com.gallerel.corba.IT_ConfigPDK.ConfigScope[length];
		try {
			type().content_type();
			for(int idx = 0; idx < length; idx++) {
				value[idx] = com.gallerel.corba.IT_ConfigPDK.ConfigScopeHelper.read(is);
			}
		} catch(org.omg.CORBA.TypeCodePackage.BadKind _ex) {
		}
		return value;
	}

	public static void write(org.omg.CORBA.portable.OutputStream os,
							 com.gallerel.corba.IT_ConfigPDK.ConfigScope[] value) {
		// A null array fails here with NullPointerException before anything is written.
		os.write_ulong(value.length);
		for(int idx = 0; idx < value.length; idx++) {
			com.gallerel.corba.IT_ConfigPDK.ConfigScopeHelper.write(os, value[idx]);
		}
	}
}
