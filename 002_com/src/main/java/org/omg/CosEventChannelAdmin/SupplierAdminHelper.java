/*
 * Marshals SupplierAdmin object references into streams and Any values. It also turns generic
 * CORBA objects into typed SupplierAdmin references. Each read ends in narrow, and the interface
 * TypeCode is built lazily from id and kept in a static field.
 */
package org.omg.CosEventChannelAdmin;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

public class SupplierAdminHelper {

	public static void insert(Any any, SupplierAdmin value) {
		any.type(type());
		OutputStream _stream = any.create_output_stream();
		write(_stream, value);
	}

	public static SupplierAdmin extract(Any any) {
		// A TypeCode mismatch raises BAD_TYPECODE before anything is read from the Any.
		if (any.type().equal(type()) == false) {
			throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
		}
		return read(any.create_input_stream());
	}

	private static TypeCode _type;

	public static org.omg.CORBA.TypeCode type() {
		// Built once, then returned as is.
		if (_type == null) {
			_type = _orb().create_interface_tc(id(), "SupplierAdmin");
		}
		return _type;
	}

	public static org.omg.CORBA.ORB _orb() {
		return ORB.init();
	}

	public static String id() {
		return "IDL:omg.org/CosEventChannelAdmin/SupplierAdmin:1.0";
	}

	public static SupplierAdmin read(org.omg.CORBA.portable.InputStream _stream) {
		return narrow(_stream.read_Object());
	}

	public static void write(OutputStream _stream, SupplierAdmin value) {
		_stream.write_Object(value);
	}

	public static SupplierAdmin narrow(org.omg.CORBA.Object _obj) throws BAD_PARAM {
		// Null maps to null, and an existing SupplierAdmin is cast directly. If _is_a rejects the
		// repository id the result is BAD_PARAM. Otherwise a fresh stub takes over the object's
		// delegate.
		if (_obj == null)
			return null;
		else if (_obj instanceof SupplierAdmin)
			return (SupplierAdmin) _obj;
		else if (!_obj._is_a(id())) {
			throw new BAD_PARAM();
		} else {
			_SupplierAdminStub _ref = new _SupplierAdminStub();
			_ref._set_delegate(((ObjectImpl) _obj)._get_delegate());
			return _ref;
		}
	}

}
