/*
 * Converts the member-less InvalidGrammar exception to and from CORBA streams and Any values, and
 * supplies its type code. insert and extract go through write and read, so an Any holds exactly
 * what write emits: the repository id string and nothing else. type() builds the type code on its
 * first call and caches it in a static field.
 */
package org.omg.CosNotifyFilter;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class InvalidGrammarHelper {

	private static TypeCode _type;

	public InvalidGrammarHelper() {
	}

	public static void insert(Any any, InvalidGrammar value) {
		any.type(type());
		OutputStream _stream = any.create_output_stream();
		write(_stream, value);
	}

	public static InvalidGrammar extract(Any any) {
		// extract compares with equal, so the Any must carry exactly this exception type code. Any
		// other type code raises BAD_TYPECODE before any bytes are read.
		if (!any.type().equal(type()))
			throw new BAD_TYPECODE(
					"Error inserting/extracting value from typecode.");
		InputStream _stream = any.create_input_stream();
		return read(_stream);
	}

	public static TypeCode type() {
		if (_type == null) {
			StructMember _s14[] = new StructMember[0];
			_type = _orb().create_exception_tc(
					"IDL:omg.org/CosNotifyFilter/InvalidGrammar:1.0",
					"InvalidGrammar", _s14);
		}
		return _type;
	}

	public static ORB _orb() {
		return ORB.init();
	}

	public static String id() {
		return "IDL:omg.org/CosNotifyFilter/InvalidGrammar:1.0";
	}

	public static InvalidGrammar read(InputStream _stream) {
		// skip the repository id that precedes the exception body
		_stream.read_string();
		InvalidGrammar value = new InvalidGrammar();
		return value;
	}

	public static void write(OutputStream _stream, InvalidGrammar value) {
		_stream.write_string(id());
	}
}
