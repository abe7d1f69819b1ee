/*
 * Converts ProxyPushSupplier object references to and from CORBA streams and Any values. insert
 * and extract go through write and read, and read passes each raw reference to narrow. type builds
 * the interface TypeCode with the singleton ORB, using the repository id from id, and caches it.
 */
package org.omg.CosEventChannelAdmin;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

public class ProxyPushSupplierHelper {

	public static void insert(Any any, ProxyPushSupplier value) {
		any.type(type());
		OutputStream _stream = any.create_output_stream();
		write(_stream, value);
	}

	public static ProxyPushSupplier extract(Any any) {
		// Refuses any Any whose TypeCode differs from this interface's before reading a reference
		// from its stream.
		if (any.type().equal(type()) == false) {
			throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
		}
		return read(any.create_input_stream());
	}

	private static TypeCode _type;

	public static org.omg.CORBA.TypeCode type() {
		// Created on the first call and reused by every later call.
		if (_type == null) {
			_type = _orb().create_interface_tc(id(), "ProxyPushSupplier");
		}
		return _type;
	}

	public static org.omg.CORBA.ORB _orb() {
		return ORB.init();
	}

	public static String id() {
		return "IDL:omg.org/CosEventChannelAdmin/ProxyPushSupplier:1.0";
	}

	public static ProxyPushSupplier read(org.omg.CORBA.portable.InputStream _stream) {
		return narrow(_stream.read_Object());
	}

	public static void write(OutputStream _stream, ProxyPushSupplier value) {
		_stream.write_Object(value);
	}

	public static ProxyPushSupplier narrow(org.omg.CORBA.Object _obj) throws BAD_PARAM {
		// Null comes back as null, and an object already of this type is cast. Any other object
		// must pass the remote _is_a check, and is then wrapped in a new stub that shares its
		// delegate.
		if (_obj == null)
			return null;
		else if (_obj instanceof ProxyPushSupplier)
			return (ProxyPushSupplier) _obj;
		else if (!_obj._is_a(id())) {
			throw new BAD_PARAM();
		} else {
			_ProxyPushSupplierStub _ref = new _ProxyPushSupplierStub();
			_ref._set_delegate(((ObjectImpl) _obj)._get_delegate());
			return _ref;
		}
	}

}
