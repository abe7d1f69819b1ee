/*
 * Converts references to the MappingFilter interface to and from CORBA streams and Any values, and
 * supplies its interface type code. Writing sends the object reference. Reading takes a reference
 * and narrows it: the object itself is returned when it already implements MappingFilter, or else
 * a _MappingFilterStub that shares its delegate.
 */
package org.omg.CosNotifyFilter;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

public class MappingFilterHelper {

	private static TypeCode _type;

	public MappingFilterHelper() {
	}

	public static void insert(Any any, MappingFilter value) {
		any.type(type());
		OutputStream _stream = any.create_output_stream();
		write(_stream, value);
	}

	public static MappingFilter extract(Any any) {
		if (!any.type().equal(type()))
			throw new BAD_TYPECODE(
					"Error inserting/extracting value from typecode.");
		InputStream _stream = any.create_input_stream();
		return read(_stream);
	}

	public static TypeCode type() {
		if (_type == null)
			_type = _orb().create_interface_tc(
					"IDL:omg.org/CosNotifyFilter/MappingFilter:1.0",
					"MappingFilter");
		return _type;
	}

	public static ORB _orb() {
		return ORB.init();
	}

	public static String id() {
		return "IDL:omg.org/CosNotifyFilter/MappingFilter:1.0";
	}

	public static MappingFilter read(InputStream _stream) {
		return narrow(_stream.read_Object());
	}

	public static void write(OutputStream _stream, MappingFilter value) {
		_stream.write_Object(value);
	}

	public static MappingFilter narrow(org.omg.CORBA.Object _obj)
			throws BAD_PARAM {
		if (_obj == null)
			return null;
		// Null passes through as null. _is_a may contact the remote object to confirm the
		// repository id, and a reference of any other type gets BAD_PARAM.
		if (_obj instanceof MappingFilter)
			return (MappingFilter) _obj;
		else if (_obj._is_a(id())) {
			_MappingFilterStub _ref = new _MappingFilterStub();
			_ref._set_delegate(((ObjectImpl) _obj)._get_delegate());
			return _ref;
		} else {
			throw new BAD_PARAM();
		}
	}
}
