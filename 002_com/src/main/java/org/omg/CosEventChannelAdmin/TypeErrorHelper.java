/*
 * Marshals TypeError exceptions, which have no members, so only the repository id travels on the
 * wire. Insert, extract and the cached exception TypeCode follow the helper pattern.
 */
package org.omg.CosEventChannelAdmin;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.OutputStream;

public class TypeErrorHelper {

	public static void insert(Any any, TypeError value) {
		any.type(type());
		OutputStream _stream = any.create_output_stream();
		write(_stream, value);
	}

	public static TypeError extract(Any any) {
		if (any.type().equal(type()) == false) {
			throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
		}
		return read(any.create_input_stream());
	}

	private static TypeCode _type;

	public static org.omg.CORBA.TypeCode type() {
		if (_type == null) {
			// An empty member list makes this an exception TypeCode with no fields.
			StructMember[] _s1 = {};
			_type = _orb().create_exception_tc("IDL:omg.org/CosEventChannelAdmin/TypeError:1.0", "TypeError", _s1);
		}
		return _type;
	}

	public static org.omg.CORBA.ORB _orb() {
		return ORB.init();
	}

	public static String id() {
		return "IDL:omg.org/CosEventChannelAdmin/TypeError:1.0";
	}

	public static TypeError read(org.omg.CORBA.portable.InputStream _stream) {
		// The id string is read and discarded, then a fresh TypeError is returned. Any reason text
		// the sender had is therefore not reproduced.
		_stream.read_string();
		TypeError value = new org.omg.CosEventChannelAdmin.TypeError();
		return value;
	}

	public static void write(OutputStream _stream, TypeError value) {
		_stream.write_string(id());
	}

}
