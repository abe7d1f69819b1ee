/*
 * Marshals the CallbackNotFound exception, which has no fields, so on the wire it is only its
 * repository id string. type() caches an exception TypeCode with no members. extract checks that
 * TypeCode, then read skips the id and returns a new instance.
 */
package org.omg.CosNotifyFilter;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;

public class CallbackNotFoundHelper {
	private static TypeCode _type = null;

	public static void insert(Any any, CallbackNotFound value) {
		any.type(type());
		org.omg.CORBA.portable.OutputStream _stream = any.create_output_stream();
		write(_stream, value);
	}

	public static CallbackNotFound extract(Any any) {
		// equal is used rather than equivalent, so the Any's TypeCode must match exactly.
		if (!any.type().equal(type())) {
			throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
		}
		return read(any.create_input_stream());
	}

	public static TypeCode type() {
		if (_type == null) {
			StructMember[] _s21 = new StructMember[0];
			_type = _orb().create_exception_tc("IDL:omg.org/CosNotifyFilter/CallbackNotFound:1.0",
					"CallbackNotFound", _s21);
		}
		return _type;
	}

	public static ORB _orb() {
		return ORB.init();
	}

	public static String id() {
		return "IDL:omg.org/CosNotifyFilter/CallbackNotFound:1.0";
	}

	public static CallbackNotFound read(org.omg.CORBA.portable.InputStream _stream) {
		// Reads past the leading repository id without checking it. Any reason text given to the
		// constructor is not carried across.
		_stream.read_string();
		CallbackNotFound value = new CallbackNotFound();
		return value;
	}

	public static void write(org.omg.CORBA.portable.OutputStream _stream, CallbackNotFound value) {
		// Only the id is written, so value is never read here.
		_stream.write_string(id());
	}
}
